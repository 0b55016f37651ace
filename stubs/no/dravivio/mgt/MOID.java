/* Stand-in for the platform's managed-object id: class name, instance and resource. */
package no.dravivio.mgt;

import java.util.Objects;

/**
 * Id of a managed object. The instance is {@code <classId>:<index>} by convention; a null instance
 * makes a query template.
 */
public final class MOID {

    private final String className;
    private final String instance;
    private final RID rid;

    public MOID(String className, String instance, RID rid) {
        this.className = className;
        this.instance = instance;
        this.rid = rid;
    }

    /**
     * Reads back what toString wrote: {@code className/instance@rid}.
     */
    public static MOID createMOID(String text) {
        int slash = text.indexOf('/');
        int at = text.lastIndexOf('@');
        return new MOID(text.substring(0, slash), text.substring(slash + 1, at), new RID(text.substring(at + 1)));
    }

    public String getClassName() {
        return className;
    }

    public String getInstance() {
        return instance;
    }

    public RID getResourceId() {
        return rid;
    }

    public boolean equals(Object other) {
        if (!(other instanceof MOID)) {
            return false;
        }
        MOID moid = (MOID) other;
        return className.equals(moid.className) && Objects.equals(instance, moid.instance) && Objects.equals(rid, moid.rid);
    }

    public int hashCode() {
        return Objects.hash(className, instance, rid);
    }

    public String toString() {
        return className + "/" + instance + "@" + rid;
    }
}

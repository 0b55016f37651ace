/* Stand-in for the platform's resource id: names one network element. */
package no.dravivio.mgt;

/**
 * Id of a managed resource (network element), compared by name.
 */
public final class RID {

    private final String name;

    public RID(String name) {
        this.name = name;
    }

    public boolean equals(Object other) {
        return other instanceof RID && ((RID) other).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}

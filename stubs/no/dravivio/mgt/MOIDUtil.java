/* Stand-in for the platform's MOID helpers. */
package no.dravivio.mgt;

public final class MOIDUtil {

    private MOIDUtil() {
    }

    /**
     * The instance after its {@code <classId>:} prefix, for example "353:7" gives "7".
     */
    public static String getIndexPart(MOID moid) {
        String instance = moid.getInstance();
        return instance.substring(instance.indexOf(':') + 1);
    }
}

/* Stand-in for the platform's table reference: an attribute value that points at a table object. */
package no.dravivio.mgt;

public class TableRef {

    private final MOID moid;

    public TableRef(MOID moid) {
        this.moid = moid;
    }

    public MOID getMoid() {
        return moid;
    }
}

/* Stand-in for the platform's table model: a table shown for one managed object. */
package no.dravivio.client.gui.table;

import no.dravivio.mgt.MOID;
import no.dravivio.mgt.rule.inf.IContextProvider;

public class AxxMBTableModel implements IContextProvider {

    private final MOID moid;

    public AxxMBTableModel(MOID moid) {
        this.moid = moid;
    }

    public MOID getMOID() {
        return moid;
    }

    public MOID getMOID(Object sourceContext) {
        return moid;
    }
}

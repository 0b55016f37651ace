/* Stand-in for the platform's table row: the attributes of one object with its MOID. */
package no.dravivio.mgt;

public class MoAttributeList extends AttributeList {

    private final MOID moid;

    public MoAttributeList(MOID moid, AttributeList attributes) {
        this.moid = moid;
        values.putAll(attributes.values);
    }

    public MOID getMOID() {
        return moid;
    }
}

/* Stand-in for the platform's MOID enum constraint: the entries (value, label MOID) offered. */
package no.dravivio.common.val;

import java.util.ArrayList;
import java.util.List;

public class AxxMOIDEnumConstraint extends AxxValueConstraint {

    private List<AxxMOIDEnum> entries = new ArrayList<AxxMOIDEnum>();
    private AxxMOIDEnum defaultValue;

    public void add(String value, Object label) {
        entries.add(AxxMOIDEnum.entry(value, label));
    }

    public AxxMOIDEnum[] getAxxValueSet() {
        return entries.toArray(new AxxMOIDEnum[0]);
    }

    public void removeByLabel(Object label) {
        entries.removeIf(entry -> entry.getLabel().equals(label));
    }

    public void removeByValue(String value) {
        entries.removeIf(entry -> entry.getValue().equals(value));
    }

    /**
     * Makes the entry with the given enum's value the default.
     */
    public void setDefaultValue(AxxMOIDEnum value) {
        defaultValue = find(value.getValue());
    }

    public AxxMOIDEnum getDefaultValue() {
        return defaultValue;
    }

    AxxMOIDEnum find(Object value) {
        for (AxxMOIDEnum entry : entries) {
            if (entry.getValue().equals(value)) {
                return entry;
            }
        }
        return null;
    }

    public AxxMOIDEnumConstraint clone() {
        AxxMOIDEnumConstraint copy = (AxxMOIDEnumConstraint) super.clone();
        copy.entries = new ArrayList<AxxMOIDEnum>(entries);
        return copy;
    }
}

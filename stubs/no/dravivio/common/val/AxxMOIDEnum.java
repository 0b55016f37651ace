/* Stand-in for the platform's MOID enum: one selection (value and label MOID) within a constraint. */
package no.dravivio.common.val;

import no.dravivio.mgt.RID;

public class AxxMOIDEnum extends AxxEnum {

    private Object label;
    private RID containerId;
    private AxxMOIDEnumConstraint constraint;
    private AxxMOIDEnumConstraint dynamicConstraint;

    public AxxMOIDEnum() {
    }

    /**
     * An entry of a constraint.
     */
    static AxxMOIDEnum entry(String value, Object label) {
        AxxMOIDEnum entry = new AxxMOIDEnum();
        entry.value = value;
        entry.label = label;
        return entry;
    }

    /**
     * Takes the shared constraint of that id for that resource and selects its default.
     */
    public AxxMOIDEnum(String constraintId, RID containerId) {
        this.containerId = containerId;
        this.constraint = (AxxMOIDEnumConstraint) ConstraintRepository.getInstance().getConstraint(constraintId, containerId);
        select(constraint.getDefaultValue());
    }

    /**
     * Selects the given value within the constraint.
     */
    public AxxMOIDEnum(String value, AxxMOIDEnumConstraint constraint) {
        this.constraint = constraint;
        select(constraint.find(value));
    }

    public RID getContainerId() {
        return containerId;
    }

    /**
     * The dynamic constraint when one is set, else the shared one.
     */
    public AxxMOIDEnumConstraint getConstraint() {
        return dynamicConstraint != null ? dynamicConstraint : constraint;
    }

    public void setDynamicConstraint(AxxMOIDEnumConstraint dynamicConstraint) {
        this.dynamicConstraint = dynamicConstraint;
    }

    /**
     * Selects the entry with that label; the selection stays when the constraint has none.
     */
    public void selectLabel(Object label) {
        for (AxxMOIDEnum entry : getConstraint().getAxxValueSet()) {
            if (entry.label.equals(label)) {
                select(entry);
            }
        }
    }

    public Object getLabel() {
        return label;
    }

    private void select(AxxMOIDEnum entry) {
        if (entry != null) {
            value = entry.value;
            label = entry.label;
        }
    }
}

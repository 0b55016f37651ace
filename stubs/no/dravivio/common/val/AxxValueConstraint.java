/* Stand-in for the platform's value constraint base class. */
package no.dravivio.common.val;

public abstract class AxxValueConstraint implements Cloneable {

    /**
     * A copy whose changes leave this constraint alone.
     */
    public AxxValueConstraint clone() {
        try {
            return (AxxValueConstraint) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

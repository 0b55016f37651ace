/* Stand-in for the platform's constraint factory: an enum of a resource's objects of one class. */
package no.dravivio.mgt.constrfac;

import no.dravivio.common.val.AxxMOIDEnumConstraint;
import no.dravivio.common.val.AxxValueConstraint;
import no.dravivio.common.val.ConstraintRepository;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.MOIDUtil;
import no.dravivio.mgt.ManagedResource;

public class AxxMOIDEnumConstraintFactory {

    private String className;

    /**
     * Set by the host: the class whose objects make up the constraint.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * One entry per object of the class: value = the MOID's index part, label = the MOID.
     */
    public AxxValueConstraint createConstraint(ManagedResource resource, ConstraintRepository repository) {
        AxxMOIDEnumConstraint constraint = new AxxMOIDEnumConstraint();
        for (MOID moid : resource.getMOIDs(className)) {
            constraint.add(MOIDUtil.getIndexPart(moid), moid);
        }
        return constraint;
    }
}

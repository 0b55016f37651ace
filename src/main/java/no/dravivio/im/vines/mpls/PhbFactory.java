package no.dravivio.im.vines.mpls;

import no.dravivio.common.val.AxxMOIDEnum;
import no.dravivio.common.val.AxxMOIDEnumConstraint;
import no.dravivio.common.val.AxxValueConstraint;
import no.dravivio.common.val.ConstraintRepository;
import no.dravivio.mgt.ManagedResource;
import no.dravivio.mgt.constrfac.AxxMOIDEnumConstraintFactory;

/**
 * Creates the constraints for various PSC enumerated objects that uses the
 * values from the provided MO, with CS7 as the default value.
 */
public class PhbFactory extends AxxMOIDEnumConstraintFactory {

	private final static String CS7 = "16";

	public PhbFactory() {
	}

	@Override
	public AxxValueConstraint createConstraint(ManagedResource resource, ConstraintRepository repository) {
		// The base factory builds the value set from the managed resource; this only adds the
		// default.
		AxxMOIDEnumConstraint values = (AxxMOIDEnumConstraint) super.createConstraint(resource, repository);
		// The default is matched by value "16", the CS7 index part, not by a MOID label.
		AxxMOIDEnum val = new AxxMOIDEnum();
		val.setValue(CS7);
		values.setDefaultValue(val);
		return values;
	}

}

/*
 * Checks the PHB constraint that the PhbFactory registered by start builds for ne1.
 */
package no.dravivio.im.vines.mpls;

import static org.junit.Assert.assertEquals;

import no.dravivio.common.val.AxxMOIDEnum;
import no.dravivio.example.MplsExample;

import org.junit.Test;

public class PhbFactoryTest {

    @Test
    public void phbConstraintHoldsThePhbsOfTheResourceWithCs7Default() {
        // start registers the factory; without it the repository has none for PHB_CONSTRAINT_ID.
        MplsExample.start();
        AxxMOIDEnum phb = new AxxMOIDEnum(MplsExample.PHB_CONSTRAINT_ID, MplsExample.NE);
        // One value for each PHB object start created, phb:1 to phb:16.
        assertEquals("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16", MplsExample.values(phb));
        // Index 15 is the sixteenth entry, labelled with phb:16.
        assertEquals(MplsExample.phb(16), phb.getConstraint().getAxxValueSet()[15].getLabel());
        // A new enum selects the constraint's default, value 16, the last PHB in start's list
        // BE..CS7.
        assertEquals("16", phb.getValue());
        assertEquals(MplsExample.phb(16), phb.getLabel());
    }
}

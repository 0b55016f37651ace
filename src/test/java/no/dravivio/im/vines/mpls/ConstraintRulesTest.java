/*
 * Checks which PHB values the BFD and PSC constraint rules leave in the Phb attribute for the
 * three tunnels of MplsExample.start, and which value ends up selected. Tunnel 403:1 is an E-LSP,
 * 403:2 has LspType 3 with an ExpToPhb profile, and 403:3 has no instances. Some tests then change
 * the element's objects in place and evaluate again. Results are compared as text: the offered
 * values joined by spaces, then the selected value after an arrow.
 */
package no.dravivio.im.vines.mpls;

import static org.junit.Assert.assertEquals;

import no.dravivio.common.val.AxxMOIDEnum;
import no.dravivio.common.val.AxxMOIDEnumConstraint;
import no.dravivio.example.MplsExample;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.ManagedResource;
import no.dravivio.mgt.rule.AbstractDefaultRule;

import org.junit.Test;

public class ConstraintRulesTest {

    /**
     * Values offered for the E-LSP tunnel 403:1, eight of the sixteen PHB values.
     */
    private static final String ELSP = "1 2 5 8 11 14 15 16";
    /**
     * Every PHB value with value 16, the constraint's default, selected: what the tests expect
     * when a rule leaves the attribute as evaluate built it.
     */
    private static final String ALL = "1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 -> 16";

    /**
     * Each test gets a fresh element, and start also registers the PHB factory again, which drops
     * the constraint the repository cached for ne1, so the values come from this element.
     */
    private final ManagedResource ne = MplsExample.start();

    private static MOID tunnel(int index) {
        return new MOID(ImcMpls.MPLSTUNNEL.getClassName(), "403:" + index, MplsExample.NE);
    }

    private static MOID object(String className, String instance) {
        return new MOID(className, instance, MplsExample.NE);
    }

    /** Sets the attribute of the object to a new table of the rows. */
    private void setTable(MOID object, String attribute, MOID... rows) {
        // The new table gets instance "test", apart from the tables start made, and its class is
        // PACKAGE plus the attribute plus Table.
        ne.getAttributes(object).set(attribute, MplsExample.table(ne, attribute, "test", rows));
    }

    /** Offered values and the selected one, for example "8 -> 8". */
    private static String offer(AbstractDefaultRule rule, int tunnel, MOID selected) {
        // The tunnel is the edited object; a null selected keeps the constraint's default.
        AxxMOIDEnum phb = MplsExample.evaluate(rule, tunnel(tunnel), selected);
        return MplsExample.values(phb) + " -> " + phb.getValue();
    }

    @Test
    public void bfdKeepsELspValuesAndTheCurrentChoiceAmongThem() {
        // PHB 8 is among the E-LSP values, so the selection stays at 8.
        assertEquals(ELSP + " -> 8", offer(new BFDConstraintRule(), 1, MplsExample.phb(8)));
        // PHB 3 is not among them, and the result selects 16 instead.
        assertEquals(ELSP + " -> 16", offer(new BFDConstraintRule(), 1, MplsExample.phb(3)));
    }

    @Test
    public void bfdKeepsOnlyTheProfilePhbForLspType3() {
        // Only PHB 8 is left. The rule follows tunnel 403:2 to lsp:1, cross-connect 360:1,
        // in-segment 346:1 and profile e2p:1, whose row e2p:1 (EXP 1) maps to phb:8.
        assertEquals("8 -> 8", offer(new BFDConstraintRule(), 2, null));

        MOID inSegment = new MOID(ImcMpls.MPLSINSEGMENT.getClassName(), "346:1", MplsExample.NE);
        // The in-segment's profile is swapped for an enum whose only entry, value "1", is labelled
        // with the profile MOID; the same answer, even with phb:3 selected, shows the profile is
        // still found that way.
        AxxMOIDEnumConstraint profiles = new AxxMOIDEnumConstraint();
        profiles.add("1", ne.getAttributes(inSegment).getValue("ExpToPhbProfile"));
        ne.getAttributes(inSegment).set("ExpToPhbProfile", new AxxMOIDEnum("1", profiles));
        assertEquals("8 -> 8", offer(new BFDConstraintRule(), 2, MplsExample.phb(3)));

        // A cross-connect row whose in-segment can't be read is skipped.
        String xc = ImcMpls.MPLSXC.getClassName();
        // Row 360:0 was never created by start, so only 360:1 leads to a profile.
        setTable(object(MplsExample.PACKAGE + "Lsp", "lsp:1"), "UnidirXc", object(xc, "360:0"), object(xc, "360:1"));
        assertEquals("8 -> 8", offer(new BFDConstraintRule(), 2, null));
    }

    @Test
    public void bfdLeavesTheChoiceAsItIsWhenALookupFails() {
        // Tunnel 403:3 has an empty TunnelInstances table, so nothing narrows the values.
        assertEquals(ALL, offer(new BFDConstraintRule(), 3, null));
        // With the profile's ExpToPhb table gone, the LspType 3 tunnel gets all values back.
        ne.getAttributes(object(MplsExample.PACKAGE + "ExpToPhbProfile", "e2p:1")).set("ExpToPhb", null);
        assertEquals(ALL, offer(new BFDConstraintRule(), 2, null));
        // Deleting lsp:1 breaks the lookup one step earlier, with the same result.
        ne.delete(object(MplsExample.PACKAGE + "Lsp", "lsp:1"));
        assertEquals(ALL, offer(new BFDConstraintRule(), 2, null));
    }

    @Test
    public void pscNarrowsByLspTypeAndKeepsAllWithoutInstances() {
        // With no selection, PSC offers the E-LSP values, and the default 16 is still among them.
        assertEquals(ELSP + " -> 16", offer(new PSCConstraintRule(), 1, null));
        // LspType 3 gives the profile's PHB, and a tunnel with no instances keeps all values, as
        // with BFD.
        assertEquals("8 -> 8", offer(new PSCConstraintRule(), 2, null));
        assertEquals(ALL, offer(new PSCConstraintRule(), 3, null));

        // A profile of the default row and one mapping gives that mapping's PHB.
        String entry = MplsExample.PACKAGE + "ExpToPhbEntry";
        // The third entry, e2p:2 mapped to phb:14, is left out of the new table.
        setTable(object(MplsExample.PACKAGE + "ExpToPhbProfile", "e2p:1"), "ExpToPhb",
                object(entry, "e2p:0"), object(entry, "e2p:1"));
        assertEquals("8 -> 8", offer(new PSCConstraintRule(), 2, null));
    }
}

/*
 * Tests the MplsTunnel action of the client MPLS context against the network element that
 * MplsExample.start builds, which holds three tunnels, 403:1, 403:2 and 403:3. JUnit makes a new
 * instance for each test, so the field gives each test a fresh element. Each test calls the action
 * through run, then checks the result text and the count of tunnel objects on the element.
 */
package no.dravivio.client.mpls.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import no.dravivio.client.appl.MplsApplicationContext;
import no.dravivio.client.gui.ApplicationContext;
import no.dravivio.client.gui.action.AxxResult;
import no.dravivio.example.MplsExample;
import no.dravivio.im.vines.mpls.ImcMpls;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.ManagedResource;

import org.junit.Test;

public class MplsTunnelTest {

    private final ManagedResource ne = MplsExample.start();

    /**
     * A new context is made and initialized on each call, because initialize is where a context
     * adds its actions; MplsExample.run then looks up the action named MplsTunnel in it.
     */
    private AxxResult run(String command, String moid) {
        ApplicationContext context = new MplsApplicationContext();
        context.initialize();
        return MplsExample.run(context, command, moid);
    }

    @Test
    public void createsTunnelOnTheResourceOfTheMoid() {
        // An empty command creates a tunnel here: start made three tunnels, so one more gives 4.
        assertEquals(AxxResult.OK, run("", "no.dravivio.im.vines.mpls.MplsTunnel/403:1@ne1"));
        assertEquals(4, ne.getMOIDs(ImcMpls.MPLSTUNNEL.getClassName()).size());
    }

    @Test
    public void deleteCommandDeletesTheTunnelOfTheMoid() {
        // Deleting 403:1 leaves the other two tunnels that start made, compared by instance in the
        // order the element lists them.
        assertEquals(AxxResult.OK, run("delete", "no.dravivio.im.vines.mpls.MplsTunnel/403:1@ne1"));
        assertEquals("[403:2, 403:3]",
                ne.getMOIDs(ImcMpls.MPLSTUNNEL.getClassName()).stream().map(MOID::getInstance).toList().toString());
    }

    @Test
    public void resourceWithoutTunnelManagerGivesError() {
        // Only ne1 has a tunnel manager, registered by start, so a MOID on ne2 gives a result
        // whose text begins with ERROR.
        assertTrue(run("", "no.dravivio.im.vines.mpls.MplsTunnel/403:1@ne2").toString().startsWith("ERROR"));
        // The failed call leaves the three tunnels of start as they were.
        assertEquals(3, ne.getMOIDs(ImcMpls.MPLSTUNNEL.getClassName()).size());
    }

    @Test
    public void etosContextStartsWithNoActions() {
        // The vines context of the same simple name adds no actions when initialized, unlike the
        // client one.
        ApplicationContext context = new no.dravivio.im.vines.mpls.MplsApplicationContext();
        context.initialize();
        assertTrue(context.getActions().isEmpty());
    }
}

/*
 * Drives the tunnel manager that start registers, through its MBean interface, and checks that
 * create and delete change both the tunnel object and its listing under the tunnel folder. Object
 * changes are checked at once, while the folder listing is waited for, since the manager's refresh
 * thread updates it.
 */
package no.dravivio.im.vines.mpls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import no.dravivio.client.util.MgtUtil;
import no.dravivio.example.MplsExample;
import no.dravivio.im.tech.mpls.MplsTunnelManagerMBean;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.ManagedResource;

import org.junit.Test;

public class MplsTunnelManagerTest {

    @Test
    public void createAndDeleteRefreshTheTunnelFolder() throws Exception {
        ManagedResource ne = MplsExample.start();
        // The manager that start registered under MANAGER, used only through the interface the
        // MplsTunnel action sees.
        MplsTunnelManagerMBean manager = (MplsTunnelManagerMBean) MgtUtil.getInstance().getMBeanProxy(MplsExample.MANAGER);

        MOID tunnel = manager.createMplsTunnel();
        assertNotNull(ne.getAttributes(tunnel));
        // awaitFolder gives up after 500 sleeps of 10 ms, about five seconds, without failing, so
        // the assertion below is what reports a missing entry.
        MplsExample.awaitFolder(ne, tunnel, true);
        assertTrue(ne.getChildren(MplsExample.TUNNEL_FOLDER).contains(tunnel));

        manager.deleteMplsTunnel(tunnel);
        // The object is gone as soon as delete returns; only the folder listing lags behind.
        assertNull(ne.getAttributes(tunnel));
        MplsExample.awaitFolder(ne, tunnel, false);
        assertFalse(ne.getChildren(MplsExample.TUNNEL_FOLDER).contains(tunnel));
    }
}

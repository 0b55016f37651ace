package no.dravivio.im.tech.mpls;

import no.dravivio.mgt.MOID;

/**
 * Management interface of the MPLS tunnel manager, as the MplsTunnel action sees it through its
 * proxy.
 */
public interface MplsTunnelManagerMBean {

   /**
    * Creates a tunnel on the network element and returns its MOID.
    */
   MOID createMplsTunnel();

   /**
    * Deletes the given tunnel from the network element.
    */
   void deleteMplsTunnel(MOID tunnelToDelete);
}

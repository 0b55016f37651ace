/*
 * Creates and deletes MPLS tunnel objects through the inherited resource, then refreshes the
 * tunnel folder view. After each change, updateTree builds a query path from a folder object under
 * this bean's resource id to the changed tunnel. It runs that query on a new thread, so create and
 * delete return before the refresh finishes.
 */
package no.dravivio.im.vines.mpls;

import no.dravivio.im.tech.mpls.MplsTunnelManagerMBean;
import no.dravivio.mgt.AttributeList;
import no.dravivio.mgt.DefaultDynamicMBean;
import no.dravivio.mgt.MBeanInfo;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.ManagedResource;
import no.dravivio.mgt.RID;
import no.dravivio.mgt.query.QueryPath;

/**
 * Management class for MPLS Tunnel
 */
public final class MplsTunnelManager extends DefaultDynamicMBean implements MplsTunnelManagerMBean {

   public MplsTunnelManager(MBeanInfo info) {
      super(info);
   }

   public MOID createMplsTunnel() {

      AttributeList attList = new AttributeList();
      // The class name comes from the MPLSTUNNEL constant, and the attribute list is empty, so no
      // attributes are set at creation.
      MOID createdMplsTunnel = resource.create(ImcMpls.MPLSTUNNEL.getClassName(), null, attList);
      updateTree(createdMplsTunnel);
      return createdMplsTunnel;
   }

   public void deleteMplsTunnel(MOID tunnelToDelete) {
      resource.delete(tunnelToDelete);
      // The path still points at the deleted tunnel, and the refresh query starts only after the
      // resource delete has returned.
      updateTree(tunnelToDelete);
   }

   protected MOID getMoid() {
      return this.moid;
   }

   private void updateTree(MOID mplsTunnel){
      RID rid = this.getMoid().getResourceId();
      MOID folderMoid = new MOID("no.dravivio.im.vines.mpls.MplsTunnelInstancesFolder", "mplsTunnelFolder", rid);
      QueryPath queryPath = new QueryPath(folderMoid, mplsTunnel);
      //Update presentation data model on a separate thread
      RelationDBUpdater treeUpdater = new RelationDBUpdater(queryPath, context.getResource());
      Thread updateThread = new Thread(treeUpdater);
      updateThread.start();
   }

   private static class RelationDBUpdater implements Runnable{

      QueryPath queryPath;
      ManagedResource managedResource;

      public RelationDBUpdater(QueryPath queryPath, ManagedResource managedResource) {
         this.queryPath = queryPath;
         this.managedResource = managedResource;
      }

      public void run() {
         managedResource.queryMBeans(queryPath);
      }
   }
}

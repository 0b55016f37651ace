/*
 * Maps numeric MPLS class ids to fully qualified class name strings, and back from id to constant.
 * The static block fills a lookup map from values() when the class loads, so fromClassId is a
 * single map read.
 */
package no.dravivio.im.vines.mpls;

import java.util.HashMap;
import java.util.Map;

public enum ImcMpls {

   MPLS(345, "no.dravivio.im.vines.mpls.MPLS"),
   MPLSDIFFSERV(495, "no.dravivio.im.vines.mpls.MplsDiffServ"),
   MPLSINSEGMENT(346, "no.dravivio.im.vines.mpls.MplsInSegment"),
   MPLSINTERFACE(347, "no.dravivio.im.vines.mpls.MplsInterface"),
   MPLSLSR(349, "no.dravivio.im.vines.mpls.MplsLsr"),
   MPLSOAMHEAD(397, "no.dravivio.im.vines.mpls.MplsOamHead"),
   MPLSOAMTAIL(401, "no.dravivio.im.vines.mpls.MplsOamTail"),
   MPLSOUTSEGMENT(350, "no.dravivio.im.vines.mpls.MplsOutSegment"),
   MPLSSEGMENTPERF(351, "no.dravivio.im.vines.mpls.MplsSegmentPerf"),
   MPLSTE(352, "no.dravivio.im.vines.mpls.MplsTe"),
   MPLSTEP2MPTUNNEL(400, "no.dravivio.im.vines.mpls.MplsTeP2mpTunnel"),
   MPLSTEP2MPTUNNELDEST(402, "no.dravivio.im.vines.mpls.MplsTeP2mpTunnelDest"),
   MPLSTEP2MPTUNNELINSTANCE(398, "no.dravivio.im.vines.mpls.MplsTeP2mpTunnelInstance"),
   MPLSTUNNEL(403, "no.dravivio.im.vines.mpls.MplsTunnel"),
   MPLSTUNNELARHOP(354, "no.dravivio.im.vines.mpls.MplsTunnelARHop"),
   MPLSTUNNELBASE(399, "no.dravivio.im.vines.mpls.MplsTunnelBase"),
   MPLSTUNNELCHOP(355, "no.dravivio.im.vines.mpls.MplsTunnelCHop"),
   MPLSTUNNELHOP(357, "no.dravivio.im.vines.mpls.MplsTunnelHop"),
   MPLSTUNNELINSTANCE(353, "no.dravivio.im.vines.mpls.MplsTunnelInstance"),
   MPLSTUNNELINSTANCEBASE(481, "no.dravivio.im.vines.mpls.MplsTunnelInstanceBase"),
   MPLSTUNNELINSTANCEDESTBASE(482, "no.dravivio.im.vines.mpls.MplsTunnelInstanceDestBase"),
   MPLSTUNNELPERF(358, "no.dravivio.im.vines.mpls.MplsTunnelPerf"),
   MPLSTUNNELPROTECTION(483, "no.dravivio.im.vines.mpls.MplsTunnelProtection"),
   MPLSTUNNELPROTECTIONSTAT(484, "no.dravivio.im.vines.mpls.MplsTunnelProtectionStat"),
   MPLSTUNNELRESOURCE(359, "no.dravivio.im.vines.mpls.MplsTunnelResource"),
   MPLSXC(360, "no.dravivio.im.vines.mpls.MplsXC");

   /**
    * Each constant passes a distinct id, from 345 up to 495, so no map key is shared.
    */
   private int classId;
   private String className;
   /**
    * Declared after the constants but before the static block, so the map exists when the block
    * fills it; an id shared by two constants would keep only the later one.
    */
   private static Map<Integer, ImcMpls> imcMplsMap = new HashMap<Integer, ImcMpls>();

   static {
      // values() yields constants in declaration order, e.g. MPLS is stored under 345 and MPLSXC
      // under 360.
      for (ImcMpls imcMpls : values()) {
         imcMplsMap.put(imcMpls.getClassId(), imcMpls);
      }
   }

   ImcMpls(int classId, String className) {
      this.classId = classId;
      this.className = className;
   }

   /**
    * Decimal text of the id, e.g. MPLSTUNNEL gives "403".
    */
   public String getStringClassId() {
      return String.valueOf(classId);
   }

   public int getClassId() {
      return classId;
   }

   public String getClassName() {
      return className;
   }

   /**
    * Returns null for any id not listed, such as 348, because the map has no entry for it.
    */
   public static ImcMpls fromClassId(int classId) {
      return imcMplsMap.get(classId);
   }
}

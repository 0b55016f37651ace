package no.dravivio.client.mpls.cmd;

import no.dravivio.client.gui.action.AxxAction;
import no.dravivio.client.gui.action.AxxParam;
import no.dravivio.client.gui.action.AxxResult;
import no.dravivio.client.util.MgtUtil;
import no.dravivio.common.val.AxxString;
import no.dravivio.im.IMLookup;
import no.dravivio.im.tech.mpls.MplsTunnelManagerMBean;
import no.dravivio.mgt.MOID;

public class MplsTunnel extends AxxAction
{

    private static final String MPLS_TUNNEL_MANAGER = "no.dravivio.im.tech.mpls.MplsTunnelManager";

    public MplsTunnel()
    {
        super("MplsTunnel", "MplsTunnel", null, "Handles MPLS Tunnel", "", ' ');
    }

    public AxxResult execute(AxxParam axxParam)
    {
        // The dialog is shown before the parameter is read or the manager is called, so every run
        // shows it, including runs that then go on to call createMplsTunnel.
        getApplicationContext().showMessageDialog("Testing MPLS Tunnels", "MPLS Tunnel creation not implemented");
        // The cast assumes the caller passes an OpenParam; any other AxxParam throws
        // ClassCastException here, outside the try block below.
        OpenParam oOpenParam = (OpenParam) axxParam;
        MOID mplsTunnelMoid = MOID.createMOID(oOpenParam.moid.value());
        // The tunnel manager is looked up on the same resource as the given MOID, with null as its
        // second part.
        MOID qm = new MOID(MPLS_TUNNEL_MANAGER, null, mplsTunnelMoid.getResourceId());
        MOID queryResult = IMLookup.queryOne(qm);

        try
        {
            // Any failure while getting the proxy or creating or deleting the tunnel is turned into
            // an error result carrying the exception message.
            MplsTunnelManagerMBean mplsTunnelManager = (MplsTunnelManagerMBean)
                    MgtUtil.getInstance().getMBeanProxy(queryResult);
            // The command "delete" deletes the tunnel of the given MOID; any other command creates
            // one.
            if ("delete".equals(oOpenParam.command.value()))
            {
                mplsTunnelManager.deleteMplsTunnel(mplsTunnelMoid);
            }
            else
            {
                mplsTunnelManager.createMplsTunnel();
            }
        }
        catch(Exception e)
        {
            return AxxResult.error(e.getMessage());
        }
        return AxxResult.OK;
    }

    /**
     * The command, "create" or "delete", and the MOID that execute reads.
     */
    public static class OpenParam extends AxxParam
    {
        public AxxString command = AxxString.create("", null, "create or delete");
        public AxxString moid = AxxString.create("", null, "MOID");
    }

}

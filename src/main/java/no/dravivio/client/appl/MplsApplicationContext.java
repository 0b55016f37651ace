/*
 * Registers one MplsTunnel action in an application context named MPLS; this happens when
 * initialize runs.
 */
package no.dravivio.client.appl;

import no.dravivio.client.gui.ApplicationContext;
import no.dravivio.client.mpls.cmd.MplsTunnel;

public class MplsApplicationContext extends ApplicationContext
{
    public MplsApplicationContext()
    {
        super("MPLS", null);
    }

    public void initialize() 
    {
        add(new MplsTunnel());
    }

}

/*
 * Application context labelled "ETOS" with a null second argument; initialize does nothing.
 */
package no.dravivio.im.vines.mpls;

import no.dravivio.client.gui.ApplicationContext;

public class MplsApplicationContext extends ApplicationContext {

    public MplsApplicationContext() {
        super("ETOS", null);
    }

    public void initialize() {
    }

}

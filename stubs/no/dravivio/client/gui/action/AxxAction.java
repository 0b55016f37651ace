/* Stand-in for the platform's client action: a named command of an application context. */
package no.dravivio.client.gui.action;

import no.dravivio.client.gui.ApplicationContext;

public abstract class AxxAction {

    private final String name;
    private ApplicationContext applicationContext;

    /**
     * Only the name is kept; the label, icon, description, accelerator and mnemonic are for a
     * menu, which the stand-in does not show.
     */
    public AxxAction(String name, String label, Object icon, String description, String accelerator, char mnemonic) {
        this.name = name;
    }

    public abstract AxxResult execute(AxxParam param);

    public String getName() {
        return name;
    }

    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }
}

/* Stand-in for the platform's MBean lookup on the management server. */
package no.dravivio.im;

import java.util.Objects;

import no.dravivio.client.util.MgtUtil;
import no.dravivio.mgt.MOID;

public final class IMLookup {

    private IMLookup() {
    }

    /**
     * The registered MBean whose MOID has the template's class and resource, and its instance
     * unless that is null; null when there is none.
     */
    public static MOID queryOne(MOID template) {
        for (MOID moid : MgtUtil.getInstance().getMgtService().getMBeans().keySet()) {
            if (moid.getClassName().equals(template.getClassName())
                    && Objects.equals(moid.getResourceId(), template.getResourceId())
                    && (template.getInstance() == null || template.getInstance().equals(moid.getInstance()))) {
                return moid;
            }
        }
        return null;
    }
}

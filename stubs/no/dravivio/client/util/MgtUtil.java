/* Stand-in for the platform's client-side access to the management server. */
package no.dravivio.client.util;

import no.dravivio.mgt.MBeanException;
import no.dravivio.mgt.MOID;
import no.dravivio.mgt.MgtService;
import no.dravivio.mgt.OperationException;

public class MgtUtil {

    private static final MgtUtil INSTANCE = new MgtUtil();

    private final MgtService mgtService = new MgtService();

    public static MgtUtil getInstance() {
        return INSTANCE;
    }

    public MgtService getMgtService() {
        return mgtService;
    }

    public Object getAttribute(MOID moid, String name) throws OperationException, MBeanException {
        return mgtService.getAttribute(moid, name);
    }

    /**
     * The MBean registered under the MOID.
     */
    public Object getMBeanProxy(MOID moid) throws OperationException {
        Object mbean = mgtService.getMBeans().get(moid);
        if (mbean == null) {
            throw new OperationException("no MBean registered as " + moid);
        }
        return mbean;
    }
}

/* Stand-in for the platform's management server: its resources by RID and its MBeans by MOID. */
package no.dravivio.mgt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MgtService {

    private final Map<RID, ManagedResource> resources = new LinkedHashMap<RID, ManagedResource>();
    private final Map<MOID, Object> mbeans = new LinkedHashMap<MOID, Object>();

    /**
     * Adds a resource, replacing one of the same RID.
     */
    public synchronized void addResource(ManagedResource resource) {
        resources.put(resource.getRID(), resource);
    }

    public synchronized ManagedResource getResource(RID rid) {
        return resources.get(rid);
    }

    public synchronized void registerMBean(MOID moid, Object mbean) {
        mbeans.put(moid, mbean);
    }

    public synchronized Map<MOID, Object> getMBeans() {
        return Collections.unmodifiableMap(new LinkedHashMap<MOID, Object>(mbeans));
    }

    /**
     * Creates the object on its resource; it must not exist yet.
     */
    public MOID create(MOID moid, AttributeList attributes, Object userData) throws OperationException, MBeanException {
        ManagedResource resource = resourceOf(moid);
        if (resource.getAttributes(moid) != null) {
            throw new OperationException(moid + " exists already");
        }
        return resource.create(moid.getClassName(), moid.getInstance(), attributes);
    }

    public Object getAttribute(MOID moid, String name) throws OperationException {
        AttributeList attributes = resourceOf(moid).getAttributes(moid);
        if (attributes == null) {
            throw new OperationException("no object " + moid);
        }
        return attributes.getValue(name);
    }

    private ManagedResource resourceOf(MOID moid) throws OperationException {
        ManagedResource resource = getResource(moid.getResourceId());
        if (resource == null) {
            throw new OperationException("no resource " + moid.getResourceId());
        }
        return resource;
    }
}

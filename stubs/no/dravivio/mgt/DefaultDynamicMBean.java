/* Stand-in for the platform's MBean base class: gives subclasses their MOID, resource and context. */
package no.dravivio.mgt;

public class DefaultDynamicMBean {

    protected final MOID moid;
    protected final ManagedResource resource;
    protected final MBeanInfo context;

    public DefaultDynamicMBean(MBeanInfo info) {
        this.moid = info.getMOID();
        this.resource = info.getResource();
        this.context = info;
    }
}

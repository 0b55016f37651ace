/* Stand-in for what the platform hands an MBean when it is made: its MOID and its resource. */
package no.dravivio.mgt;

public class MBeanInfo {

    private final MOID moid;
    private final ManagedResource resource;

    public MBeanInfo(MOID moid, ManagedResource resource) {
        this.moid = moid;
        this.resource = resource;
    }

    public MOID getMOID() {
        return moid;
    }

    public ManagedResource getResource() {
        return resource;
    }
}

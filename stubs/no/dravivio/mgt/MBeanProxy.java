/* Stand-in for the platform's MBean proxies: here, a table MBean over a table object's rows. */
package no.dravivio.mgt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import no.dravivio.common.AxxIterator;

public final class MBeanProxy {

    private MBeanProxy() {
    }

    /**
     * A table MBean over the rows of the given table object, or null when no such object exists.
     */
    public static Object createInstance(MOID table, MgtService service) {
        ManagedResource resource = service.getResource(table.getResourceId());
        if (resource == null || resource.getAttributes(table) == null) {
            return null;
        }
        return new AxxMBTableMBean() {
            public MOID[] getRows() {
                return resource.getChildren(table).toArray(new MOID[0]);
            }

            public AxxIterator getRowIterator(Predicate<MoAttributeList> filter) {
                List<Object> rows = new ArrayList<Object>();
                for (MOID moid : getRows()) {
                    AttributeList attributes = resource.getAttributes(moid);
                    MoAttributeList row = new MoAttributeList(moid, attributes == null ? new AttributeList() : attributes);
                    if (filter == null || filter.test(row)) {
                        rows.add(row);
                    }
                }
                return new AxxIterator(rows);
            }
        };
    }
}

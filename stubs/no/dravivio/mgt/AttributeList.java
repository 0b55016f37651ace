/* Stand-in for the platform's attribute list: named attribute values of one object. */
package no.dravivio.mgt;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeList {

    protected final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Object getValue(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}

// Stand-in for the host platform's DynamicObject: property values by name, the pk under "id".
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.HashMap;

public class DynamicObject extends HashMap<String, Object> {
    public DynamicObject set(String name, Object value) {
        put(name, value);
        return this;
    }

    public String getString(String name) { return (String) get(name); }

    public BigDecimal getBigDecimal(String name) { return (BigDecimal) get(name); }

    public DynamicObject getDynamicObject(String name) { return (DynamicObject) get(name); }

    public DynamicObjectCollection getDynamicObjectCollection(String name) { return (DynamicObjectCollection) get(name); }

    /**
     * True only once a value is put; the platform checks the type's defined properties.
     */
    public boolean containsProperty(String name) { return containsKey(name); }

    public Object getPkValue() { return get("id"); }
}

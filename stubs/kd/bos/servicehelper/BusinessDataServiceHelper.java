// Stand-in for the host platform's data service: records kept in memory.
package kd.bos.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;

public class BusinessDataServiceHelper {
    private static final Map<String, DynamicObject> RECORDS = new HashMap<>();

    public static void save(String entityName, DynamicObject record) { RECORDS.put(entityName + record.getPkValue(), record); }

    public static DynamicObject loadSingle(Object pk, String entityName) { return RECORDS.get(entityName + pk); }
}

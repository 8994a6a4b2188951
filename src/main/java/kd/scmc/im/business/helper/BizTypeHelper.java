/*
 * Loads a bill type by pk through the data service and returns the pks of its listed business
 * types, in order; after OtherInBillSave.saveBillType, pk 1L with im_otherinbill gives ["301"].
 */
package kd.scmc.im.business.helper;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * @Description 单据类型中维护的业务类型; 无此单据类型或属其它单据时为空
 */
public class BizTypeHelper {
    public static List<Object> getBizTypeIds(Object billTypeId, String formId) {
        List<Object> bizTypeIds = new ArrayList<>();
        DynamicObject billType = BusinessDataServiceHelper.loadSingle(billTypeId, "bos_billtype");
        // formId is dereferenced only once a bill type is found, so a null formId throws only
        // then.
        if (billType != null && formId.equals(billType.getString("billformid"))) {
            for (DynamicObject bizType : billType.getDynamicObjectCollection("biztypes")) {
                bizTypeIds.add(bizType.getPkValue());
            }
        }
        return bizTypeIds;
    }
}

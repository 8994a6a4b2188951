/*
 * Checks that each bill's business type is one of the types maintained for its bill type on the
 * current form, and adds an error when it is not. Bills missing either type are skipped. So are
 * the two measure-adjust combinations and bills whose first entry row came from EAS. Only the
 * remaining bills reach the BizTypeHelper lookup, which is keyed by bill type id and form id.
 */
package kd.scmc.im.validator.tpl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.scmc.im.business.helper.BizTypeHelper;

/**
 * @Description 其它出入库业务类型校验
 */
public class BizTypeValidator extends AbstractValidator {
    @Override
    public void validate() {
        // The entity key serves as the form id, both for the exempt-number pairing and for scoping
        // the allowed-type lookup.
        String formId = this.getEntityKey();
        for (ExtendedDataEntity extendedDataEntity : this.getDataEntities()) {
            DynamicObject bill = extendedDataEntity.getDataEntity();
            DynamicObject billType = bill.getDynamicObject("billtype");
            DynamicObject bizType = bill.getDynamicObject("biztype");
            // Without both references there is nothing to compare, so the bill passes without a
            // message.
            if(billType == null || bizType==null){
                continue;
            }
            String bizTypeNum = bizType.getString("number");
            // Number and form must pair up: "370" is exempt only on im_otherinbill, so "370" on
            // im_otheroutbill is still checked.
            boolean isMeasureAdjustBizType = ("370".equals(bizTypeNum) && "im_otherinbill".equals(formId)) || ("380".equals(bizTypeNum) && "im_otheroutbill".equals(formId));
            if (!isMeasureAdjustBizType) {
                //计量工单调整入库单，业务类型不校验
                DynamicObjectCollection billentry = bill.getDynamicObjectCollection("billentry");
                // Only the first entry row's source system decides the exemption, and
                // containsProperty guards entry types without that field.
                if (billentry != null && !billentry.isEmpty() && billentry.get(0).containsProperty("srcsystem")) {
                    String srcsystem = (String) billentry.get(0).get("srcsystem");
                    if ("EAS".equals(srcsystem)) {
                        //EAS集成过来的数据不校验
                        continue;
                    }
                }
                List<Object> bizTypeIds = BizTypeHelper.getBizTypeIds(billType.getPkValue(), formId);
                // Membership uses equals on primary key values, so the helper's ids must share the
                // key's type to match.
                if (!bizTypeIds.contains(bizType.getPkValue())) {
                    this.addErrorMessage(extendedDataEntity, ResManager.loadKDString("业务类型未在单据类型中维护。", "BizTypeValidator_0", "scmc-im-opplugin"));
                }
            }
        }
    }
}

/*
 * Builds and checks an other-inbound bill: saveBillType stores a bill type for im_otherinbill that
 * lists business type 301, and validate runs a bill through the business-type validator and then
 * the second-unit validator, returning their messages in that order. main builds a bill with
 * business type 302 and one after-entry row holding a second-unit quantity of 1, then prints the
 * messages.
 */
package kd.scmc.im.example;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scmc.im.validator.tpl.BizTypeValidator;
import kd.scmc.im.validator.tpl.Unit2ndInputAfterEntryValidator;

/**
 * @Description 宿主保存其它入库单：单据类型入库，单据交给两个校验器
 */
public class OtherInBillSave {
    public static DynamicObject saveBillType() {
        // The bill type's pk is 1L and it lists only business type pk "301", so the tests expect a
        // bill of type 302 to be refused.
        DynamicObject billType = new DynamicObject().set("id", 1L).set("billformid", "im_otherinbill")
                .set("biztypes", new DynamicObjectCollection("业务类型", new DynamicObject().set("id", "301")));
        BusinessDataServiceHelper.save("bos_billtype", billType);
        return billType;
    }

    public static List<String> validate(DynamicObject bill) {
        List<String> messages = new ArrayList<>();
        // Fresh validator instances on each call keep messages from one bill out of the next
        // bill's list.
        for (AbstractValidator validator : new AbstractValidator[] { new BizTypeValidator(), new Unit2ndInputAfterEntryValidator() }) {
            validator.initialize("im_otherinbill", new ExtendedDataEntity(bill));
            validator.validate();
            messages.addAll(validator.messages);
        }
        return messages;
    }

    public static void main(String[] args) {
        DynamicObject afterEntry = new DynamicObject().set("qtyunit2nd1", BigDecimal.ONE)
                .set("material1", new DynamicObject().set("masterid", new DynamicObject().set("name", "钢板")));
        // The bill only references the bill type returned here, so saveBillType must run before
        // the bill is built.
        DynamicObject bill = new DynamicObject().set("billtype", saveBillType()).set("biztype", new DynamicObject().set("id", "302"))
                .set("billentry", new DynamicObjectCollection("明细", new DynamicObject().set("afterentity", new DynamicObjectCollection("后置明细", afterEntry))));
        validate(bill).forEach(System.out::println);
    }
}

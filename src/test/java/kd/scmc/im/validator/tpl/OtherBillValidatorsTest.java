/*
 * JUnit checks of OtherInBillSave.validate: save builds a bill on the stored bill type and joins
 * both validators' messages with "|", so an empty string means no message; row builds an
 * after-entry row for material 钢板.
 */
package kd.scmc.im.validator.tpl;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.scmc.im.example.OtherInBillSave;

public class OtherBillValidatorsTest {
    private static final String REFUSED = "Error: 业务类型未在单据类型中维护。";
    private static final String TAIL = "的物料“钢板”已启用辅助单位，辅助单位和辅助数量不允许为空。";

    private static String save(String bizTypeNumber, String srcSystem, DynamicObject... afterRows) {
        DynamicObject bizType = bizTypeNumber == null ? null : new DynamicObject().set("id", bizTypeNumber).set("number", bizTypeNumber);
        // Entry row 1 carries only the source system and no after rows, and the given rows sit
        // under entry row 2, which is why each unit message names 明细第2行.
        DynamicObjectCollection billEntries = new DynamicObjectCollection("明细",
                new DynamicObject().set("srcsystem", srcSystem).set("afterentity", new DynamicObjectCollection("后置")),
                new DynamicObject().set("afterentity", new DynamicObjectCollection("后置", afterRows)));
        DynamicObject bill = new DynamicObject().set("billtype", OtherInBillSave.saveBillType()).set("biztype", bizType).set("billentry", billEntries);
        return String.join("|", OtherInBillSave.validate(bill));
    }

    private static DynamicObject row(DynamicObject auxptyUnit, DynamicObject unit2nd, String qty) {
        DynamicObject material = new DynamicObject().set("name", "钢板").set("auxptyunit", auxptyUnit);
        return new DynamicObject().set("material1", new DynamicObject().set("masterid", material))
                .set("unit2nd1", unit2nd).set("qtyunit2nd1", new BigDecimal(qty));
    }

    @Test
    public void businessTypeNotMaintainedInBillTypeIsRefused() {
        assertEquals("", save("301", null));
        assertEquals(REFUSED, save("302", null));
    }

    @Test
    public void measureAdjustOnOwnFormEasAndMissingBizTypeAreExempt() {
        assertEquals("", save("370", null));
        // 380 is refused like any unlisted type, while 370, an EAS source system and a missing
        // business type pass unlisted.
        assertEquals(REFUSED, save("380", null));
        assertEquals("", save("302", "EAS"));
        assertEquals("", save(null, null));
    }

    @Test
    public void secondUnitOrQuantityWithoutAuxUnitGetsOneErrorPerRow() {
        // Neither row has an aux unit: row 1 has a second unit and quantity 0, row 2 quantity 3
        // and no second unit, and each gets its own message.
        assertEquals("Error: 明细第2行的后置第1行" + TAIL + "|Error: 明细第2行的后置第2行" + TAIL,
                save("301", null, row(null, new DynamicObject(), "0"), row(null, null, "3")));
    }

    @Test
    public void auxUnitMaterialZeroQuantityAndNoMaterialPass() {
        // The test expects quantity 0.00 to pass like zero, and a row without material to pass.
        assertEquals("", save("301", null, row(new DynamicObject(), new DynamicObject(), "3"), row(null, null, "0.00"),
                row(null, new DynamicObject(), "3").set("material1", null)));
    }
}

/*
 * Walks every afterentity row nested under each billentry row and adds an error-level message for
 * rows whose material has no auxiliary unit yet still carries a secondary unit or a non-zero
 * secondary quantity. Rows lacking material1 or its masterid are skipped. Each offending row
 * produces its own message, so one bill can collect several.
 */
package kd.scmc.im.validator.tpl;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.ExtendedDataEntity;
import kd.bos.entity.validate.AbstractValidator;
import kd.bos.entity.validate.ErrorLevel;

/**
 * @Description 后置明细辅助单位和辅助数量录入校验; 若已启用辅助单位，则不校验
 */
public class Unit2ndInputAfterEntryValidator extends AbstractValidator {

	@Override
	public void validate() {
		for (ExtendedDataEntity entity : dataEntities) {
			checkUnit2nd(entity);
		}
	}

	private void checkUnit2nd(ExtendedDataEntity entity) {
		DynamicObject billEntity = entity.getDataEntity();
		DynamicObjectCollection col = billEntity.getDynamicObjectCollection("billentry");
		if (col == null || col.isEmpty()) {
			return;
		}
		// The entry and sub-entry display names are looked up once per collection and placed into
		// the message to locate the offending row.
		String entryName = col.getDynamicObjectType().getDisplayName().getLocaleValue();
		for (int i = 0; i < col.size(); i++) {
			DynamicObject row = col.get(i);
			// afterEntries is used without a null check, so every billentry row is expected to
			// carry the afterentity collection.
			DynamicObjectCollection afterEntries = row.getDynamicObjectCollection("afterentity");
			String subEntryName = afterEntries.getDynamicObjectType().getDisplayName().getLocaleValue();
			int size = afterEntries.size();
			for (int j = 0; j < size; j++) {
				DynamicObject afterEntry = afterEntries.get(j);
				DynamicObject materialInvInfo = afterEntry.getDynamicObject("material1");
				if (materialInvInfo == null) {
					continue;
				}
				// The auxiliary-unit setting and the material name are read from the masterid
				// object of material1, not from material1 itself.
				DynamicObject material = materialInvInfo.getDynamicObject("masterid");
				if (material == null) {
					continue;
				}
				// 若已启用辅助单位，则不校验
				DynamicObject auxptyUnit = material.getDynamicObject("auxptyunit");
				if (auxptyUnit != null) {
					continue;
				}
				DynamicObject entryUnit2nd = afterEntry.getDynamicObject("unit2nd1");
				BigDecimal qtyUnit2nd = afterEntry.getBigDecimal("qtyunit2nd1");
				// A null quantity, or one that compares equal to zero such as 0.00, passes unless
				// a secondary unit is set.
				if (entryUnit2nd != null || (qtyUnit2nd != null && qtyUnit2nd.compareTo(BigDecimal.ZERO) != 0)) {
					String materialName = material.getString("name");
					// Rows are reported one-based: billentry index 1 with afterentity index 2
					// appears as row 2 and row 3.
					String msg = ResManager.loadKDString("{0}第{1}行的{2}第{3}行的物料“{4}”已启用辅助单位，辅助单位和辅助数量不允许为空。",
							"Unit2ndInputAfterEntryValidator_3", "scmc-im-opplugin", entryName, i + 1, subEntryName,
							j + 1, materialName);
					addMessage(entity, msg, ErrorLevel.Error);
				}
			}
		}
	}
}

/*
 * A picker-ready BaseDialogEntity whose getPickerViewText returns its strInfo label for the
 * visit-type choices.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class VisitTypeEntity extends BaseDialogEntity implements IPickerViewData {

    public VisitTypeEntity(int id, String strInfo, boolean isSelected) {
        super(id, strInfo, isSelected);
    }

    @Override
    public String getPickerViewText() {
        return getStrInfo();
    }
}

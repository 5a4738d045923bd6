/*
 * Adapts BaseDialogEntity for the options picker: getPickerViewText returns the strInfo label,
 * which the picker shows for each time-period entry.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

public class TimeEntity extends BaseDialogEntity implements Serializable, IPickerViewData {

    public TimeEntity(int id, String strInfo, boolean isSelected) {
        super(id, strInfo, isSelected);
    }

    @Override
    public String getPickerViewText() {
        return getStrInfo();
    }
}

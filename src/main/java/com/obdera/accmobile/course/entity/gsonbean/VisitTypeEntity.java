package com.obdera.accmobile.course.entity.gsonbean;

import e.b.a.c.a_2;

/**
 * Visit-type option. The dialog shows the label, and the id is sent on submit.
 */
public class VisitTypeEntity extends BaseDialogEntity implements a_2 {

    public VisitTypeEntity(int id, String strInfo, boolean isSelected) {
        super(id, strInfo, isSelected);
    }

    @Override
    public String getPickerViewText() {
        return getStrInfo();
    }
}

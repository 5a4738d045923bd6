/*
 * Holds an integer id, a display string and a selection flag shared by picker entries such as
 * TimeEntity and VisitTypeEntity; all three are set in the constructor and can be changed later
 * through the setters.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import java.io.Serializable;

public abstract class BaseDialogEntity implements Serializable {

    protected int id;
    protected String strInfo;
    /**
     * Changed only through the constructor and setSelected; nothing here keeps one entry selected
     * across a list.
     */
    protected boolean isSelected;

    public BaseDialogEntity(int id, String strInfo, boolean isSelected) {
        this.id = id;
        this.strInfo = strInfo;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public String getStrInfo() {
        return strInfo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStrInfo(String strInfo) {
        this.strInfo = strInfo;
    }
}

package com.obdera.accmobile.newliving.entity;

import java.io.Serializable;

/**
 * One play line of a live room ("线路1", "线路2" …) as the line picker shows it, and whether it
 * is the one in use.
 */
public class LiveLine implements Serializable {

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

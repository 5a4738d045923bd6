package com.obdera.accmobile.jijiao.entity;

/**
 * One button of a subject's bottom bar: its icon (a drawable resource) and its name.
 */
public class SubjectBottomBtn {

    private int drawable;
    private String name;

    public SubjectBottomBtn() {
    }

    public SubjectBottomBtn(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Event payload holding one tag description string, which is null until setTagDec is called.
 */
package com.obdera.accmobile.home.entity;

public class TabFamousTeacherSelectEvent {
    /**标签描述*/
    private String tagDec;

    public String getTagDec() {
        return tagDec;
    }

    public void setTagDec(String tagDec) {
        this.tagDec = tagDec;
    }
}

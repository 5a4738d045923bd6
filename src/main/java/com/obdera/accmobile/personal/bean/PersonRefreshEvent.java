/*
 * Carries one tag string, which is set through noEvent.
 */
package com.obdera.accmobile.personal.bean;

/**
 * 功能描述： 个人中心更新页面，事件总线
 */

public class PersonRefreshEvent {

    private String refreshTag;


    public String getRefreshTag() {
        return refreshTag;
    }

    /**
     * Stores the tag and returns this same object, so creating and tagging the event chain in one
     * expression.
     */
    public PersonRefreshEvent noEvent(String refreshTag) {
        this.refreshTag = refreshTag;
        return this;
    }
}

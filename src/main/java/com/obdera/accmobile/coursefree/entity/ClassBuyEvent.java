/*
 * Value holder pairing a FreeCourseListBean with an update flag. Both are set once in the
 * constructor and read through getters, with no setters.
 */
package com.obdera.accmobile.coursefree.entity;

import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseListBean;

public class ClassBuyEvent {
    private FreeCourseListBean freeCourseListBean;
    private boolean isUpdate;

    public ClassBuyEvent(FreeCourseListBean freeCourseListBean, boolean isUpdate) {
        this.isUpdate = isUpdate;
        this.freeCourseListBean = freeCourseListBean;
    }

    public FreeCourseListBean getFreeCourseListBean() {
        return freeCourseListBean;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }
}

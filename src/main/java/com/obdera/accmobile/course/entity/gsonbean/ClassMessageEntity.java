package com.obdera.accmobile.course.entity.gsonbean;

import com.obdera.accmobile.app.base.entity.gsonbean.BaseGsonBean;

/**
 * Reply naming the class the user belongs to (classID), for booking a lesson.
 */
public class ClassMessageEntity extends BaseGsonBean {
    private String classID;

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }
}

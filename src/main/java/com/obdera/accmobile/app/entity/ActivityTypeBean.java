package com.obdera.accmobile.app.entity;

import java.io.Serializable;

/**
 * The current promotion: answer code and message, the activity type, name and description.
 */
public class ActivityTypeBean implements Serializable {

    private int code;
    private String msg;
    private int activityType;
    private String activityName;
    private String activityDesc;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }
}

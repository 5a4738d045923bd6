/*
 * Carries a refresh request as a question id plus a tag from the three constants.
 */
package app.feedback.entity;

import java.io.Serializable;

/**
 * Description :   描述 刷新事件
 * PackageName : app.feedback.entity
 */

public class RefreshEvent implements Serializable {
    /**
     * A fresh event has refreshTag 0, which matches none of these values until setRefreshTag is
     * called.
     */
    public static final int TAG_JUJUE = 1;
    public static final int TAG_ACCEPT = 2;
    public static final int TAG_UPLOAD_ANSWER = 3;

    private int refreshTag;
    private String quetionID;

    public String getQuetionID() {
        return quetionID;
    }

    public int getRefreshTag() {
        return refreshTag;
    }

    public void setQuetionID(String quetionID) {
        this.quetionID = quetionID;
    }

    public void setRefreshTag(int refreshTag) {
        this.refreshTag = refreshTag;
    }
}

/*
 * Mutable holder that carries a course id, a product id, an int play-state code and a TitleBar
 * reference between callers, with no validation in any setter.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import com.obdera.baseui.activity.views.TitleBar;

public class MallCourseInfo {

    private String courseID;
    /**
     * 标题栏
     */
    private TitleBar mTitleBar;

    /**
     * 播放的状态
     */
    private int playState;
    /**
     * productId
     */
    private String productId;
    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }



    public TitleBar getmTitleBar() {
        return mTitleBar;
    }

    public void setmTitleBar(TitleBar mTitleBar) {
        this.mTitleBar = mTitleBar;
    }

    /**
     * playState is an int whose codes are not defined here; a new instance holds 0.
     */
    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

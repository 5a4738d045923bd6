/*
 * Three independent booleans named for the details, recommend and plan tabs; each starts false and
 * nothing keeps them mutually exclusive.
 */
package com.obdera.accmobile.mall.malldetails.entity;

public class MallSelectBarInfo {

    private boolean isDetails;
    private boolean isRecommend;
    private boolean isPlan;

    public boolean isDetails() {
        return isDetails;
    }

    public void setDetails(boolean details) {
        isDetails = details;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setPlan(boolean plan) {
        isPlan = plan;
    }
}

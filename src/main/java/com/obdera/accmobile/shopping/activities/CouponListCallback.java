/*
 * Stores the coupons returned for CouponChooseActivity and shows them; loading is dismissed and
 * showCoupons runs whatever the outcome, while a failed or empty reply keeps the previous coupons
 * list.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.CouponBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 获取可选优惠券列表的回调。
 */
class CouponListCallback implements DataCallback {

    private final CouponChooseActivity activity;

    CouponListCallback(CouponChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.dismissLoading();
        if (response.getSuccess()) {
            if (response.getData() != null && response.getData().size() != 0) {
                activity.coupons = (ArrayList<CouponBean>) response.getData();
            }
        }
        activity.showCoupons();
    }
}

/*
 * Merges a second coupon reply into CouponChooseActivity's list: each listed coupon with the same
 * detail ID as a returned one takes over its isValid value. After a merge, moneyCoupons becomes a
 * copy of selectedCoupons; on failure, an empty reply or a missing list, selectedCoupons is
 * restored from moneyCoupons. Loading is dismissed and showCoupons runs on every path.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.CouponBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 根据接口返回的优惠券可用状态更新当前优惠券列表的回调。
 */
class CouponMergeCallback implements DataCallback {

    private final CouponChooseActivity activity;

    CouponMergeCallback(CouponChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.dismissLoading();
        if (response.getSuccess()) {
            if (response.getData() != null && response.getData().size() != 0) {

                activity.otherCoupons = (ArrayList<CouponBean>) response.getData();
                if (activity.otherCoupons != null && activity.coupons != null) {
                    // The match is a nested scan whose cost is the product of both sizes, e.g. 5
                    // returned coupons against 20 listed make 100 comparisons.
                    for (int i = 0; i < activity.otherCoupons.size(); i++) {
                        String ID = activity.otherCoupons.get(i).getDetailID();
                        for (int j = 0; j < activity.coupons.size(); j++) {
                            if (ID.equals(activity.coupons.get(j).getDetailID())) {
                                activity.coupons.get(j).setIsValid(activity.otherCoupons.get(i).getIsValid());
                            }
                        }
                    }
                    // moneyCoupons serves as the saved selection: taken here after a merge and
                    // copied back on every other path.
                    activity.moneyCoupons = new ArrayList<CouponBean>(activity.selectedCoupons);
                } else {
                    activity.selectedCoupons = new ArrayList<CouponBean>(activity.moneyCoupons);
                }

            } else {
                activity.selectedCoupons = new ArrayList<CouponBean>(activity.moneyCoupons);
            }


        } else {
            activity.selectedCoupons = new ArrayList<CouponBean>(activity.moneyCoupons);
        }
        activity.showCoupons();
    }
}

/*
 * Handles a tap on a coupon in CouponChooseActivity: only a coupon whose isValid is "1" is toggled
 * and the adapter redrawn; any other shows a toast.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.order.adapter.CouponAdapter;
import com.obdera.accmobile.shopping.bean.CouponBean;
import com.obdera.framework.util.ToastUtils;

/**
 * CouponChooseActivity 的优惠券选中事件回调。
 */
class CouponItemClickListener implements CouponAdapter.OnItemClickListener {

    private final CouponChooseActivity activity;

    CouponItemClickListener(CouponChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Assumes coupons holds CouponBean entries and that isValid is non-null, since equals is
        // called on it directly.
        if (((CouponBean) activity.coupons.get(position)).getIsValid().equals("1")) {
            activity.toggleCoupon(position);
            activity.couponAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(activity.context,"该优惠券与所选不能同时使用",Toast.LENGTH_SHORT);
        }
    }
}

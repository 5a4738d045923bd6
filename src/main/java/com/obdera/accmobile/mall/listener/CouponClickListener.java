/*
 * Callback taking a tapped coupon's list position, implemented by CouponItemListener.
 */
package com.obdera.accmobile.mall.listener;

/**
 * desc: 领卷监听
 */

public interface CouponClickListener {
    void onCouponClick(int position);
}

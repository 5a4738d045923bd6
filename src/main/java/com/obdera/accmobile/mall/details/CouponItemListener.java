/*
 * Handles a tap on a coupon row by requesting that coupon for the current product. It checks the
 * network first and sign-in second, and only then calls MallApi.receiveVoucher with the coupon's
 * discount id. The ReceiveVoucherObserver it creates reads this listener's context and owner to
 * report the outcome.
 */
package com.obdera.accmobile.mall.details;

import android.content.Context;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.api.MallApi;
import com.obdera.accmobile.mall.listener.CouponClickListener;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

class CouponItemListener implements CouponClickListener {
    final MallDetailPopup owner;
    final Context context;
    final String productId;
    /**
     * Raw list whose elements are cast to CouponShowsBean when a coupon is tapped, so it must hold
     * only that type.
     */
    final List coupons;

    CouponItemListener(MallDetailPopup owner, Context context, String productId, List coupons) {
        this.owner = owner;
        this.context = context;
        this.productId = productId;
        this.coupons = coupons;
    }

    @Override
    public void onCouponClick(int position) {
        // 领取优惠券
        if (!NetworkUtil.isNetworkAvailable(context)) {
            EbookUtils.showCenterToast(context, "\u8bf7\u8fde\u63a5\u7f51\u7edc");
            return;
        }
        // A signed-out user is sent to login and no request is made; the coupon must be tapped
        // again after signing in.
        if (!SessionFacade.isSignedIn()) {
            NavigationHelper.openLogin(context);
            return;
        }
        // position must be a valid index into coupons; it is also passed to the observer so that
        // the same row can be marked.
        MallApi.getInstance().receiveVoucher(productId, ((DisCountInfo.ResultBean.CouponShowsBean) coupons.get(position)).getDiscountId(), new ReceiveVoucherObserver(this, position));
    }
}

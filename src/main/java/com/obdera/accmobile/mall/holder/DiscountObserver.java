/*
 * Parses the discount JSON response and stores the coupon and discount lists on the holder. In
 * coupon mode the coupons go to the share helper. Otherwise the sale views are revealed and the
 * coupons and discounts are laid out within a width derived from the screen, once per holder. Each
 * path through onNext and onError ends with markLoadDone(false), except the early return when
 * shareReady is already set.
 */
package com.obdera.accmobile.mall.holder;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class DiscountObserver implements Observer<String> {

    final MallDetailHolder holder;
    /**
     * True updates the share helper's coupons; false shows the in-page sale row.
     */
    final boolean showCoupon;

    DiscountObserver(MallDetailHolder holder, boolean showCoupon) {
        this.holder = holder;
        this.showCoupon = showCoupon;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull String disCountInfo) {
        if (TextUtils.isEmpty(disCountInfo)) {
            holder.markLoadDone(false);
            return;
        }
        try {
            DisCountInfo info = JsonHelper.getInstance()
                    .fromJson2(DisCountInfo.class, disCountInfo);
            if (info == null) {
                holder.markLoadDone(false);
                return;
            }
            DisCountInfo.ResultBean result = info.getResult();
            if (result == null) {
                holder.markLoadDone(false);
                return;
            }
            // The lists are stored on the holder even when both turn out to be empty.
            holder.coupons = result.getCouponShows();
            holder.discounts = result.getDiscountShows();
            if ((holder.coupons == null || holder.coupons.size() == 0) && (holder.discounts == null || holder.discounts.size() == 0)) {
                holder.markLoadDone(false);
                return;
            }
            if (showCoupon) {
                if (holder.shareHelper != null) {
                    holder.shareHelper.updateCoupons(holder.coupons);
                }
            } else {
                // This return also skips markLoadDone, so a repeated non-coupon response does not
                // end the load.
                if (holder.shareReady) {
                    return;
                }
                holder.meetShowView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                holder.shareButton.setVisibility(View.VISIBLE);
                holder.saleTagLayout.setVisibility(View.VISIBLE);
                // Integer division runs first: a screen size of 1080 gives 1080/5*3 = 648, minus
                // the subtitle and share button widths and 60dp. A view that has not been laid out
                // yet reports a width of 0.
                int containerMaxWidth = ViewUtils.getScreenSize(holder.context, true) / 5 * 3 - holder.subtitleView.getWidth() - holder.shareButton.getWidth() - DensityUtil
                        .dip2px(holder.context, 60.0F);
                holder.meetShowView.showCouponsAndDiscounts(holder.context, holder.coupons, holder.discounts, containerMaxWidth);
                // Set after the row is filled, so later non-coupon responses return early.
                holder.shareReady = true;
            }
            holder.markLoadDone(false);
        } catch (Exception e) {
            // Parse or view errors still end the load.
            e.printStackTrace();
            holder.markLoadDone(false);
        }
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        holder.markLoadDone(false);
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Shows promotional offers as a vertical list of rows. showCouponsAndDiscounts optionally adds a
 * coupon header holding a DiscountCouponView, then shows up to two discount rows, or three when
 * there are no coupons; showDiscounts caps that count at the list size, and addDiscountViews
 * inflates one row per discount, fills its type and detail text, tints gift-type offers red and
 * spaces every row after the first child. Calls only append, so showing new data needs the old
 * children removed first.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;

import java.util.List;

/**
 * @Description: 优惠活动view
 */
public class MallMeetShowView extends LinearLayout {

    private Context context;

    public MallMeetShowView(Context context) {
        super(context);
        init(context);
    }

    public MallMeetShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MallMeetShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * showLimit is the smaller of the list size and top: 5 discounts with top 2 show 2, and 1
     * discount with top 3 shows 1. discountShows must not be null, because size() is called on it
     * directly.
     */
    public void showDiscounts(Context context, List<DisCountInfo.ResultBean.DiscountShowsBean> discountShows, int top) {
        int showLimit = discountShows.size() < top ? discountShows.size() : top;
        addDiscountViews(false, context, discountShows, showLimit);
    }

    public void showCouponsAndDiscounts(Context context, List<DisCountInfo.ResultBean.CouponShowsBean> couponShows, List<DisCountInfo.ResultBean.DiscountShowsBean> discountShows, int width) {
        // The coupon header takes the place of one discount row: with coupons the limit is 2,
        // without them 3.
        int maxSize = 2;
        if (couponShows != null && couponShows.size() != 0) {
            View couponHeaderView = View.inflate(context, R.layout.mall_item_coupon_header_view, null);
            DiscountCouponView discountCouponView = couponHeaderView.findViewById(R.id.discount_coupom_view);
            discountCouponView.showCoupons(context, couponShows, width);
            // The header counts as a child, so every discount row added after it gets the top
            // margin.
            addView(couponHeaderView);
            maxSize = 2;
        } else {
            maxSize = 3;
        }
        showDiscounts(context, discountShows, maxSize);
    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Replaces the view's layout params with new wrap_content ones, so any size or rules the
        // view had from XML are dropped.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(l, t, r, b);
        v.setLayoutParams(layoutParams);
    }


    /**
     * Callers must keep maxSize within the list size, or get(i) throws; showDiscounts does this. A
     * null context adds nothing, and the only call here passes isHeader as false.
     */
    public void addDiscountViews(boolean isHeader, Context context, List<DisCountInfo.ResultBean.DiscountShowsBean> discountShows, int maxSize) {
        if (context == null) return;
        for (int i = 0; i < maxSize; i++) {
            // A null entry still uses up a slot: with [null, a, b] and a limit of 2, only a is
            // shown.
            if (discountShows.get(i) == null) continue;
            View view = null;
            if (isHeader) {
                view = View.inflate(context, R.layout.mall_item_promotional_header_view, null);
            } else {
                view = View.inflate(context, R.layout.mall_item_promotional_view, null);
            }
            RelativeLayout rl_content = view.findViewById(R.id.rl_parent);
            TextView tv_discount_type = view.findViewById(R.id.tv_discount_type);
            TextView tv_discount_status = view.findViewById(R.id.tv_discount_status);
            tv_discount_type.setText(discountShows.get(i).getTypeName());
            tv_discount_status.setText(discountShows.get(i).getDetailName());
            // TextUtils.equals accepts null, and the match is exact and case-sensitive against the
            // two keywords.
            if (TextUtils.equals(discountShows.get(i).getAwardKeyWord(), "discountgive") || TextUtils.equals(discountShows.get(i).getAwardKeyWord(), "give")) {
                tv_discount_type.setTextColor(ContextCompat.getColor(context, R.color.c_fd3b19));
                tv_discount_type.setBackgroundResource(R.drawable.mall_bg_coupom_red);
            }
            // The first child added gets no top margin; the 14dp margin is set on the row's inner
            // rl_parent view, not on the inflated root.
            if (getChildCount() > 0) {
                setMargins(rl_content, 0, AppInfoUtils.dip2px(context, 14.0F), 0, 0);
            }
            addView(view);
        }
    }
}

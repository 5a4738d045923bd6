/*
 * Builds and shows two bottom-anchored popups for a mall product page: a coupon list with optional
 * discount rows, and a price picker listing support places and related products. Each popup is
 * inflated, filled and wired on its first show and kept in a field, so later calls only show it
 * again. Coupon contents can be refreshed afterwards through updateCoupons. The price flow first
 * stores its lists in fields, then calcPopupHeight sizes the window from them, setPriceText fills
 * the prices for the first place, and bindListeners hands this instance to the listener objects.
 * Showing the price popup also dims the host Activity's window.
 */
package com.obdera.accmobile.mall.details;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;
import com.obdera.accmobile.mall.malldetails.entity.ProductInfo;
import com.obdera.accmobile.mall.malldetails.view.ContentPopupWindow;
import com.obdera.accmobile.mall.malldetails.view.MallMeetShowView;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.accmobile.mall.adapter2.CouponAdapter;
import com.obdera.accmobile.mall.adapter2.RelationAdapter;
import com.obdera.accmobile.mall.adapter2.SupportPlaceAdapter;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.baseui.widget.DLLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

public class MallDetailPopup {

    String tag = MallDetailPopup.class.getSimpleName();
    /**
     * Assigned on every showPricePopup call, before its null-context check; calcPopupHeight and
     * setPriceText read these fields rather than taking the lists as parameters.
     */
    List<ProductInfo.ResultBean.SupportPlaceBean> supportPlaces;
    List<ProductInfo.ResultBean.RelationListBean> relationList;
    /**
     * Built once on the first show and reused; while it is non-null, later show calls skip
     * inflation and ignore any new list arguments.
     */
    ContentPopupWindow pricePopup;
    ContentPopupWindow couponPopup;
    boolean isBuyable;
    /**
     * Chosen when the price popup is built: the first support place's id when places exist,
     * otherwise the id the caller passed.
     */
    String productId;
    String selectedId;
    /**
     * Non-null only after showCouponPopup has built the coupon popup, so updateCoupons does
     * nothing before that.
     */
    CouponAdapter couponAdapter;
    Context context;

    public void showCouponPopup(Context context, RelativeLayout anchor, String productId,
        List<DisCountInfo.ResultBean.CouponShowsBean> coupons,
        List<DisCountInfo.ResultBean.DiscountShowsBean> discounts) {
        // Returns before touching the cached popup, so a null context neither builds nor shows
        // anything.
        if (context == null) {
            return;
        }
        // Content comes from the first call only, including the productId and coupons captured by
        // the item listener; later calls reuse this view unchanged.
        if (couponPopup == null) {
            View couponView = View.inflate(context, R.layout.popup_coupon, null);
            ImageView tv_cancel = couponView.findViewById(R.id.tv_cancel);
            TextView manjian_title = couponView.findViewById(R.id.manjian_title);
            TextView coupon_title = couponView.findViewById(R.id.coupon_title);
            MallMeetShowView discountContainer = couponView.findViewById(R.id.mall_meet_show_view);
            // With no discounts, both the section title and the MallMeetShowView are hidden, so no
            // empty block remains.
            if (discounts != null && discounts.size() > 0) {
                discountContainer.addDiscountViews(true, context, discounts, discounts.size());
            } else {
                manjian_title.setVisibility(View.GONE);
                discountContainer.setVisibility(View.GONE);
            }
            RecyclerView couponsRecycler = couponView.findViewById(R.id.coupons_recycler);
            NonScrollLayoutManager linearLayoutManager = new NonScrollLayoutManager(this, context);
            couponsRecycler.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.recycler_divider));
            couponsRecycler.addItemDecoration(dividerItemDecoration);
            // The adapter is attached even when coupons are empty, so updateCoupons can fill it
            // later; in that case only the coupon title is hidden.
            couponAdapter = new CouponAdapter();
            couponsRecycler.setAdapter(couponAdapter);
            if (coupons != null && coupons.size() > 0) {
                couponAdapter.setCoupons(coupons);
            } else {
                coupon_title.setVisibility(View.GONE);
            }

            // Uses a fixed height of 520, unlike the price popup, whose height is computed.
            couponPopup = new ContentPopupWindow(couponView, 520, false);
            couponPopup.setOutsideTouchable(true);
            couponPopup.setAnimationStyle(R.style.account_bottompopwindow_anim);

            tv_cancel.setOnClickListener(new CloseClickListener(this));
            couponAdapter.setListener(new CouponItemListener(this, context, productId, coupons));
        }
        // Anchored at the bottom with no offset; unlike the price popup, the background is not
        // dimmed here.
        couponPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void showPricePopup(Context context, String productId, RelativeLayout anchor,
        List<ProductInfo.ResultBean.SupportPlaceBean> supportPlaces,
        List<ProductInfo.ResultBean.RelationListBean> relationList, boolean isBuyable) {
        // Assigned before the null check, so these fields always hold the latest arguments even
        // when the method then returns early.
        this.context = context;
        this.supportPlaces = supportPlaces;
        this.relationList = relationList;
        this.isBuyable = isBuyable;
        if (context == null) {
            return;
        }
        if (pricePopup == null) {
            View popView = View.inflate(context, R.layout.popup_price, null);
            LinearLayout relationLayout = popView.findViewById(R.id.product_relation_layout);
            LinearLayout supportPlaceLayout = popView.findViewById(R.id.product_support_place_layout);
            TextView tv_sure = popView.findViewById(R.id.tv_sure);
            ImageView tv_cancel = popView.findViewById(R.id.tv_cancel);
            TextView tv_now_price = popView.findViewById(R.id.tv_now_price);
            TextView tv_pre_price = popView.findViewById(R.id.tv_pre_price);

            RecyclerView relationRecyclerView = popView.findViewById(R.id.product_relation);
            relationRecyclerView.setLayoutManager(new DLLinearLayoutManager(context));
            final RelationAdapter relationAdapter = new RelationAdapter();
            relationRecyclerView.setAdapter(relationAdapter);
            // The relation list is passed through as is, null included; only calcPopupHeight
            // checks it for emptiness.
            relationAdapter.setRelations(relationList);
            //products
            RecyclerView productRecycler = popView.findViewById(R.id.products_recycle);
            // Support places are laid out three per row, which is the row size calcPopupHeight
            // assumes.
            productRecycler.setLayoutManager(new DLGridLayoutManager(context, 3));
            final SupportPlaceAdapter supportPlaceAdapter = new SupportPlaceAdapter();
            productRecycler.setAdapter(supportPlaceAdapter);
            // Example: places with ids 12 and 15 make productId "12" and show the first place's
            // prices; an empty or null list keeps the caller's productId and leaves the price
            // texts untouched.
            if (supportPlaces != null && supportPlaces.size() > 0) {
                supportPlaceAdapter.setSupportPlaces(supportPlaces);
                this.productId = String.valueOf(supportPlaces.get(0).getProductId());
                setPriceText(0, tv_pre_price, tv_now_price);
            } else {
                this.productId = productId;
            }

            //calc height
            int height = calcPopupHeight(context, relationLayout, supportPlaceLayout);

            pricePopup = new ContentPopupWindow(popView, height, false);
            pricePopup.setOutsideTouchable(true);
            pricePopup.setAnimationStyle(R.style.account_bottompopwindow_anim);

            bindListeners(relationAdapter, supportPlaceAdapter, tv_sure, tv_cancel, tv_now_price, tv_pre_price);
        }
        pricePopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Dims the host window to half opacity on every show, including when the cached popup is
        // shown again.
        setWindowAlpha(context, 0.5f);
        // Set on every call, replacing the previous dismiss listener on the same window.
        pricePopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Estimates the height as 50 per support-place row of three, 50 per relation and a fixed 200.
     * It then clamps the result between one third and three quarters of the screen height, each
     * bound converted with DisplayUtil.px2dip.
     */
    private int calcPopupHeight(Context context, LinearLayout relationLayout, LinearLayout supportPlaceLayout) {
        int height = 0;
        //support place
        if (supportPlaces != null && supportPlaces.size() > 0) {
            supportPlaceLayout.setVisibility(View.VISIBLE);
            if (supportPlaces.size() > 3) {
                // Rows are n/3 rounded up: 7 places give 7/3 + 1 = 3 rows, or 150, and 6 places
                // give 2 rows, or 100; three or fewer places take one row.
                height += ((supportPlaces.size() % 3 == 0) ? (supportPlaces.size() / 3) : (supportPlaces.size() / 3 + 1)) * 50;
            } else {
                height += 50;
            }
        } else {
            supportPlaceLayout.setVisibility(View.GONE);
        }
        //relation
        if (relationList != null && relationList.size() > 0) {
            relationLayout.setVisibility(View.VISIBLE);
            // Example: 7 places and 2 relations give 150 + 100 + 200 = 450 before clamping.
            height += relationList.size() * 50;
        } else {
            relationLayout.setVisibility(View.GONE);
        }
        height += 200;
        //复杂类型判断高度，防止太矮或者超过屏幕高度
        if (context == null) {
            // Without a context the sum is returned unclamped; showPricePopup calls this only
            // after its own null check.
            return height;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        // Integer division runs before the cast, so a 1918-pixel screen gives 479 * 3 = 1437, not
        // 1438.5.
        float maxPercentage = (float) (screenHeight / 4 * 3);
        // A height equal to the upper bound also takes the bound; the lower bound is checked only
        // when the height is under the upper one.
        if (height >= DisplayUtil.px2dip(context, maxPercentage)) {
            height = DisplayUtil.px2dip(context, maxPercentage);
        } else {
            float minPercentage = (float) (screenHeight / 3);
            if (height <= DisplayUtil.px2dip(context, minPercentage)) {
                height = DisplayUtil.px2dip(context, minPercentage);
            }
        }
        return height;
    }

    /**
     * Does nothing when the list is null or selectedPos is at or past its end, leaving the
     * previous texts in place.
     */
    void setPriceText(int selectedPos, TextView tv_pre_price, TextView tv_now_price) {
        if (supportPlaces != null && supportPlaces.size() > selectedPos) {
            SpannableString spannableStringBuilder =
                new SpannableString(" ￥" + supportPlaces.get(selectedPos).getInitPrice());
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            // The strikethrough covers the whole string, including the leading space and currency
            // sign.
            spannableStringBuilder.setSpan(strikethroughSpan, 0, spannableStringBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_pre_price.setText(spannableStringBuilder);
            tv_now_price.setText(new StringBuffer().append(" ￥").append(supportPlaces.get(selectedPos).getPrice()).toString());
        }
    }

    /**
     * @param bgAlpha 背景透明度
     * @Title setWindowAlpha
     * @Description 设置背景透明度
     */
    public static void setWindowAlpha(Context context, float bgAlpha) {
        // Only an Activity context has a window to change; null and any other context are ignored.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Called only while the price popup is being built, so the listeners keep the adapters and
     * text views from that first build, each constructed with this instance.
     */
    private void bindListeners(final RelationAdapter relationAdapter, final SupportPlaceAdapter supportPlaceAdapter,
        final TextView tv_sure, final ImageView tv_cancel, final TextView tv_now_price, final TextView tv_pre_price) {
        relationAdapter.setListener(new ProductClickListener(this, relationAdapter));

        supportPlaceAdapter.setListener(
            new SupportPlaceClickListener(this, tv_pre_price, tv_now_price, supportPlaceAdapter));
        tv_sure.setOnClickListener(new ConfirmClickListener(this));
        tv_cancel.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Replaces the coupon list of the cached popup; before the first showCouponPopup call the
     * adapter is null and the call is ignored.
     */
    public void updateCoupons(List<DisCountInfo.ResultBean.CouponShowsBean> couponShows) {
        if (couponAdapter != null) {
            couponAdapter.setCoupons(couponShows);
        }
    }

    HashMap<Integer, String> typeNames = new HashMap<>();
}

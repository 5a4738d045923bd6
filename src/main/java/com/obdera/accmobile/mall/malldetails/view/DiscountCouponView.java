/*
 * Lays out coupon names in one horizontal row of chips, as many as fit a width budget. showCoupons
 * measures each name at 12sp, converts the pixel width to dp, and calls addCouponView when the
 * chip fits; addCouponView builds the TextView chip, appends it and returns the reduced budget,
 * which showCoupons carries into the next iteration. The first chip is always added, and later
 * ones only while enough budget remains.
 */
package com.obdera.accmobile.mall.malldetails.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.accmobile.mall.details.ViewUtils;
import com.obdera.accmobile.mall.malldetails.entity.DisCountInfo;

import java.util.List;

/**
 * 类描述: 优惠券 信息
 */
public class DiscountCouponView extends LinearLayout {

    /**
     * Saved by init and used by addCouponView to build chips; showCoupons measures with the
     * context passed to it instead.
     */
    private Context context;

    public DiscountCouponView(Context context) {
        super(context);
        init(context);
    }

    public DiscountCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscountCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    /**
     * The loop does not stop at the first name that is too wide, so a shorter later name can still
     * fit. Example with width 100 and names needing 30, 60 and 25: the first gives 100-30-20=50,
     * 60 is skipped, 25 fits and leaves 5. A null list adds nothing, and null entries are skipped.
     */
    public void showCoupons(Context context, List<DisCountInfo.ResultBean.CouponShowsBean> couponShows, int width) {
        if (couponShows == null) return;
        for (int i = 0; i < couponShows.size(); i++) {
            if (couponShows.get(i) == null) continue;
            // Sized to 12sp so the measurement matches addCouponView, whose setTextSize(12) is
            // also in sp.
            TextPaint paint = new TextPaint();
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    context.getResources().getDisplayMetrics()));
            float textWidth = paint.measureText(couponShows.get(i).getMobileName());
            // needWidth covers only the text, not the chip padding; the gap between chips is taken
            // off separately after each add.
            int needWidth = DisplayUtil.px2dip(context, (int) textWidth);
            // 第一张优惠券总是显示，之后只在剩余宽度足够时添加
            if (getChildCount() <= 0 || width >= needWidth) {
                width = addCouponView(couponShows, width, i, needWidth);
            }
        }
    }

    /**
     * Takes the budget and the measured width and returns width - needWidth - 20; for example 80
     * and 30 give 30.
     */
    private int addCouponView(List<DisCountInfo.ResultBean.CouponShowsBean> couponShows, int width, int j, int needWidth) {
        TextView textView = new TextView(context);
        textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.mall_bg_coupom));
        textView.setTextColor(ContextCompat.getColor(context, R.color.c_f0635b));
        textView.setTextSize(12);
        textView.setSingleLine();
        // Padding values are in pixels, not dp.
        textView.setPadding(20, 6, 20, 6);
        textView.setGravity(Gravity.CENTER);
        textView.setText(couponShows.get(j).getMobileName());
        // Only chips after the first get the 20-pixel left margin, so the first one sits at the
        // row's left edge.
        if (getChildCount() > 0) {
            ViewUtils.setMargins(textView, 20, 0, 0, 0);
        }
        addView(textView);
        // 返回剩余可用宽度
        return width - needWidth - 20;
    }
}

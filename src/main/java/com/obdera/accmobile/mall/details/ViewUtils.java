/*
 * Static helpers for the mall detail screen: screen size lookup, bottom select-bar state,
 * aspect-ratio image loading through Glide and BitmapTarget, launching the advertisement dialog,
 * and layout-parameter edits. None of them keep state, and each works only on the context and
 * views passed in.
 */
package com.obdera.accmobile.mall.details;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obdera.accmobile.home.utils.AdvertisementDialog;
import com.obdera.accmobile.mall.malldetails.entity.MallSelectBarInfo;
import com.obdera.accmobile.mall.malldetails.view.MallDetailsSelectBar;

/**
 * desc: 视图相关工具类
 */

public class ViewUtils {

    /**
     * Returns 0 for a null context; otherwise it returns the pixel width or height reported by the
     * context's current display metrics.
     */
    public static int getScreenSize(Context context, boolean isWidth) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return isWidth ? width : height;
    }

    /**
     * Resets all three tabs to unselected, then highlights one: 3 selects detail, 4 selects course
     * plan and 5 selects recommend; any other value leaves all three unselected.
     */
    public static void updateSelectBar(int currentItem, MallDetailsSelectBar selectBar) {
        if (selectBar == null) {
            return;
        }
        //底部栏显示状态
        selectBar.updateDetailState(false, false);
        selectBar.updateCoursePlanState(false, false);
        selectBar.updateRecommendState(false, false);
        selectBar.updateDetailState(false, false);
        selectBar.updateCoursePlanState(false, false);
        selectBar.updateRecommendState(false, false);
        if (currentItem == 3) {
            selectBar.updateDetailState(true, true);
            selectBar.updateDetailState(true, true);
        } else if (currentItem == 4) {
            selectBar.updateCoursePlanState(true, true);
            selectBar.updateCoursePlanState(true, true);
        } else if (currentItem == 5) {
            selectBar.updateRecommendState(true, true);
            selectBar.updateRecommendState(true, true);
        }
    }

    /**
     * Loads the url as a bitmap so that BitmapTarget can size the view from its pixel dimensions;
     * a null context or view skips the load.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        Glide
                .with(context)
                .load(url)
                .asBitmap()
                .into(new BitmapTarget(imageView));
    }

    public static void showAdvertisement(Context context, String bottom, String tab, String id) {
        if (context == null) {
            return;
        }
        AdvertisementDialog.start(context, bottom, tab, 0, id);
    }

    /**
     * Replaces the child's layout params with new wrap-content LinearLayout params, which discards
     * any earlier size or weight, so the child should sit inside a LinearLayout.
     */
    public static void setMargins(View child, int l, int t, int r, int b) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(l, t, r, b);
        child.setLayoutParams(params);
    }

    /**
     * The cast requires the view's current params to be LinearLayout params; they are changed in
     * place and set again so that the new size takes effect.
     */
    public static void setViewSize(ImageView imageView, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    /**
     * Makes visible each tab that the info enables, and highlights detail if it is enabled,
     * otherwise course plan. Tabs that the info disables are not hidden here, and recommend is
     * shown but never highlighted.
     */
    public static void updateBarVisibility(MallSelectBarInfo selects, MallDetailsSelectBar selectBar) {
        if (selects == null || selectBar == null) {
            return;
        }
        //底部导航栏
        if (selects.isDetails()) {
            selectBar.getTvDetail().setVisibility(View.VISIBLE);
            selectBar.updateDetailState(true, true);
        }
        if (selects.isPlan()) {
            selectBar.getTvCoursePlan().setVisibility(View.VISIBLE);
            // Example: with both details and plan enabled, detail is highlighted and course plan
            // is shown unselected.
            if (selects.isDetails()) {
                selectBar.updateCoursePlanState(false, false);
            } else {
                selectBar.updateCoursePlanState(true, true);
            }
        }
        if (selects.isRecommend()) {
            selectBar.getTvRecommend().setVisibility(View.VISIBLE);
        }
    }
}

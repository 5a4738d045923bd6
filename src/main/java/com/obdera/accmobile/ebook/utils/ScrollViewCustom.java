/*
 * A ScrollView that caps its own height at seven twelfths of the screen height by replacing the
 * incoming height spec during measurement, while the width spec passes through unchanged. The
 * context saved by both constructors is used to reach the window's display metrics.
 */
package com.obdera.accmobile.ebook.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewCustom extends ScrollView {

    private Context context;

    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ScrollViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //屏幕高度
        int screenHeight;
        try {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);
            screenHeight = metrics.heightPixels;
            // Multiplying before dividing keeps integer precision: a 1920 px screen gives 1920 * 7
            // / 12 = 1120, and AT_MOST lets shorter content measure below that.
            int height = View.MeasureSpec.makeMeasureSpec(screenHeight * 7 / 12, MeasureSpec.AT_MOST);
            heightMeasureSpec = height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

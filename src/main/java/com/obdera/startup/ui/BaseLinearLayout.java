/*
 * Base LinearLayout that stores its context and calls initView from both constructors, so
 * subclasses build their children during construction, before their own field initializers run; it
 * also offers two size conversions.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.framework.util.UiUtil;

public class BaseLinearLayout extends LinearLayout {
    protected Context context;

    public BaseLinearLayout(Context context) {
        super(context);
        setContext(context);
        initView(context);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public int scaleDp(int value) {
        // Truncates toward zero: with scaleX 1.5, a value of 15 gives 22.
        return (int) (value * UiUtil.scaleX);
    }

    /** Density-independent pixels to pixels on this screen. */
    public int dipToPx(int dip) {
        // Rounds to the nearest pixel: 15 dip at density 1.5 gives 22.5 + 0.5, so 23.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initView(context);
    }

    protected void initView(Context context) {

    }
}

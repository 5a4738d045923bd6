package com.obdera.baseui.indicator.view.indicator.transition;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.Indicator;

/**
 * Colours (and optionally sizes) each tab's text between the unselected and the selected look, in
 * step with how far the tab is selected.
 */
public class IndicatorColorTransition implements Indicator.OnTransitionListener {

    private int selectColor = Color.BLACK;
    private int unSelectColor = Color.GRAY;
    private float selectSize;
    private float unSelectSize;

    public IndicatorColorTransition setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public IndicatorColorTransition setColors(int selectColor, int unSelectColor) {
        return setColor(selectColor, unSelectColor);
    }

    public IndicatorColorTransition setColorId(Context context, int selectColorId, int unSelectColorId) {
        return setColor(ContextCompat.getColor(context, selectColorId),
                ContextCompat.getColor(context, unSelectColorId));
    }

    /** Text sizes in pixels; with both 0 (the default) the size is left alone. */
    public IndicatorColorTransition setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /** The text view of a tab; by default the tab view itself. */
    public TextView getTextView(View tabItemView, int position) {
        return getTitleView(tabItemView, position);
    }

    public TextView getTitleView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (textView == null) {
            return;
        }
        textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        if (selectSize > 0 || unSelectSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    unSelectSize + (selectSize - unSelectSize) * selectPercent);
        }
    }

    private static int blend(int from, int to, float percent) {
        float p = Math.max(0f, Math.min(1f, percent));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * p);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * p);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * p);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * p);
        return Color.argb(a, r, g, b);
    }
}

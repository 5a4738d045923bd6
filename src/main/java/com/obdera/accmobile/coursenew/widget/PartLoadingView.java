package com.obdera.accmobile.coursenew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading indicator for part of a screen: a spinner with "加载中..." centred in its area.
 */
public class PartLoadingView extends LinearLayout {

    public PartLoadingView(Context context) {
        this(context, null);
    }

    public PartLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setGravity(Gravity.CENTER);
        addView(text);
    }
}

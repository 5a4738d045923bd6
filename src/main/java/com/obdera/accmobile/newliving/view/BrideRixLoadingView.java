/*
 * A loading indicator that inflates loading_item into itself and lets callers update the speed
 * text it shows; every constructor runs the same inflation.
 */
package com.obdera.accmobile.newliving.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;

public class BrideRixLoadingView extends LinearLayout {
    public BrideRixLoadingView(Context context) {
        super(context);
        initView();
    }

    public BrideRixLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrideRixLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.loading_item, this);
        ProgressBar bar = (ProgressBar) findViewById(R.id.pb);
        speedText = (TextView) findViewById(R.id.tv_speed);
    }

    public void setLoadSpeed(String speed) {
        // Updates are dropped while the view is hidden or gone and are not replayed later, so the
        // view shows whatever text it last received while visible.
        if (getVisibility() == VISIBLE) {
            speedText.setText(speed);
        }
    }

    /**
     * Assigned only in initView, which every constructor calls, so it is non-null once
     * construction finishes.
     */
    private TextView speedText;
}

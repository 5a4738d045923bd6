/*
 * Inflates a loading indicator with a text line. showLoading makes it visible and sets the text,
 * setLoadSpeed replaces that text only while the view is visible, and hideLoading sets it GONE.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.player.R;

public class BrideRixLoadingView extends LinearLayout {

    private ProgressBar loadingBar;
    private TextView loadingMsgView;

    public BrideRixLoadingView(Context context) {
        super(context);
        initViews();
    }

    public BrideRixLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrideRixLoadingView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Unlike the error and network panels, this setup leaves visibility unchanged, so the view
     * keeps whatever visibility it was created with until showLoading or hideLoading runs.
     */
    private void initViews() {
        inflate(getContext(), R.layout.briderix_loading_view, this);
        loadingBar = (ProgressBar) findViewById(R.id.player_loading_bar);
        loadingMsgView = (TextView) findViewById(R.id.tv_loading_msg);
    }


    public void showLoading(String msg) {
        setVisibility(VISIBLE);
        loadingMsgView.setText(msg);
    }

    /**
     * 设置加载速度
     *
     * @param speed
     */
    public void setLoadSpeed(String speed) {
        // Speed updates that arrive while the view is hidden are dropped. Once the view is
        // visible, each speed string overwrites the message given to showLoading.
        if (getVisibility() == VISIBLE) {
            loadingMsgView.setText(speed);
        }
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}

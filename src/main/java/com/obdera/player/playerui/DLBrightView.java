/*
 * Inflates a panel with a type label, a text line and a bar group, each set through its own
 * method. It never changes its own visibility, only the bar's, through setBarVisible.
 */
package com.obdera.player.playerui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.player.R;

public class DLBrightView extends LinearLayout {

    /**
     * These fields are public, and getBarBright also returns the bar, so callers can change these
     * views without going through the setters.
     */
    public TextView typeTagView, buildNumView;
    public ViewGroup barBright;

    public DLBrightView(Context context) {
        super(context);
        initViews();
    }


    public DLBrightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public DLBrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.player_voice_view, this);
        typeTagView = (TextView) findViewById(R.id.tv_buid_tag);
        buildNumView = (TextView) findViewById(R.id.tv_build_num);
        barBright = (ViewGroup) findViewById(R.id.bar_right);

    }


    public void setBarVisible(boolean isVisible) {

        if (isVisible) {
            barBright.setVisibility(VISIBLE);
        } else {
            barBright.setVisibility(GONE);
        }
    }

    public ViewGroup getBarBright() {
        return barBright;
    }

    public void setTvNum(String num) {

        buildNumView.setText(num);

    }

    /**
     * setSeek and setTvNum write to the same text view. setSeek parses the string as HTML, so
     * markup renders as styled text, while setTvNum shows the string as plain text.
     */
    public void setSeek(String msg) {
        buildNumView.setText(Html.fromHtml(msg));
    }

    public void setType(String type) {

        typeTagView.setText(type);

    }



}

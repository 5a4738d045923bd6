package com.obdera.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer of the pull lists: a progress spinner and a hint text, pushed up by a bottom
 * margin while the user drags the list past its end.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private final LinearLayout contentView;
    private final ProgressBar progressBar;
    private final TextView hintView;
    /** Text shown in the normal state; setFootText replaces it. */
    private String normalText = "查看更多";

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new LinearLayout(context);
        contentView.setOrientation(HORIZONTAL);
        contentView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        contentView.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        hintView = new TextView(context);
        hintView.setText(normalText);
        hintView.setPadding(padding, 0, 0, 0);
        contentView.addView(progressBar);
        contentView.addView(hintView);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 0 normal, 1 ready (released now, it loads), 2 loading.
     */
    public void setState(int state) {
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_READY) {
            hintView.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            hintView.setText("正在加载...");
        } else {
            hintView.setText(normalText);
        }
    }

    public void setBottomMargin(int height) {
        if (height < 0) {
            return;
        }
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        return ((LayoutParams) contentView.getLayoutParams()).bottomMargin;
    }

    /** Hides the footer and takes no room. */
    public void hide() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
        contentView.setVisibility(View.GONE);
    }

    public void show() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
        contentView.setVisibility(View.VISIBLE);
    }

    /** Replaces the normal-state text, e.g. "没有更多了". */
    public void setFootText(String text) {
        normalText = text;
        hintView.setText(text);
    }

    public void setFootViewText(String text) {
        setFootText(text);
    }
}

package com.obdera.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.IdResources;
import com.obdera.baseui.StringResources;

/**
 * Pull-to-refresh header of the pull lists: a hint, the last refresh time and a spinner, in a
 * container whose visible height follows the user's drag.
 */
public class XListViewHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final LinearLayout container;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView userInfoView;
    private int state = STATE_NORMAL;

    public XListViewHeader(Context context) {
        this(context, null);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());

        RelativeLayout content = new RelativeLayout(context);
        content.setId(IdResources.xlistview_header_content);
        content.setPadding(padding, padding, padding, padding);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setId(IdResources.xlistview_header_hint_textview);
        hintView.setText(StringResources.xlistview_header_hint_normal);
        TextView timeView = new TextView(context);
        timeView.setId(IdResources.xlistview_header_time);
        userInfoView = new TextView(context);
        userInfoView.setId(IdResources.xlistview_header_userinfo);
        userInfoView.setVisibility(View.GONE);
        texts.addView(hintView);
        texts.addView(timeView);
        texts.addView(userInfoView);
        RelativeLayout.LayoutParams textsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.addView(texts, textsParams);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setId(IdResources.xlistview_header_progressbar);
        progressBar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL);
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        content.addView(progressBar, progressParams);

        // The container starts closed; dragging the list opens it. The content keeps a fixed
        // height, which the list reads as the height to pull past.
        container = new LinearLayout(context);
        container.setGravity(Gravity.BOTTOM);
        int contentHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /**
     * 0 normal (pull to refresh), 1 ready (release to refresh), 2 refreshing.
     */
    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        progressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setText(StringResources.xlistview_header_hint_ready);
        } else if (state == STATE_REFRESHING) {
            hintView.setText(StringResources.xlistview_header_hint_loading);
        } else {
            hintView.setText(StringResources.xlistview_header_hint_normal);
        }
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        return container.getLayoutParams().height;
    }

    /** Makes the header take room again after it was hidden. */
    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    /** The line under the refresh time that shows who is signed in; hidden until given text. */
    public TextView getUserInfoTextView() {
        userInfoView.setVisibility(View.VISIBLE);
        return userInfoView;
    }
}

/*
 * Full-screen status panel built in code: a white, clickable RelativeLayout holding a centered
 * retry button and, above it, a message with an image over its text. The base indicator's hooks
 * map onto these views: title to the message, right text and visibility to the retry button, left
 * click to the retry action, and left visibility to showing or hiding the whole panel. Every
 * method touches messageView or retryButton, so initView must run first.
 */
package com.telnofen.questionlibray.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.framework.util.UiUtil;

import e.e.theme.ThemeColor;
import com.obdera.baseui.DrawableRes;
import app.resource3.StringRes;

public class StatusView extends LoadingIndicator {
    private TextView messageView;
    private Button retryButton;

    public StatusView(Context context) {
        super(context);
    }

    private void createMessageView() {
        // Created before setTopImage is called below, since setTopImage draws onto this view.
        messageView = new TextView(_context);
        messageView.setText(_context.getResources().getString(StringRes.error_data));
        messageView.setTextColor(Color.parseColor("#999999"));
        setTopImage(DrawableRes.image_wnr);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // placed above the retry button (id 1189)
        lp.addRule(RelativeLayout.ABOVE, 1189);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageView.setCompoundDrawablePadding(toPx(15));
        messageView.setLayoutParams(lp);
        messageView.setGravity(Gravity.CENTER);
    }

    private void createRetryButton() {
        // The size uses UiUtil.dpToPx while the margin uses toPx, two separate scalings.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiUtil.dpToPx(160), UiUtil.dpToPx(40));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.topMargin = toPx(15);
        retryButton = new Button(_context);
        retryButton.setText("点击重试");
        retryButton.setLayoutParams(layoutParams);

        retryButton.setBackgroundResource(DrawableRes.phone_normal_button_selector);
        // This id must match the ABOVE rule in createMessageView. That rule is added before the
        // button exists, and the RelativeLayout resolves it when it lays out its children.
        retryButton.setId(1189);
        retryButton.setTextColor(ThemeColor.themeColor);
    }

    @Override
    public void setTitle(CharSequence title) {
        messageView.setText(title);
    }

    public void setTopImage(int res) {
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, UiUtil.getDrawable2(res), null, null);
    }

    public TextView getMessageView() {
        return messageView;
    }

    @Override
    public View initView() {
        RelativeLayout content = new RelativeLayout(_context);
        content.setBackgroundColor(Color.parseColor("#ffffff"));
        // A clickable root takes touches, so taps do not reach views under the panel.
        content.setClickable(true);
        content.setGravity(Gravity.CENTER);
        createMessageView();
        content.addView(messageView);
        createRetryButton();
        content.addView(retryButton);
        return content;
    }

    /**
     * Scales by UiUtil.scaleX and truncates; with a scale of 1.5, toPx(15) is 22.
     */
    private int toPx(int i) {
        return (int) (i * UiUtil.scaleX);
    }

    @Override
    public void setTitleResource(int resId) {
        // Reads the string through UiUtil.getString3, not through the context's resources as
        // createMessageView does.
        messageView.setText(UiUtil.getString3(resId));

    }

    @Override
    public void setRightText(CharSequence retryText) {
        retryButton.setText(retryText);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener onClickListener) {
        retryButton.setOnClickListener(onClickListener);
    }

    /**
     * onHide and onShow both reset the message to the same fixed text and differ only in the
     * image, so any text set earlier is lost when either runs.
     */
    @Override
    public void onHide() {
        setTopImage(DrawableRes.image_wnr);
        messageView.setText("网络不给力，稍后再试试吧～");
    }

    @Override
    public void onShow() {
        setTopImage(DrawableRes.image_wwn);
        messageView.setText("网络不给力，稍后再试试吧～");


    }

    @Override
    public void setRightButtonVisible(boolean b) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        if (b) {
            retryButton.setVisibility(View.VISIBLE);
        } else retryButton.setVisibility(View.GONE);
    }

    @Override
    public void setLeftButtonVisible(boolean b) {
        if (b) {
            showView();
        } else hideView();
    }

    /**
     * Only the top image tells the two error kinds apart: no network, or nothing to show. The view
     * stays as it is, where the left-button flag would hide it.
     */
    @Override
    public void setNetError(boolean netError) {
        setTopImage(netError ? DrawableRes.image_wwn : DrawableRes.image_wnr);
    }

    public void setMessage(String message) {
        setTitle(message);
    }

    public void setMessage(int resId) {
        setTitleResource(resId);
    }

    /** What the retry button does. */
    public void setRetryListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void showRetryButton(boolean show) {
        setRightButtonVisible(show);
    }
}

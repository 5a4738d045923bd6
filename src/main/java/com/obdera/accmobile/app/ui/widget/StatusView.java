/*
 * Loading indicator that shows a failure or empty state from layout_fail_view: a message, an icon
 * and a single action button. initView creates the three views the setters write to, so it must
 * run before them. The status field records which state was last shown and is changed only by
 * onShow, onHide and showError. Several methods are aliases that set the same message, button or
 * icon under different names.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.framework.util.UiUtil;

public class StatusView extends LoadingIndicator {
    /** What the view shows: nothing special, a failure, or an empty result. */
    public static final int NORMAL = 0;
    public static final int ERROR = 1;
    public static final int EMPTY = 2;

    /**
     * Starts at NORMAL and stays there until onShow, onHide or showError runs.
     */
    private int currentStatus = NORMAL;
    private TextView messageView;
    private ImageView iconView;
    private Button actionButton;

    public StatusView(Context ctx) {
        super(ctx);
    }

    @Override
    public void setRightText(CharSequence title) {
        // The base class's right text goes onto the single action button.
        this.actionButton.setText(title);
    }

    @Override
    public void setTitleResource(int resource) {
        this.messageView.setText(UiUtil.getString(resource));
    }
    @Override
    public void onShow() {
        // Switches to the failure state with the network icon.
        currentStatus = ERROR;
        this.setIconResource(R.drawable.network);
        this.messageView.setText("网络不给力，稍后再试试吧～");
    }

    @Override
    public void onHide() {
        // Switches to the empty state with the no-data icon; the message is the same one onShow
        // sets.
        currentStatus = EMPTY;
        this.setIconResource(R.drawable.no_data);
        this.messageView.setText("网络不给力，稍后再试试吧～");
    }

    @Override
    public void setTitle(CharSequence message) {
        this.messageView.setText(message);
    }

    public void setIconResource(int resId) {
        this.iconView.setImageResource(resId);
    }

    @Override
    public View initView() {
        View view = View.inflate(this._context, R.layout.layout_fail_view, null);

        this.messageView = (TextView) view.findViewById(R.id.tv_fail_message);
        this.actionButton = (Button) view.findViewById(R.id.btn_retry);
        this.iconView = (ImageView) view.findViewById(R.id.iv_retry);

        return view;
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        // The left, retry and action listener setters all attach to this one button.
        this.actionButton.setOnClickListener(listener);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        // INVISIBLE keeps the button's space, whereas setRetryVisible uses GONE and frees it.
        this.actionButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLeftButtonVisible(boolean visible) {
        // Left visibility shows or hides the whole view through showView and hideView, not the
        // button.
        if (visible) {
            this.showView();
        } else {
            this.hideView();
        }
    }

    /** Shows or hides the icon above the message. */
    public void showImage(boolean show) {
        this.iconView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setImage(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

    /** The view's root layout (layout_fail_view is a LinearLayout). */
    public LinearLayout getContentLayout() {
        return (LinearLayout) get_view();
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageDrawable(Drawable drawable) {
        // Places the drawable above the text at its intrinsic size.
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void clearMessageDrawable() {
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /** Shows the failure state with the given message. */
    public void showError(String message) {
        // Same failure state and icon as onShow, but with the caller's message.
        currentStatus = ERROR;
        showErrorImage();
        messageView.setText(message);
    }

    public void showErrorImage() {
        setIconResource(R.drawable.network);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setErrorText(String message) {
        messageView.setText(message);
    }

    public void setErrorMessage(String message) {
        messageView.setText(message);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void setRetryVisible(boolean visible) {
        // GONE removes the button from the layout, unlike setRightButtonVisible.
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRetryEnabled(boolean enabled) {
        actionButton.setEnabled(enabled);
    }

    public void setActionListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void showReloadButton(boolean show) {
        // showReloadButton and setButtonVisible both delegate here.
        setRetryVisible(show);
    }

    public TextView getErrorTextView() {
        return messageView;
    }

    public Button getRetryButton() {
        return actionButton;
    }

    public Button getRetryView() {
        return actionButton;
    }

    public void setButtonVisible(boolean visible) {
        setRetryVisible(visible);
    }

    public void setErrorIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }
}

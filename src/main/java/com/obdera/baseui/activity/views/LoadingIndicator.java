package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;

import com.obdera.baseui.widget.EmptyViewClickCallBack;

/**
 * Page state view that also carries title bar controls. Subclasses build the view in initView.
 */
public abstract class LoadingIndicator extends PageStateView {
    public LoadingIndicator(Context context) {
        super(context);
    }

    public abstract void setTitleResource(int resId);

    public abstract void setLeftClickListener(
            View.OnClickListener onClickListener);

    public abstract void setTitle(CharSequence title);

    public abstract void setLeftButtonVisible(boolean visible);

    public abstract void setRightText(CharSequence text);

    public abstract void setRightButtonVisible(boolean visible);

    /**
     * Empty hooks that subclasses may override.
     */
    public void onShow() {
    }

    public void onHide() {
    }

    /*
     * Error-state calls. As an error view the title is the message, the left click listener is the
     * retry action and the right button is the retry button, so these map onto the methods above.
     */

    public void setErrorText(String message) {
        setTitle(message);
    }

    public void setErrorText(int resId) {
        setTitleResource(resId);
    }

    public void setErrText(String message) {
        setErrorText(message);
    }

    public void setErrText(int resId) {
        setErrorText(resId);
    }

    public void setMessage(String message) {
        setErrorText(message);
    }

    public void setMessage(int resId) {
        setErrorText(resId);
    }

    public void setTipText(String message) {
        setErrorText(message);
    }

    public void showMessage(String message) {
        setErrorText(message);
    }

    public void showErrorMessage(String message) {
        setErrorText(message);
    }

    /** Shows the view with the given message. */
    public void showError(String message) {
        setErrorText(message);
        showView();
    }

    public void setRetryVisible(boolean visible) {
        setRightButtonVisible(visible);
    }

    public void showRetryButton(boolean visible) {
        setRetryVisible(visible);
    }

    public void showRetry(boolean visible) {
        setRetryVisible(visible);
    }

    public void setButtonVisible(boolean visible) {
        setRetryVisible(visible);
    }

    public void showRetryButton() {
        setRetryVisible(true);
    }

    public void hideRetryButton() {
        setRetryVisible(false);
    }

    public void setRetryListener(View.OnClickListener listener) {
        setLeftClickListener(listener);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setReloadListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnReloadListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setReloadVisible(boolean visible) {
        setRetryVisible(visible);
    }

    /** Clears the message and shows the retry button again, before the view is set up anew. */
    public void clearState() {
        setErrorText("");
        setRetryVisible(true);
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    /** Sets the retry button's text. */
    public void setButtonText(String text) {
        setRightText(text);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    /** The callback runs when the retry action is tapped. */
    public void setEmptyViewClickCallBack(final EmptyViewClickCallBack callBack) {
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onEmptyClick();
                }
            }
        });
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }

    public void setShowing(boolean showing) {
        setVisible(showing);
    }
}

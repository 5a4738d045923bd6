package com.obdera.baseui.activity.views;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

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

    /** Shows or hides the error image, which stands where the title bar's left button does. */
    public void setIconVisible(boolean visible) {
        setLeftButtonVisible(visible);
    }

    /** The no-network state: the error image shows; the caller sets the tip text. */
    public void showNoNetwork() {
        setIconVisible(true);
    }

    /** The nothing-to-show state: the error image shows; the caller sets the tip text. */
    public void showNoData() {
        setIconVisible(true);
    }

    public void showRetryButton() {
        setRetryVisible(true);
    }

    public void hideRetryButton() {
        setRetryVisible(false);
    }

    /** Error mode shows the retry button; the nothing-to-show mode hides it. */
    public void setErrorMode(boolean isError) {
        setRetryVisible(isError);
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

    /** Shows or hides the error state. */
    public void setErrorVisible(boolean visible) {
        setVisible(visible);
    }

    /** Shows or hides the loading state this view stands for. */
    public void setLoadingVisible(boolean visible) {
        setVisible(visible);
    }

    /** The no-network state shows the error image. */
    public void setNetError(boolean netError) {
        setIconVisible(netError);
    }

    /** Whether the retry action is offered. */
    public void setRetryEnabled(boolean enabled) {
        setRetryVisible(enabled);
    }

    public void setMessageText(String message) {
        setErrorText(message);
    }

    /** The nothing-to-show mode hides the retry button; error mode shows it. */
    public void setEmptyMode(boolean isEmpty) {
        setErrorMode(!isEmpty);
    }

    /** Shows the state view over the list (true) or hides it (false). */
    public void setLoading(boolean shown) {
        setVisible(shown);
    }

    /** Error mode (true) offers retry; false is the nothing-to-show mode. */
    public void setError(boolean isError) {
        setErrorMode(isError);
    }

    /** A short toast in this view's context. */
    public void showToast(String message) {
        if (_context != null && message != null) {
            Toast.makeText(_context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts the view back to its first state: no message, retry offered. */
    public void reset() {
        clearState();
    }

    /** Whether a reload is offered from this view. */
    public void setLoadable(boolean loadable) {
        setRetryVisible(loadable);
    }

    /** Shows the view with the given message. */
    public void show(String message) {
        showError(message);
    }
}

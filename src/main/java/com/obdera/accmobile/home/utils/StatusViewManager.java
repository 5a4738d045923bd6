/*
 * Owns a loading view and an error view for a screen and switches between them, so that showing
 * one hides the other. Both are built hidden in the constructor. The getters expose them to the
 * caller, and the show and hide methods drive them.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.app.ui.widget.LoadingView;
import com.obdera.accmobile.app.ui.widget.StatusView;

public class StatusViewManager {
    private LoadingView loadingView;
    private StatusView errorView;
    private Context context;

    /**
     * Both views start hidden; error content is centred and fills its parent.
     */
    public StatusViewManager(Context context) {
        this.context = context;
        loadingView = new LoadingView(context);
        loadingView.hideView();
        errorView = new StatusView(context);
        errorView.hideView();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        errorView.getContentLayout().setGravity(Gravity.CENTER);
        errorView.getContentLayout().setLayoutParams(params);
    }

    public StatusView getErrorView() {
        return errorView;
    }

    public void setRetryListener(View.OnClickListener click){
        // This listener goes on the whole error view, whereas setErrorClickListener sets the
        // listener of the retry control.
        errorView.get_view().setOnClickListener(click);
    }
    public void showError(String message) {
        if(loadingView != null) {
            loadingView.hideView();
        }
        if(errorView != null) {
            // A null or empty message falls back to a default prompt asking the user to tap to
            // retry.
            String msg = message == null || message.length()==0?"暂无信息，请点击重试":message;
            errorView.setErrorText(msg);
            errorView.showErrorImage();
            // The retry control is hidden here, so a tap is handled only by a listener set through
            // setRetryListener.
            errorView.setRetryVisible(false);
            errorView.showView();
        }
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public void setErrorClickListener(View.OnClickListener listener) {
        errorView.setRetryClickListener(listener);
    }

    public void hideErrorView() {
        if(errorView != null) {
            errorView.hideView();
        }

    }

    public void hideLoadingView(){
        if(loadingView != null){
            loadingView.hideView();
        }
    }
    public void showErrorView() {
        if(loadingView != null){
            loadingView.hideView();
        }
        if(errorView != null) {
            // Unlike showError, this leaves the error text, image and retry state as they were.
            errorView.showView();
        }

    }

    public void showLoadingView(){
        if(loadingView != null){
            loadingView.showView();
        }
        if(errorView != null){
            errorView.hideView();
        }
    }
}

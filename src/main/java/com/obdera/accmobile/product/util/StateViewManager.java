/*
 * Creates one loading view and one error view for a context, both hidden at first. It switches
 * between them so that a show call leaves the other view hidden: showErrorView hides loading
 * before showing the error, and showLoadingView does the reverse. The getters return the views
 * themselves, and this class never adds them to any parent.
 */
package com.obdera.accmobile.product.util;

import android.content.Context;

import com.obdera.accmobile.app.ui.widget.LoadingView;
import com.obdera.accmobile.app.ui.widget.StatusView;

public class StateViewManager {

    private Context context;
    /**
     * 加载页面
     */
    private LoadingView loadingView;

    /**
     * 错误页面
     */
    private StatusView errorView;

    public StateViewManager(Context context) {
        this.context = context;

        loadingView = new LoadingView(context);
        loadingView.hideView();

        errorView = new StatusView(context);
        errorView.hideView();
    }

    public StatusView getErrorView() {
        return errorView;
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.hideView();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hideView();
        }
    }

    /**
     * Hides loading first, so the error view never appears on top of a spinner that is still
     * showing.
     */
    public void showErrorView() {
        if (loadingView != null) {
            loadingView.hideView();
        }
        if (errorView != null) {
            errorView.showView();
        }

    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.showView();
        }
        if (errorView != null) {
            errorView.hideView();
        }
    }

}

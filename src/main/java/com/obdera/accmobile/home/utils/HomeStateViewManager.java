/*
 * Keeps a hidden loading view and a hidden error view for the home banner area and switches
 * between them, driven by HomeBannerLoader while it loads and parses. Callers must add the views
 * from the getters to their layout. Showing loading hides the error view, and showing an error
 * hides the loading view.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.home.widget.TitleButtonView;
import com.obdera.accmobile.home.widget.TitleImageView;
import com.obdera.accmobile.report.util.EmptyChecker;

/**
 * Banner等视图的加载、错误状态管理
 */
public class HomeStateViewManager {

    private Context context;
    private TitleImageView loadingView;
    private TitleButtonView errorView;

    public HomeStateViewManager(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        loadingView = new TitleImageView(this.context);
        loadingView.hideView();
        errorView = new TitleButtonView(this.context);
        errorView.hideView();
    }

    public TitleImageView getLoadingView() {
        return loadingView;
    }

    public TitleButtonView getErrorView() {
        return errorView;
    }

    public void setRetryListener(View.OnClickListener onClickListener) {
        // The retry action goes to the error view, which showErrorView and showErrorMessage make
        // visible.
        errorView.setRetryListener(onClickListener);
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.showView();
        }
        if (errorView != null) {
            errorView.hideView();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hideView();
        }
    }
    public void showErrorView() {
        if (loadingView != null) {
            loadingView.hideView();
        }
        if (errorView != null) {
            // The click_reload string replaces any earlier message on every call. Without a
            // context, the old text stays but the view is still shown.
            if (context!=null) errorView.setMessage(context.getString(com.obdera.accmobile.R.string.click_reload));
            errorView.showView();
        }
    }

    public void showErrorMessage(String text) {
        if (loadingView != null) {
            loadingView.hideView();
        }
        if (errorView == null) {
            return;
        }
        // Non-empty text is shown as given. Empty text falls back to the empty_view string, unlike
        // showErrorView, which uses click_reload. Without a context, the error view stays hidden
        // even though loading has been hidden.
        if (!EmptyChecker.isEmpty(text)) {
            errorView.setMessage(text);
            errorView.showView();
        } else {
            if (context!=null) {
                String empty = context.getString(com.obdera.accmobile.R.string.empty_view);
                errorView.setMessage(empty);
                errorView.showView();
            }
        }
    }
}

/*
 * Owns two overlay views for a screen: a loading view, and one status view that serves as both the
 * empty state and the error state. Both are created hidden and clickable when the helper is built.
 * Callers fetch them through the getters to place them in a layout, then switch between loading,
 * message and content through the show and hide methods. Each show method hides the other overlay,
 * so after it only that overlay is visible. The many alias methods just forward to these core
 * methods.
 */
package com.obdera.accmobile.home.utils;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.report.util.EmptyChecker;

/**
 * 空状态管理类
 */
public class EmptyStateHelper {

    private Context context;
    private EmptyStateView loadingView;
    private StatusView emptyView;

    public EmptyStateHelper(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        loadingView = new EmptyStateView(this.context);
        // Clickable overlays consume touches, so taps don't reach the content underneath while
        // loading or a status message is showing.
        loadingView.get_view().setClickable(true);
        loadingView.hideView();
        emptyView = new StatusView(this.context);
        emptyView.get_view().setClickable(true);
        emptyView.hideView();
    }

    public EmptyStateView getLoadingView() {
        return loadingView;
    }

    public StatusView getEmptyView() {
        return emptyView;
    }

    /**
     * The retry action is bound to the single status view, so it applies to both the empty state
     * and the error state.
     */
    public void setRetryListener(View.OnClickListener onClickListener) {
        emptyView.setActionListener(onClickListener);
    }

    /**
     * The error view is the same view as the empty view: one failure view shows either state.
     */
    public StatusView getErrorView() {
        return emptyView;
    }

    public void setOnRetryClickListener(View.OnClickListener onClickListener) {
        setRetryListener(onClickListener);
    }

    /** Same as {@link #getLoadingView()}. */
    public EmptyStateView getLoadingLayout() {
        return loadingView;
    }

    /** Same as {@link #getLoadingView()}. */
    public EmptyStateView getLoadingState() {
        return loadingView;
    }

    /** Same as {@link #getErrorView()}. */
    public StatusView getErrorLayout() {
        return emptyView;
    }

    /** Same as {@link #getErrorView()}. */
    public StatusView getErrorState() {
        return emptyView;
    }

    /** Same as {@link #showEmptyView()}. */
    public void showErrorView() {
        showEmptyView();
    }

    /** Same as {@link #showContent()}. */
    public void dismiss() {
        showContent();
    }

    public void showLoading() {
        showLoadingView();
    }

    public void hideLoading() {
        hideLoadingView();
    }

    public void showEmpty() {
        showEmptyView();
    }

    /**
     * Error text goes to the same status view; an empty message falls back to the default
     * empty-state string inside showMessage.
     */
    public void showError(String message) {
        showMessage(message);
    }

    /**
     * Hides both the loading and the empty view, so the content beneath shows.
     */
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
    }

    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.showView();
        }
        if (emptyView != null) {
            emptyView.hideView();
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.hideView();
        }
    }
    public void showEmptyView() {
        if (loadingView != null) {
            loadingView.hideView();
        }
        if (emptyView != null) {
            // The default empty-state string is set again on every call, which overwrites any text
            // an earlier showMessage left. Without a context, the previous message stays.
            if (context!=null) emptyView.setMessage(context.getString(com.obdera.accmobile.R.string.empty_view));
            emptyView.showView();
        }
    }
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.hideView();
        }
    }
    public void showMessage(String text) {
        if (loadingView != null) {
            loadingView.hideView();
        }
        if (emptyView == null) {
            return;
        }
        // Non-empty text is shown as given, and empty text falls back to the default string. When
        // the context is null and the text is empty, nothing is shown, even though the loading
        // view has already been hidden.
        if (!EmptyChecker.isEmpty(text)) {
            emptyView.setMessage(text);
            emptyView.showView();
        } else {
            if (context!=null) {
                String empty = context.getString(com.obdera.accmobile.R.string.empty_view);
                emptyView.setMessage(empty);
                emptyView.showView();
            }
        }
    }
}

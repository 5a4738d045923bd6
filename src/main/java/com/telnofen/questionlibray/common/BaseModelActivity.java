package com.telnofen.questionlibray.common;

import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.telnofen.questionlibray.common.widget.LoadingView2;
import com.telnofen.questionlibray.common.widget.StatusView;

/**
 * 问答部分基础Activity，主要是配置Loading View和TitleBar
 */
public abstract class BaseModelActivity extends BaseActivity {

    @Override
    public LoadingIndicator createLoadingIndicator() {
        return new StatusView(this);
    }

    @Override
    public LoadingView createLoadingView() {
        return new LoadingView2(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return new com.telnofen.questionlibray.common.widget.TitleBar(this);
    }

    /** Shows the error view over the page and hides the loading view. */
    public void showErrorState() {
        showErrorView();
    }

    /** Hides the error and loading views, leaving the page's own content. */
    public void resetState() {
        hideErrorView();
        hideLoadingView();
    }

    /** The nothing-to-show state uses the error view; the caller sets its message. */
    public void showEmptyView() {
        showErrorView();
    }

    public void hideEmptyView() {
        hideErrorView();
    }

    public void showEmpty() {
        showEmptyView();
    }

    /**
     * Left empty so subclasses need not set up listeners.
     */
    @Override
    protected void setupListeners() {
    }
}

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

    /**
     * Left empty so subclasses need not set up listeners.
     */
    @Override
    protected void setupListeners() {
    }
}

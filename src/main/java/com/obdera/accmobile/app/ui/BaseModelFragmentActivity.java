package com.obdera.accmobile.app.ui;

import android.os.Bundle;

import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 公共基类（FragmentActivity）：提供标题栏、错误页和加载页，子类实现 setContentView、init、findViews、
 * setListeners、updateUI 等模板方法；界面建好后调用 loadData 加载数据。
 */
public abstract class BaseModelFragmentActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the template steps of the base class, so the views are in place.
        loadData();
    }

    /**
     * 加载数据；在 onCreate 的最后调用一次，子类也可在重试时再调用
     */
    protected void loadData() {
    }

    @Override
    public LoadingIndicator createErrorView() {
        return new StatusView(this);
    }

    @Override
    public LoadingView createLoadingView() {
        return new EmptyStateView(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    /**
     * 刷新界面；不需要的子类可不实现
     */
    @Override
    protected void updateUI() {
    }

    /**
     * 释放资源
     */
    @Override
    protected void release() {
    }
}

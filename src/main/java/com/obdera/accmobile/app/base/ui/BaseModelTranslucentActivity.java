/*
 * Lets the title bar extend under a translucent status bar and gives BaseActivity the project's
 * title bar, error view and loading view. The remaining overrides are empty, so subclasses get no
 * extras parsing or release work from here.
 */
package com.obdera.accmobile.app.base.ui;

import android.os.Build;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.framework.util.StatusBarUtil;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;

/**
 * 适应沉浸式
 */
public abstract class BaseModelTranslucentActivity extends BaseActivity {
    /**
     * Read in findViews, so a subclass must clear it before that runs to keep the normal status
     * bar.
     */
    protected boolean translucentEnabled = true;


    @Override
    protected void initExtras() {

    }

    @Override
    protected void findViews() {
        // Applies only from API 19 with a title bar that has a parent, and that parent must be a
        // FrameLayout. Padding it by the status bar height keeps the title below the translucent
        // bar, and title_bg colors the space behind it.
        if (translucentEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && titleBar != null && titleBar.get_view().getParent() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ((FrameLayout) titleBar.get_view().getParent())
                    .setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
            ((FrameLayout) titleBar.get_view().getParent())
                    .setBackgroundColor(getResources().getColor(R.color.title_bg));
        }
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected void release() {

    }

    @Override
    public LoadingIndicator createErrorView() {
        return new StatusView(this);
    }

    @Override
    public TextTitleBar createLoadingView() {
        return new EmptyStateView(this);
    }


}

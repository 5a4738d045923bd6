/*
 * Base for app screens built on BaseActivity. It supplies the app's title bar, error and loading
 * views and styles the status bar after creation. On every resume it queries hotfix patches and
 * checks for sign-out, and on destroy it disposes the Rx subscriptions collected through
 * addDisposable.
 */
package com.obdera.accmobile.app.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.analytics.HotfixManager;
import com.obdera.accmobile.login.ui.view.MessageToast;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StatusBarUtil;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 公共基类
 */
public abstract class BaseModelActivity extends BaseActivity {
    private io.reactivex.disposables.CompositeDisposable disposables;
    protected boolean statusBarEnabled = true;

    /****************************** RX ******************************************/

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Created lazily, so nothing is disposed if no subscription was ever added.
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 显示消息
     */
    public void showMessage(String msg) {
        MessageToast messageToast = new MessageToast(this, msg);
        messageToast.show();
    }

    /****************************** UI ******************************************/

    @Override
    public LoadingIndicator createErrorView() {
        return new StatusView(this);
    }

    @Override
    public TextTitleBar createLoadingView() {
        return new EmptyStateView(this);
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    /****************************** LIFECYCLE ******************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so statusBarEnabled must already be false by then to
        // skip styling; later changes have no effect unless setupStatusBar is called again.
        setupStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state that setupStatusBar set up.
        ImmersionBar.with(this).destroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, before any subclass code placed after super.onResume.
        HotfixManager.queryPatch(false);
        checkLoginOut();
    }

    /**
     * Called once the page's data has been loaded again; does nothing unless overridden.
     */
    public void onPageRefresh() {
    }

    /**
     * Runs on every resume; screens that must react to the account being signed out elsewhere
     * override it.
     */
    protected void checkLoginOut() {
    }

    /**
     * 释放资源
     */
    @Override
    protected void release() {}

    protected void setupStatusBar() {
        // Styling is skipped when StatusBarUtil reports no support or a subclass has turned it
        // off.
        if (StatusBarUtil.isSupported() && statusBarEnabled) {
            // Makes the status bar transparent, tints it with status_bar_color and gives it dark
            // icons, while fitsSystemWindows keeps content out from under it.
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarColor(R.color.status_bar_color)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.1f)
                    .init();
        }
    }

}

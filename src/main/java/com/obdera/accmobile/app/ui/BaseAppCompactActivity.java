/*
 * Base activity that wraps every screen in a shared frame with a title slot and a content slot.
 * onCreate calls the subclass's setContentView(), which is expected to call setContentView(int).
 * That overload loads the frame, inflates the given layout into the content slot and stacks hidden
 * error and loading views above it. onCreate then pushes the activity onto ActivityStack and runs
 * init, findViews, setListeners and updateUI in that order. Resume and pause times add whole
 * seconds of viewing to a stored running total.
 */
package com.obdera.accmobile.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.obdera.accmobile.app.ui.widget.EmptyStateView;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.share.ActivityResultHelper;
import com.obdera.webcast.R;
import app.support.ActivityStack;
import app.support.Preferences;
import lib.base.support.util.log.LogHelper;
import app.analytics.page.PageTracker;

/**
 * 公共基类
 */
public abstract class BaseAppCompactActivity extends AppCompatActivity {
    protected Context context;
    protected TitleBar titleBar;
    protected LoadingIndicator errorView;
    protected TextTitleBar loadingView;
    protected String TAG = "BaseAppCompactActivity";
    /**
     * Set on each resume and read on pause to measure how long the screen was shown.
     */
    protected long startTime = 0;
    private FrameLayout titleContainer;
    private FrameLayout contentContainer;

    /**
     * 添加frag
     *
     * @param f
     */
    protected void addFragment(Fragment f) {
        // Every fragment helper here ignores a null fragment, and the overloads without an id use
        // the base_content slot.
        if (f != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_content, f).commit();
        }
    }

    protected void addFragment(Fragment f, int id) {
        if (f != null) {
            getSupportFragmentManager().beginTransaction().add(id, f).commit();
        }
    }

    /**
     * 添加frag
     *
     * @param f
     */
    protected void addFragment(Fragment f, int id, String tag) {
        if (f != null) {
            getSupportFragmentManager().beginTransaction().add(id, f, tag).commit();
        }
    }

    protected void addFragment(Fragment f, String tag) {
        if (f != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_content, f, tag).commit();
        }
    }

    /**
     * Subclasses may override these factories, and a null result means that view is not added.
     */
    public LoadingIndicator createErrorView() {
        return new StatusView(this);
    }

    public TextTitleBar createLoadingView() {
        return new EmptyStateView(this);
    }

    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Removal follows super.finish and pairs with the push done in onCreate.
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 隐藏Fragment
     */
    protected void hideFragment(Fragment f) {
        // Commits only while the fragment is showing, avoiding a transaction that changes nothing.
        if (f != null && f.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(f).commit();
        }
    }

    /**
     * 初始化
     */
    protected abstract void init();

    /**
     * Requires titleContainer and contentContainer, which only setContentView(int) assigns, so it
     * cannot be called on its own.
     */
    protected void initBaseView(int contentId) {
        titleBar = createTitleBar();
        errorView = createErrorView();
        loadingView = createLoadingView();
        if (titleBar != null) {
            titleContainer.addView(titleBar.get_view());
        }
        View contentView = getLayoutInflater().inflate(contentId, null);
        contentContainer.addView(contentView);
        // Later children sit above earlier ones in a FrameLayout, so the loading view, when shown,
        // covers both the error view and the content.
        if (errorView != null) {
            errorView.hideView();
            contentContainer.addView(errorView.get_view());
        }
        if (loadingView != null) {
            loadingView.hideView();
            contentContainer.addView(loadingView.get_view());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper.handleResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is still null and TAG still holds its default while the layout is built, so code
        // reached from setContentView should use this rather than context.
        setContentView();
        TAG = this.getClass().getName();
        context = this;
        ActivityStack.getInstance().push(this);
        init();
        findViews();
        setListeners();
        updateUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs after the framework's onDestroy has returned.
        release();
        LogHelper.info(TAG, "销毁");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogHelper.info(TAG, "暂停");
        PageTracker.onPagePause(context);
        long tempAppTime = Preferences.getInstance().getAppStartTime();
        long endTime = System.currentTimeMillis();
        // Integer division drops the remainder: resumed at 10000 ms and paused at 12999 ms adds 2
        // seconds.
        long browseTime = (endTime - startTime) / 1000;
        // Adds this screen's viewing seconds to the value stored as AppStartTime, so it
        // accumulates across every screen.
        Preferences.getInstance().setAppStartTime(tempAppTime + browseTime);
        LogHelper.info(TAG, "界面显示时长：" + browseTime + "秒");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogHelper.info(TAG, "重新显示");
        PageTracker.onPageResume(context);
        startTime = System.currentTimeMillis();
    }

    /**
     * 释放资源
     */
    protected abstract void release();

    /**
     * 移除Fragment
     */
    protected void removeFragment(Fragment f) {
        if (f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
    }

    /**
     * 替代frag
     */
    protected void replace(Fragment f) {
        if (f != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.base_content, f).commit();
    }

    /**
     * 替代frag
     *
     * @param f
     * @param id
     */
    protected void replace(Fragment f, int id) {
        if (f != null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            id,
                            f).commit();
    }

    protected abstract void setContentView();

    @Override
    public void setContentView(int layoutResId) {
        // Any layout id passed in is placed inside the shared frame instead of replacing it.
        super.setContentView(R.layout.activity_base_app_compact);
        titleContainer = (FrameLayout) findViewById(R.id.base_title);
        contentContainer = (FrameLayout) findViewById(R.id.base_content);
        initBaseView(layoutResId);
    }

    /**
     * 设置监听器
     */
    protected abstract void setListeners();

    /**
     * 显示Fragment
     */
    protected void showFragment(Fragment f) {
        if (f != null && !f.isVisible()) {
            // Commits only while the fragment is hidden.
            getSupportFragmentManager().beginTransaction().show(f).commit();
        }
    }

    /**
     * 更新UI
     */
    protected abstract void updateUI();

    /**
     * 查找变量
     */
    protected abstract void findViews();

}

/*
 * Base activity for player screens that wires together an MVP presenter, ButterKnife views,
 * EventBus registration and a lifecycle registry. onCreate runs the subclass hooks in a fixed
 * order, and onDestroy detaches the presenter, unbinds the views and unregisters from EventBus.
 */
package com.obdera.accmobile.newplayer.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.obdera.framework.util.ToastUtil;
import com.obdera.webcast.R;
import com.gyf.barlibrary.ImmersionBar;

import org.simple.eventbus.EventBus;

public abstract class AbstractBasePlayerActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView, LifecycleOwner {
    public P presenter;
    /**
     * getLifecycle returns this registry. It can be passed to bindAndObserve, which adds the
     * service's player view to it as an observer.
     */
    public LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void loadData();

    public abstract void setupListeners();

    @Override
    public void showToast(String message) {
        ToastUtil.show(this,message);
    }

    protected void setImmersiveStatusBar(boolean fitSystem) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.black).fitsSystemWindows(fitSystem)
                .statusBarDarkFont(false).init();
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window's fullscreen flag is cleared in portrait and set in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 19 and below the status bar setup is skipped. On newer versions the bar fits
        // system windows only in portrait.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }

        setImmersiveStatusBar(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife binds it. The presenter is created and attached,
        // with this activity as both view and context, before setupListeners, init and loadData
        // run, so those hooks can use it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attachView(this, this);
        EventBus.getDefault().register(this);
        setupListeners();
        init();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (presenter != null)
            presenter.detachView(false);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}

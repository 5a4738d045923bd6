/*
 * Abstract activity base that adds skin switching to screens built on BaseModelActivity by handing
 * lifecycle events to a SkinActivityDelegate. onCreate builds the delegate from overridable hooks
 * for full screen, translucency and the status-bar colour resource, and attaches it before the
 * superclass runs. Each later lifecycle callback runs the superclass first and then forwards the
 * same event to the delegate.
 */
package com.obdera.accmobile.widget.skinloader.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;

import app.skin.SkinView;

/**
 * 如果有页面不需要实现换肤功能则直接继承BaseActivity（项目原有的框架）
 */
public abstract class SkinBaseActivity extends BaseModelActivity implements SkinView {
    private SkinActivityDelegate mSkinDelegate;
    /**
     * 第一次加载皮肤
     */
    private boolean isResultBeCompontents = true;

    /**
     * Colour resource passed to the delegate as the status-bar colour; subclasses override it to
     * use a different one.
     */
    protected int getSkinThemeId() {
        return R.color.skin_status_bar;
    }

    /**
     * 是否有透明启动界面背景
     */
    public boolean isSkinTranslucent() {
        return false;
    }

    /**
     * 是否全屏
     */
    public boolean isSkinFullScreen() {
        return false;
    }

    /**
     * Required by SkinView; this base does nothing here.
     */
    @Override
    public void apply() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        SkinActivityDelegate delegate = new SkinActivityDelegate();
        // The hook results are read only once, while the delegate is built, so changing them later
        // has no effect on this activity.
        delegate.setFullScreen(isSkinFullScreen());
        delegate.setTranslucent(isSkinTranslucent());
        delegate.setStatusBarColor(getSkinThemeId());
        delegate.setSkinEnabled(true);
        mSkinDelegate = delegate;
        // The delegate is stored and attached before super.onCreate, so it exists when any later
        // lifecycle method forwards to it.
        mSkinDelegate.attach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is torn down only after the superclass has finished its own destroy work.
        mSkinDelegate.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSkinDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // applySkin runs only on the first resume of this instance. Later resumes only forward onResume.
        if (isResultBeCompontents) {
            mSkinDelegate.applySkin();
            isResultBeCompontents = false;
        }
        mSkinDelegate.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSkinDelegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSkinDelegate.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mSkinDelegate.onWindowFocusChanged(hasFocus);
    }
}

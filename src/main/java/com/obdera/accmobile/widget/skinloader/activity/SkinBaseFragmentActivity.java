/*
 * Abstract activity base that adds skin switching to screens built on BaseModelFragmentActivity by
 * handing lifecycle events to a SkinActivityDelegate. onCreate builds the delegate from
 * overridable hooks for full screen, translucency and the status-bar colour, and attaches it
 * before the superclass runs; a failed attach is caught so the screen still opens. Each later
 * lifecycle callback runs the superclass first, forwards the event to the delegate, and for most
 * steps logs it under the tag "--->".
 */
package com.obdera.accmobile.widget.skinloader.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import app.skin.SkinView;
import app.skin.manager.SkinManager;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;

/**
 * 本项目中所有的Activity都应该继承该Activity（除了启动界面）并实现对换肤资源的指定，否则程序可能会出现换肤类异常，
 */
public abstract class SkinBaseFragmentActivity extends BaseModelFragmentActivity implements SkinView {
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
     * Whether the screen takes the skin; screens built on this class do.
     */
    public boolean enableSkin() {
        return true;
    }

    /**
     * Whether the status bar takes the skin as well.
     */
    public boolean enableStatusBarSkin() {
        return true;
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
        delegate.setFullScreen(isSkinFullScreen());
        delegate.setTranslucent(isSkinTranslucent());
        delegate.setStatusBarColor(getSkinThemeId());
        // Skinning is switched on with a literal true; enableSkin and enableStatusBarSkin are not
        // consulted in this method.
        delegate.setSkinEnabled(true);
        mSkinDelegate = delegate;
        // A NullPointerException from attach prints its trace and resets the SkinManager
        // singleton; any other exception is only printed. Either way super.onCreate still runs, so
        // the activity opens without a working attach.
        try {
            mSkinDelegate.attach(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
            SkinManager.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        // Each lifecycle step is logged under the same tag, giving a trace of the order of calls.
        Log.d("--->", "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSkinDelegate.onDestroy();
        Log.d("--->", "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSkinDelegate.onPause();
        Log.d("--->", "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // applySkin runs only on the first resume of this instance. Later resumes just forward onResume.
        if (isResultBeCompontents) {
            mSkinDelegate.applySkin();
            isResultBeCompontents = false;
        }
        mSkinDelegate.onResume();
        Log.d("--->", "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSkinDelegate.onStart();
        Log.d("--->", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSkinDelegate.onStop();
        Log.d("--->", "onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are forwarded to the delegate but, unlike the other callbacks, not logged.
        mSkinDelegate.onWindowFocusChanged(hasFocus);
    }

}

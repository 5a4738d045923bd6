package com.obdera.accmobile.widget.skinloader.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.WindowManager;

import app.skin.SkinView;
import app.skin.manager.SkinManager;

/**
 * Does the skin work of a skinnable screen: sets up its window (full screen, translucent, status
 * bar colour), keeps it on the skin manager's list while it lives, and applies the current skin to
 * its views.
 */
public class SkinActivityDelegate {

    private Activity activity;
    private boolean fullScreen;
    private boolean translucent;
    private int statusBarColorId;
    private boolean skinEnabled;

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }

    /** The colour resource of the status bar; 0 leaves it as the theme has it. */
    public void setStatusBarColor(int colorId) {
        this.statusBarColorId = colorId;
    }

    /** Whether the screen follows skin changes. */
    public void setSkinEnabled(boolean skinEnabled) {
        this.skinEnabled = skinEnabled;
    }

    /** Sets up the screen's window; runs before the screen's content is set. */
    public void attach(Activity activity) {
        this.activity = activity;
        if (fullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (translucent) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (statusBarColorId != 0 && !fullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(statusBarColorId));
        }
        if (skinEnabled && activity instanceof SkinView) {
            SkinManager.getInstance().addObserver((SkinView) activity);
        }
    }

    /** Applies the current skin to every view of the screen. */
    public void applySkin() {
        if (skinEnabled && activity != null) {
            SkinManager.getInstance().applySkin(activity.getWindow().getDecorView(), true);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onDestroy() {
        if (activity instanceof SkinView) {
            SkinManager.getInstance().removeObserver((SkinView) activity);
        }
        activity = null;
    }
}

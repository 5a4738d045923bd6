/*
 * Shows a download panel as a transparent full-screen overlay that slides in from the bottom edge.
 * launch starts it from an Activity; on Lollipop and later it passes a scene-transition bundle, so
 * the Slide transitions set in setContentView run. findViews places a DownloadFragment in the
 * download_view container. Both the back key and a tap on download_top finish the screen with the
 * play_menu_out exit animation.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.hlsplayer.fragment.DownloadFragment;
import com.obdera.baseui.activity.views.TitleBar;

public class PlayerMenuActivity extends BaseModelFragmentActivity {
    private FrameLayout downloadTop;

    /**
     * Does nothing for a null context or one that is not an Activity, because the transition
     * options are built from an Activity.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation((Activity) context);
            context.startActivity(new Intent(context, PlayerMenuActivity.class), activityOptions.toBundle());
        } else {
            context.startActivity(new Intent(context, PlayerMenuActivity.class));
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // The overlay has no title bar.
        return null;
    }

    @Override
    protected void findViews() {
        downloadTop = (FrameLayout) findViewById(R.id.download_top);
        addFragment(new DownloadFragment(), R.id.download_view);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called right after finish, this sets no enter animation (0) and play_menu_out for the
        // screen that is leaving.
        overridePendingTransition(0, R.anim.play_menu_out);
    }

    @Override
    protected void setContentView() {
        // NOT_TOUCH_MODAL lets touches outside this window go to the windows behind it, and
        // WATCH_OUTSIDE_TOUCH still reports those touches here. The transparent background keeps
        // the screen underneath visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // android 5.0版本设置过渡动画
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slideIn = new Slide();
            // Each slide lasts 1000 ms. The panel enters from the bottom edge, and the return
            // transition uses the top edge.
            slideIn.setDuration(1000);
            slideIn.setSlideEdge(Gravity.BOTTOM);
            slideIn.setMode(Slide.MODE_IN);
            getWindow().setEnterTransition(slideIn);
            Slide slideOut = new Slide();
            slideOut.setDuration(1000);
            slideOut.setSlideEdge(Gravity.TOP);
            slideOut.setMode(Slide.MODE_OUT);
            getWindow().setReturnTransition(slideOut);
        }
        setContentView(R.layout.player_menu_activity);

    }

    @Override
    protected void setListeners() {
        // A tap on the top area closes the panel the same way the back key does.
        downloadTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
                overridePendingTransition(0, R.anim.play_menu_out);
            }
        });
    }

    @Override
    protected void updateUI() {

    }
}

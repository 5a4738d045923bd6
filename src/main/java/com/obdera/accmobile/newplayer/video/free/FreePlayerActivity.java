/*
 * Free player screen that shows an introduction card under the video. On top of the base intent
 * data it reads from, brief and summary, and it uses activity_vlc_base_player as its layout. The
 * bottom card and the part-loading view are the two views registered with showOnly, so each show
 * method makes one visible and hides the other.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.content.Intent;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.widget.PartLoadingView;

public class FreePlayerActivity extends BaseFreePlayerActivity {

    @Bind(R.id.player_card)
    protected FrameLayout mPlayerBottomView;
    @Bind(R.id.loading_part_view)
    protected PartLoadingView mPartLoadingView;
    public static int currentMode;
    public static int defaultMode = 1;
    private PlayerIntroduceView introduceView;
    private int from;
    private String brief = "";
    private String summary = "";

    @Override
    public void setupListeners() {
        super.setupListeners();
        // getStringExtra sets brief or summary to null when that extra is missing, replacing the
        // "" default.
        Intent intent = getIntent();
        if (null != intent) {
            from = intent.getIntExtra("from", 0);
            brief = intent.getStringExtra("brief");
            summary = intent.getStringExtra("summary");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vlc_base_player;
    }

    @Override
    public void showBottomView() {
        super.showBottomView();
        showOnly(mPlayerBottomView);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        showOnly(mPartLoadingView);
    }

    @Override
    protected void init() {
        // super.init must run first because it creates viewList. mPlayerBottomView and
        // mVideoPlayerView are used without null checks, so they must already be bound.
        super.init();
        viewList.add(mPlayerBottomView);
        introduceView = new PlayerIntroduceView(this);
        mPlayerBottomView.addView(introduceView);
        introduceView.setIntroduction(from, webUrl, brief, summary);
        viewList.add(mPartLoadingView);
        // The loading view is shown and then at once replaced by the bottom card, so the card is
        // what stays visible.
        showLoadingView();
        mVideoPlayerView.setOnButtonClickListener(new VideoHelpCallback(this));
        // This activity, as an IVideoStateListener, receives the player's state callbacks.
        mVideoPlayerView.setIVideoStateListener(this);
        showBottomView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player adjusts itself and the bottom card for the new orientation before the base
        // class handles the change.
        if (null != mVideoPlayerView) {
            mVideoPlayerView.adjustForOrientation(newConfig, mVideoPlayerView, mPlayerBottomView);
        }
        super.onConfigurationChanged(newConfig);
    }
}

/*
 * Runs the education video player screen. setupListeners reads the video list, courseware, free
 * flag and video index from the launching Intent. init then hands these values and the player view
 * to EduPresenter and registers a paper view with it, so setupListeners must run before init. The
 * remaining overrides are player-view callbacks: they pause for an exam, prepare and seek or play
 * the media, show a timeout dialog, and refresh media checks.
 */
package com.obdera.accmobile.jijiao.newplayer.view.impl;

import android.app.AlertDialog;
import android.content.Intent;

import butterknife.Bind;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.player.listener.PlaybackCallbacks;
import com.obdera.accmobile.player.checkpoint.CheckPointHelper;
import com.obdera.accmobile.edu.player.presenter.impl.EduPresenter;
import com.obdera.accmobile.edu.player.view.contract.EduPlayerView;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.newplayer.base.AbstractBasePlayerActivity;
import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;

import java.util.List;

public class EduPlayerActivity extends AbstractBasePlayerActivity<EduPresenter>
        implements EduPlayerView, PlaybackCallbacks.PlaybackListener {
    private Cware cware;
    private String videoIndex;
    private List<Video> videoList;
    private AlertDialog alertDialog;
    private DLPaperView paperView;
    @Bind(R.id.videoView)
    protected BizVideoPlayerView mVideoPlayerView;

    private boolean isFree = false;

    @Override
    protected EduPresenter createPresenter() {
        return new EduPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void init() {
        // Uses the fields filled by setupListeners; if the Intent was null they are still null, or
        // false for isFree.
        presenter.initPlayer(mLifecycleRegistry, mVideoPlayerView, videoList, cware, videoIndex, isFree);
        initPaperView();
    }

    @Override
    public void setupListeners() {
        Intent i = getIntent();
        if (i != null) {
            // getSerializableExtra returns null for a missing key, and that null is passed on
            // unchanged.
            videoList = (List<Video>) i.getSerializableExtra("video_list");
            cware = (Cware) i.getSerializableExtra("cware");
            // Defaults to false when the launching Intent has no tag_free extra.
            isFree = i.getBooleanExtra("tag_free", false);
            videoIndex = getIntent().getStringExtra("videoindex");
        }
        // The player's back closes it through the presenter, which keeps the study record.
        mVideoPlayerView.setPhoneButtonListener(presenter::exitPlayer);
    }


    @Override
    public void setPlayerModel(CheckPointHelper checkPointHelper) {
        // Does nothing without a helper. With one, playback pauses before the helper shows its
        // exam over the player.
        if (checkPointHelper != null) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.pause();
                checkPointHelper.showExam(this, mVideoPlayerView);
            }

        }
    }

    private void initPaperView() {
        // The existing paper view is reused, so repeated calls create only one per activity
        // instance.
        if (paperView == null) {
            paperView = new DLPaperView(this);
        }
        attachPaperView(paperView);
    }

    /**
     * 管理试卷View
     */
    public void attachPaperView(DLPaperView paperView) {
        // When presenter is null the paper view is never registered.
        if (presenter != null) {
            presenter.setBizManagerPaperView(this, paperView);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void resumePlayback() {
        if (mVideoPlayerView != null && presenter != null) {
            // Prepares the media again and then seeks to the value the presenter returns from
            // getDuration, so playback starts from that point rather than the beginning.
            mVideoPlayerView.prepareMedia();
            mVideoPlayerView.seekTo(presenter.getDuration());
        }
    }

    @Override
    public void pausePlayback() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.prepareMedia();
            mVideoPlayerView.play();

        }
    }

    @Override
    public void setControlDelay(int secTime) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.pause();
        }
        // The dialog is built only on the first call and reused afterwards, so its title keeps the
        // secTime given the first time.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .create();
            // secTime is substituted into the timeout_msg format string.
            alertDialog.setTitle(String.format(getString(R.string.timeout_msg), secTime));
            // The only button resumes play and asks the presenter to load the control delay again
            // (see PlayerDialogClickListener).
            alertDialog.setButton(getString(R.string.play_free_continue), new PlayerDialogClickListener(this));
        }

        alertDialog.show();
    }

    @Override
    public void refresh() {
        // Refreshes only when the stored media-check preference equals 1; any other value leaves
        // the player unchanged.
        if (UserPrefs.getInstance().getMediaCheck() == 1) {
            if (mVideoPlayerView != null) {
                mVideoPlayerView.refreshMediaCheck();
            }
        }
    }

}

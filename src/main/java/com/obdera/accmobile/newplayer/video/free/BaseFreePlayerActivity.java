/*
 * Base activity for the free video player, which drives playback through FreePlayerPresenter.
 * setupListeners reads the intent and picks one of three sources: a ware list with a start index,
 * a single ProxyVideo, or plain url, title and webUrl extras. onResume starts playback from that
 * source, and onPause saves the position so the next resume continues from there. onStart and
 * onStop bracket task tracking through PlayerTaskUtil. Subclasses supply the layout and the views
 * that showOnly switches.
 */
package com.obdera.accmobile.newplayer.video.free;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.Bind;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.hlsplayer.entity.ProxyVideo;
import com.obdera.accmobile.newplayer.base.AbstractBasePlayerActivity;
import com.obdera.accmobile.playertask.PlayerTaskUtil;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.briderix.base.video.VideoPlayerView;

import com.obdera.framework.log.LogUtil;
import app.media.player.listener.VideoStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @file BaseFreePlayerActivity
 * @brief 播放器基类
 */
public class BaseFreePlayerActivity extends AbstractBasePlayerActivity<FreePlayerPresenter> implements FreePlayerContract, VideoStateListener.IVideoStateListener {


    /**
     * Empty until setupListeners runs; the plain-extras path overwrites them through
     * getStringExtra, which returns null for a missing extra.
     */
    protected String webUrl = "";
    protected String videoUrl = "";
    protected String title = "";
    protected int videoType;
    protected Intent intent;
    /**
     * Views that showOnly switches; the list is created in init and filled by subclasses.
     */
    protected ArrayList<View> viewList;
    @Bind(R.id.video_player)
    protected VideoPlayerView mVideoPlayerView;
    /**
     * Second mode selector, read from the "BaseFreePlayerActivity" extra; with type 2, a value of
     * 0 means ware list and 1 means single video.
     */
    public int playMode;
    private int videoIndex;
    private List<MakeUpWare.WareListEntity> wareList;
    /**
     * Saved in onPause and handed to attachVideo in onResume; reset to 0 whenever the intent is
     * read.
     */
    private int playPosition = 0;

    @Override
    protected FreePlayerPresenter createPresenter() {
        return new FreePlayerPresenter();
    }

    @Override
    public void setupListeners() {
        // videoType and playMode must be set before loadIntentData, which tests both. For example,
        // type 2 with mode 1 reads the "video" extra and skips the plain extras.
        intent = getIntent();
        if (null != intent) {
            videoType = intent.getIntExtra("type", 0);
            playMode = getIntent().getIntExtra("BaseFreePlayerActivity", 0);
            if (loadIntentData()) return;
            webUrl = intent.getStringExtra("webUrl");
            title = intent.getStringExtra("title");
            videoUrl = intent.getStringExtra("url");
        }
        playPosition = 0;
    }

    /**
     * 加载传递参数的数据
     */
    private boolean loadIntentData() {
        // Returns true when one of the type-2 modes handled the intent, which tells setupListeners
        // to skip the plain extras. A missing ProxyVideo still returns true and leaves title and
        // videoUrl unchanged.
        if (isWareListMode()) {
            videoIndex = intent.getIntExtra("videoIndex", 0);
            wareList = (List<MakeUpWare.WareListEntity>) intent.getSerializableExtra("wareListEntityList");
            return true;
        } else if (isSingleVideoMode()) {
            ProxyVideo video = (ProxyVideo) intent.getSerializableExtra("video");
            if (null == video) return true;
            title = video.getVideoName();
            videoUrl = video.getVideoUrl();
            return true;

        }
        return false;
    }

    private boolean isWareListMode() {
        return videoType == 2 && playMode == 0;
    }

    private boolean isSingleVideoMode() {
        return videoType == 2 && playMode == 1;
    }

    @Override
    protected void init() {
        viewList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        // FreePlayerActivity overrides this with its real layout.
        return 0;
    }

    @Override
    protected void loadData() {
        if (null != mVideoPlayerView) {
            mVideoPlayerView.setBehaviorListener(new FreePlayerListener(this));
        }
    }

    /**
     * Empty hooks that subclasses override to switch the visible views.
     */
    public void showBottomView() {
    }

    public void showLoadingView() {
    }

    public void attachVideo(VideoPlayerView videoPlayerView, String videoUrl,
                            String videoTitle, int position, int type) {
        // Does nothing when there is no presenter.
        if (null == presenter) return;
        presenter.play(videoPlayerView, videoUrl, videoTitle, position, type);
    }

    /**
     * Hides every view in viewList as INVISIBLE, which keeps its space in the layout, then shows
     * the given views. A view passed in but not in the list is made visible too, and nulls are
     * skipped in both loops.
     */
    protected void showOnly(View... views) {
        if (null == viewList) {
            return;
        }
        for (View view : viewList) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 播放错误
     *
     * @param what  错误代码
     * @param extra 额外的错误代码
     */
    @Override
    public void onPlayError(int what, int extra) {
        if (null != mVideoPlayerView) {
            // Shows both codes; for example, what 1 and extra 2 give "播放失败，错误码(1,2)".
            mVideoPlayerView.setErrorMsg("播放失败，错误码(" + what + "," + extra + ")");
        }
    }

    /**
     * 播放开始的回调
     */
    @Override
    public void onPlayStarted() {

    }

    /**
     * 播放完成的回调
     */
    @Override
    public void onPlayCompleted() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setImmersiveStatusBar(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released before the base class is destroyed, and the field is
        // cleared so later null checks skip it.
        if (null != mVideoPlayerView) {
            mVideoPlayerView.stopPlayer();
            mVideoPlayerView.release();
            mVideoPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (null != mVideoPlayerView) {
            // The position is read before pausing, so onResume can restart from it.
            playPosition = mVideoPlayerView.getPosition();
            mVideoPlayerView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.debug("BaseFreePlayerActivity", "onResume");
        // Ware-list mode replays the list from videoIndex on every resume; the other modes restart
        // at playPosition.
        if (isWareListMode()) {
            if (null != presenter) {
                presenter.playPlaylist(mVideoPlayerView, wareList, videoIndex);
            }
        } else {
            attachVideo(mVideoPlayerView, videoUrl, title, playPosition, videoType);
        }
        // The Handler uses the looper of the thread running onResume, and it runs
        // PlayerBindRunnable 1500 ms after each resume.
        new Handler().postDelayed(new PlayerBindRunnable(this), 1500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking starts only for signed-in users; onStop stops tracking and calls
        // checkAndSaveFreeTask regardless of sign-in.
        if (SessionFacade.isSignedIn()) {
            //如果在登录状态
            PlayerTaskUtil.getInstance().startTracking(this, SessionFacade.getOrgName());
        }

    }

    @Override
    protected void onStop() {
        if (null != mVideoPlayerView) mVideoPlayerView.pause();
        super.onStop();
        PlayerTaskUtil.getInstance().stopTracking();
        PlayerTaskUtil.getInstance().checkAndSaveFreeTask(this);
    }

    @Override
    public void onTitleChanged(String title) {

    }

}

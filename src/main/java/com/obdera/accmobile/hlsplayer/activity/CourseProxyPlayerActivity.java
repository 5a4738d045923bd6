/*
 * Plays course videos in a portrait-only player built on DLClassPlayerActivity. The "tag" intent
 * extra picks the mode. With 0, a playlist is built from the ware list and played as downloaded
 * courses. With 1, a single video is played online. saveProgress plays currentVideo, and
 * handleBackPressed advances it to the next playlist item; the next button, the player's next
 * callback and EventBus video changes all go through these two methods. A playback error replays
 * the current video once per successful start.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.hlsplayer.callback.PlayerListenerAdapter;
import com.obdera.accmobile.hlsplayer.entity.VideoEntity;
import com.obdera.accmobile.hlsplayer.util.PlayStatsReporter;
import com.obdera.accmobile.hlsplayer.util.PlayTimeTracker;
import com.obdera.accmobile.hlsplayer.view.PlayStartView;
import com.obdera.accmobile.hlsplayer.view.ShopControlView;
import com.obdera.accmobile.hlsplayer.view.SwitchTabView;
import com.obdera.accmobile.school.entity.gson.MakeUpWare;
import com.obdera.classplayer.player.activity.DLClassPlayerActivity;
import com.obdera.classplayer.player.listener.PlayController;
import com.obdera.player.listener.HistoryListener;
import com.obdera.player.model.PlaybackHistory;
import com.obdera.player.playerui.ControllerListener;
import com.obdera.player.playerui.DLStartView;
import com.obdera.player.playerui.PlayerViewControllerListener;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseProxyPlayerActivity extends DLClassPlayerActivity {

    private PlayStartView startView;
    private SwitchTabView floatView;
    private ShopControlView controlView;

    private List<VideoEntity> videoList;
    private VideoEntity currentVideo;
    private List<MakeUpWare.WareListEntity> wareList;
    /**
     * 0 means playlist mode and 1 means single-video mode. Any other value leaves the video fields
     * unset and falls to online playback in saveProgress.
     */
    private int tag = 0;
    /**
     * Cleared in onPlayStart, so each successful start allows one more retry.
     */
    private boolean retriedAfterError = false;

    @Override
    protected void refreshOnResume() {
        EventBus.getDefault().post(false, "notify_float_view");
    }

    @Override
    protected void initViews() {
        setPlayerCallback(new PlayerListenerAdapter());

    }

    @Override
    protected boolean isPortraitOnly() {
        // 是否始终是竖屏模式，返回 true 之后，点击全屏按钮将不会进行任何操作
        return true;
    }

    @Override
    protected boolean isOnlineMode() {
        return true;
    }

    /**
     * Receives a video posted on EventBus under this tag and plays it at once. The subscription is
     * active between initData and releaseResources.
     */
    @Subscriber(tag = "change_msb_video")
    public void changeVideo(VideoEntity video) {
        currentVideo = video;
        saveProgress();
    }

    @Override
    protected ControllerListener createControllerConfig() {
        controlView = new ShopControlView(this);
        // The layout depends on tag, so tag has to be read from the intent before this runs to
        // take effect.
        if (1 == tag) {
            controlView.listButton.setVisibility(View.GONE);
            controlView.lessonSwitchView.setVisibility(View.GONE);
            controlView.lessonSwitchView.setVisibility(View.GONE);
        }
        controlView.listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                String videoID = "";
                if (currentVideo != null) {
                    videoID = currentVideo.getVideoId();
                }
                // In single-video mode videoList is null, so null is passed here. In playlist mode
                // the list is an ArrayList built in initData, so the cast holds.
                PlayStatsReporter.report(context, videoID, (ArrayList<VideoEntity>) videoList, 3);
            }
        });
        if (AppConfig.isSpeedEnabled()) {
            controlView.showSpeedControl();
        }
        controlView.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
            }
        });
        // selectLayout is hidden for tags 0 and 1; other values leave its default visibility.
        if (1 == tag) {
            controlView.selectLayout.setVisibility(View.GONE);
        } else if (tag == 0) {
            controlView.selectLayout.setVisibility(View.GONE);
        }
        controlView.extraLayout.setVisibility(View.GONE);
        controlView.attach();
        return controlView;
    }

    @Override
    protected DLStartView createStartView() {
        startView = new PlayStartView(this);
        startView.setOnStartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Tapping the start view resets the player rather than calling saveProgress.
                resetPlayer();
            }
        });
        return startView;
    }

    @Override
    protected PlayerViewControllerListener createViewListener() {
        floatView = new SwitchTabView(this);
        floatView.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // When offline the tap is ignored with no message.
                if (!NetworkUtil.isConnected(context)) {
                    return;
                } else {
                    if (null != startView) {
                        startView.start();
                    }
                }
            }
        });
        floatView.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // isPortraitOnly returns true in this class, so this branch never runs here.
                if (!isPortraitOnly()) {
                    orientationHelper.setAutoRotate(false);
                    orientationHelper.toggleFullscreen();
                }
            }
        });
        // Single-video mode hides the next button; playlist mode shows it. Both modes hide the
        // extra view and the start button.
        if (1 == tag) {
            floatView.nextButton.setVisibility(View.GONE);
            floatView.extraView.setVisibility(View.GONE);
            floatView.startButton.setVisibility(View.GONE);
        } else if (tag == 0) {
            floatView.nextButton.setVisibility(View.VISIBLE);
            floatView.extraView.setVisibility(View.GONE);
            floatView.startButton.setVisibility(View.GONE);
        }
        floatView.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                // Despite its name, handleBackPressed moves to the next playlist video.
                handleBackPressed();
            }
        });
        floatView.attach();
        return floatView;
    }

    @Override
    protected void initSubViews() {

    }

    @Override
    protected void initData() {
        // Registration here is paired with the unregister in releaseResources.
        EventBus.getDefault().register(this);
        tag = getIntent().getIntExtra("tag", 0);
        switch (tag){
            case 0:
                // The index must fall within the ware list; e.g. with 3 wares an index of 3 makes
                // videoList.get throw IndexOutOfBoundsException.
                int videoIndex = getIntent().getIntExtra("videoIndex", 0);
                wareList = (List<MakeUpWare.WareListEntity>) getIntent().getSerializableExtra("wareListEntityList");
                // A null or empty list leaves currentVideo null, so saveProgress posts the init
                // error instead of playing.
                if (wareList != null) {
                    if (wareList.size() > 0) {
                        videoList = new ArrayList<>();
                        for (MakeUpWare.WareListEntity wareListEntity : wareList) {
                            VideoEntity videoEntity = new VideoEntity();
                            videoEntity.setVideoName(wareListEntity.getCwName());
                            videoEntity.setVideoUrl(wareListEntity.getCwUrl());
                            videoEntity.setVideoId(wareListEntity.getCwID());
                            videoList.add(videoEntity);
                        }
                        currentVideo = videoList.get(videoIndex);
                    }
                }
                break;
            case  1:
                // videoList stays null in this mode, so handleBackPressed and the next button do
                // nothing.
                currentVideo = (VideoEntity) getIntent().getSerializableExtra("video");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void releaseResources() {
        // The views are dropped, so saveProgress must not run after this point because it calls
        // startView.showLoading.
        startView = null;
        floatView = null;
        controlView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PlayController getPlayerListener() {
        return playerListener;
    }

    /**
     * Only start, error and play-next react; every other callback is a no-op.
     */
    private PlayController playerListener = new PlayController() {
        @Override
        public void onPlayStart(PlaybackHistory playbackHistory) {
            retriedAfterError = false;
        }

        @Override
        public void onPlayStopped() {
        }

        @Override
        public void onPlayComplete() {
        }

        @Override
        public void onBitrateChanged() {
        }

        @Override
        public void onPlayError() {
            // A playback error restarts the current video once by loading it again.
            if (!retriedAfterError) {
                // The flag is set before replaying, so a second error before onPlayStart does not
                // replay again.
                retriedAfterError = true;
                saveProgress();
            }
        }

        @Override
        public void onPlayInterrupted() {
        }

        @Override
        public void onPlayResumed() {
        }

        @Override
        public void onErrorCode(int errorCode) {
        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onPlayNext() {
            // Advances to the next playlist video, or shows the last-lesson toast.
            handleBackPressed();
        }
    };

    // 播放当前视频
    private void saveProgress() {
        // Requires startView, which is created in createStartView, because it shows loading before
        // playback begins.
        if (currentVideo != null) {
            startView.showLoading();
            switch (tag) {
                case 0:
                    // Playlist mode plays through playDownloadedCourse; every other tag plays
                    // online with false as the third argument.
                    playDownloadedCourse(currentVideo.getVideoUrl(),currentVideo.getVideoName());
                    break;
                default:
                    playOnlineVideo(currentVideo.getVideoUrl(),currentVideo.getVideoName(),false);
                    break;
            }
        } else {
            // With no current video an error event is posted instead of playing.
            postErrorEvent(false, "初始化媒体文件失败");
        }
    }


    // 切换到下一个视频
    public void handleBackPressed() {
        // Advances by matching ids, e.g. with videos A, B and C and current B, t = 1 gives index
        // 2, so C plays. From C the index would be 3, which is past the last index 2, so a toast
        // is shown. If the current id is not in the list, nothing happens.
        if (currentVideo == null) {
            showToast("视频还没准备好");
            return;
        }
        if (videoList != null && videoList.size() > 0) {
            for (int t = 0; t < videoList.size(); t++) {
                if (videoList.get(t).getVideoId().equals(currentVideo.getVideoId())) {
                    int nextCourseIndex = t + 1;
                    if (nextCourseIndex > (videoList.size() - 1)) {
                        showToast("已经是最后一讲了");
                        return;
                    }
                    currentVideo = videoList.get(nextCourseIndex);
                    saveProgress();
                    return;
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Play-time tracking runs only between onStart and onStop, and only when timing is enabled
        // in AppConfig.
        if (AppConfig.isTimingEnabled()) {
            PlayTimeTracker.getInstance().start(this, AppConfig.getUserId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppConfig.isTimingEnabled()) {
            PlayTimeTracker.getInstance().stop();
        }
    }

    @Override
    protected HistoryListener createHistoryListener() {
        // Returning null supplies no playback history listener to the base player.
        return null;
    }

    @Override
    protected void setFullscreen(boolean isFullscreen) {

    }
}

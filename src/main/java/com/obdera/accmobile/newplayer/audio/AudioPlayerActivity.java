/*
 * Audio player screen that hosts an AudioPlayerView and an AudioPaperFragment for handouts; the
 * fragment starts hidden. Unless the intent sets action_jump_extra, setupListeners initializes the
 * course controller and records the course ware with the presenter. When the audio service
 * connects, the presenter either stops audio (jump case) or subscribes for data. Playback
 * callbacks are relayed over the event bus as "is_play" and "updateAudioPaper" for the fragment,
 * and most user actions are sent as analytics events through reportClick. The fragment's paper
 * widget reaches the presenter through bindPaperView.
 */
package com.obdera.accmobile.newplayer.audio;

import android.arch.lifecycle.LifecycleRegistry;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import butterknife.Bind;

import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.newexam.entity.doquesiton.TutorshipInstanceBean;
import com.obdera.accmobile.newplayer.base.AbstractBasePlayerActivity;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.playertask.AccessDialogHelper;
import com.obdera.accmobile.audio.data.CurrentVideoHolder;
import com.obdera.accmobile.permission.PlayerLauncher;
import com.obdera.briderix.base.audio.AudioPlayerView;
import com.obdera.briderix.base.audio.PlayerEventListener;
import com.obdera.briderix.domain.PlayerItem;
import com.obdera.webcast.R;
import com.gyf.barlibrary.ImmersionBar;

import app.player.AudioAidlInterface;
import app.paper.callback.PaperListener;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能：音频播放界面
 */
public class AudioPlayerActivity extends AbstractBasePlayerActivity<AudioPlayerPresenter>
        implements ServiceConnection, PlayerEventListener, AudioPlayerView2 {

    private AudioPaperFragment audioFragment;
    private FragmentManager fragmentManager;
    @Bind(R.id.audio_player_view)
    public AudioPlayerView mAudioPlayerView;
    private AccessDialogHelper buyHelper;
    /**
     * Read from the intent in setupListeners and checked again in onServiceConnected to decide
     * between stopping audio and loading data.
     */
    private boolean actionJump = false;

    @Override
    protected AudioPlayerPresenter createPresenter() {
        return new AudioPlayerPresenter();
    }

    @Override
    public void setupListeners() {
        Intent intent = getIntent();
        actionJump = intent.getBooleanExtra("action_jump_extra", false);
        // In the jump case, neither the controller nor the course ware is set up here.
        if (!actionJump) {
            Cware cware = (Cware) intent.getSerializableExtra("cware");
            String subjectId = intent.getStringExtra("subjectid");
            CoursePlayerController.getInstance().init(getIntent(), this, 1);
            presenter.recordCware(cware, subjectId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbk_audio_layout;
    }

    @Override
    protected void loadData() {
        // Only set when Butter Knife has filled mAudioPlayerView; otherwise no behavior listener
        // is attached.
        if (mAudioPlayerView != null) {
            mAudioPlayerView.setBehaviorListener(new PlayerBehaviorListener(this));
        }
    }

    public void toggleAudioFragment() {
        // Does nothing until initFragment has run from init.
        if (audioFragment == null || fragmentManager == null) {
            return;
        }
        // Only showing the handout is tracked; hiding it sends no event.
        if (audioFragment.isHidden()) {
            fragmentManager.beginTransaction().show(audioFragment).commit();
            EventTracker.trackEvent("点击-听课页面-功能名称", "功能名称", "讲义");
            reportClick("讲义");
        } else {
            fragmentManager.beginTransaction().hide(audioFragment).commit();
        }
    }

    @Override
    public void onItemSelected(PlayerItem item) {
        presenter.switchToVideo(item);
        // The activity closes right after handing the chosen item to the presenter.
        finish();
    }

    public void bindPaperView(PaperListener paperView) {
        presenter.setPlaybackListener(paperView);
    }

    @Override
    public void onSpeedAction(String action, float speed) {
        try {
            // Empty or unknown actions return without reporting. Speed up and speed down also log
            // the new speed, while opening the speed tab only reports the name.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            String name = null;
            switch (action) {
                case "briderix_property_player_speed_up":
                    EventTracker.trackEvent("点击-听课页面-功能名称", "功能名称", String.valueOf(speed));
                    name = "倍加速";
                    break;
                case "briderix_property_player_speed_down":
                    EventTracker.trackEvent("点击-听课页面-功能名称", "功能名称", String.valueOf(speed));
                    name = "倍减速";
                    break;
                case "briderix_click_speed_tab":
                    name = "倍速";
                    break;
                default:
                    return;
            }
            reportClick(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void forwardItemAction(String action, PlayerItem item) {
        if (presenter != null) {
            presenter.handleAudioAction(action, item);
        }
    }

    @Override
    public void onCourseListClick(PlayerItem item) {
        // When canPlayOnNetwork returns true, nothing is tracked and no screen is opened.
        if (presenter.canPlayOnNetwork()) {
            return;
        }
        EventTracker.trackEvent("点击-听课页面-功能名称", "功能名称", "课程");
        reportClick("课程列表");
        PlayerLauncher.openMainWithPermissionCheck(this, 0);
    }

    @Override
    public void onPlayStarted() {
        // The fragment's setIsPlay receives true and switches to the pause icon.
        EventBus.getDefault().post(true, "is_play");
        presenter.notifyChapter();
    }

    @Override
    public void forwardPlayItem(PlayerItem item) {
        if (presenter != null) {
            presenter.handleAudioAction(null, item);
        }
    }

    @Override
    protected void init() {
        // The presenter is bound to the lifecycle first; the fragment added next calls
        // bindPaperView on that presenter once its view is created.
        presenter.bindAndObserve(this, this, (LifecycleRegistry) getLifecycle());
        initFragment();
    }

    private void initFragment() {
        audioFragment = new AudioPaperFragment();
        fragmentManager = getSupportFragmentManager();
        // Adding and hiding happen in one transaction, so the handout starts hidden until
        // toggleAudioFragment shows it.
        fragmentManager.beginTransaction().add(R.id.paper_container, audioFragment).hide(audioFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.1F)//状态栏字体是深色
                .init();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showMobileDataWarning() {
        // ensureBuyHelper returns true when no helper could be built, and the prompt is then
        // skipped.
        if (ensureBuyHelper()) return;
        buyHelper.showBuyPrompt("您需要购买课程后才能使用");
    }

    @Override
    public void onFragmentRequested(PlayerItem item) {
        toggleAudioFragment();
    }

    @Override
    public void onPlayStateChanged(int state) {
        // State 2 is reported with the play label and state 3 with the pause label. Other states
        // send nothing, and tracking errors are only printed.
        switch (state) {
            case 2:
                try {
                    EventTracker.trackEvent("点击-听课页面-功能名称", "功能名称", "播放");
                    reportClick("开始");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    EventTracker.trackEvent("点击-听课页面-功能名称", "功能名称", "暂停");
                    reportClick("暂停");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbindService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts "close_his" with payload 0 on every resume, then re-registers this view as the
        // presenter's callback.
        EventBus.getDefault().post(0, "close_his");
        if (presenter != null) {
            presenter.registerCallback(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName pComponentName, IBinder pIBinder) {
        // The binder is wrapped in the AIDL interface; onServiceDisconnected resets the handler to
        // null.
        presenter.setAudioHandler(AudioAidlInterface.AudioAidlStub.asInterface(pIBinder));
        if (actionJump) {
            presenter.stopAudio();
        } else {
            presenter.subscribeDataBack();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName pComponentName) {
        presenter.setAudioHandler(null);
    }

    @Override
    public void showNoNetwork() {
        if (ensureBuyHelper()) return;
        buyHelper.showLoginPrompt();
    }

    @Subscriber(tag = "setAudioPlayVideo")
    public void setPlay(Video video) {
        // Null events are ignored. A video of type "3" still becomes current in
        // CurrentVideoHolder, but a toast is shown instead of starting playback.
        if (video == null) {
            return;
        }
        CurrentVideoHolder.setCurrentVideo(video);
        if ("3".equals(video.getVideoType())) {
            showToast("本小节没有视频，先看讲义吧");
            return;
        }
        if (presenter != null) {
            presenter.playTargetItem(video.getPlayerItem());
        }
    }

    @Override
    public void onPlayStopped() {
        EventBus.getDefault().post(false, "is_play");
    }

    /**
     * Builds the dialog helper lazily from the presenter's subject info and reuses it afterwards.
     * It returns true, meaning the caller should stop, while there is no presenter or subject info
     * yet.
     */
    private boolean ensureBuyHelper() {
        if (buyHelper == null) {
            if (presenter == null || presenter.getSubjectInfo() == null) {
                return true;
            }
            buyHelper = new AccessDialogHelper(this, presenter.getSubjectInfo());
        }
        return false;
    }

    @Override
    public void openCourseList() {
        if (presenter.canPlayOnNetwork()) {
            return;
        }
        PlayerLauncher.openMainWithPermissionCheck(this, 2);
    }

    /**
     * Builds the "音频播放" event properties with the tutorship id and name, adds the button name, and
     * sends the event. Exceptions are printed so that an analytics failure does not interrupt the
     * user action.
     */
    protected void reportClick(String name) {
        try {
            Map<String, String> properties1 = com.obdera.accmobile.analytics.EventTracker
                    .buildEventParams(
                            "音频播放", "", "",
                            "",
                            TutorshipInstanceBean.getInstance().getTutorshipId(),
                            TutorshipInstanceBean.getInstance().getTutorshipName());
            properties1.put("按钮名称", name);
            com.obdera.accmobile.analytics.EventTracker.sendEvent("APP-点击-功能导航按钮", properties1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSeekProgress(int progress) {
        // The progress is broadcast first so the handout refreshes its bar, then the presenter
        // performs the seek.
        EventBus.getDefault().post(progress, "updateAudioPaper");
        presenter.seekTo(progress);
    }
}

/*
 * Runs the audio player screen: it binds the audio service through the AudioServiceManager
 * singleton, uses the AudioPlaySession singleton as its model, and reports each play to
 * PaperManager. subscribeDataBack has the model load data; PlayItemCallback then passes the
 * current video's PlayerItem to playTargetItem, which hands the model's item list and that item's
 * index to the service and reports the play. handleAudioAction tracks player button clicks, and
 * for lesson switches it updates the session's current video before reporting. Call
 * setPlaybackListener before any play is reported, because reportPlay reads the listener at that
 * moment.
 */
package com.obdera.accmobile.newplayer.audio;

import android.arch.lifecycle.LifecycleRegistry;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import briderix.support.BrideRixLog;
import briderix.support.PlayerConfig;
import app.paper.PaperManager;
import app.paper.model.PaperRequest;
import app.paper.callback.PaperListener;
import app.player.AudioAidlInterface;
import com.obdera.framework.log.Logger;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.audio.data.CurrentVideoHolder;
import com.obdera.accmobile.newplayer.base.BasePresenter;
import com.obdera.accmobile.newplayer.base.BaseView;
import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.player.PlayerActionHandler;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.accmobile.playertask.VideoIndexFinder;
import com.obdera.dlbizplayer.audio.DLAudioService;
import com.obdera.dlpermison.permison.PermissionChecker;
import com.obdera.briderix.base.audio.AudioServiceManager;
import com.obdera.briderix.base.audio.PlayerEventListener;
import com.obdera.briderix.domain.PlayerItem;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class AudioPlayerPresenter extends BasePresenter<AudioPlayerView2, AudioPlaySession> implements AudioPresenter {

    /**
     * Stays null until setPlaybackListener is called. reportPlay puts it in the PaperManager
     * listener list, and seekTo passes positions to it only when it is set.
     */
    private PaperListener playbackListener;

    /**
     * Passes the click name on only when the attached view is an AudioPlayerActivity. Any other
     * view, or no view, gets nothing.
     */
    private void showMessage(String name) {
        BaseView iview = view;
        if (iview instanceof AudioPlayerActivity) {
            ((AudioPlayerActivity) iview).reportClick(name);
        }
    }

    /**
     * For a null item it only shows a toast. Otherwise the session's current video is updated
     * first, and then the play is reported.
     */
    private void playItem(PlayerItem playerItem) {
        if (playerItem == null) {
            if (view != null)
                view.showToast("获取音频资源失败,请重新开启音频播放页面");
            return;
        }

        updateCurrentVideo(playerItem);
        reportPlay(playerItem);
    }

    /**
     * Builds a PaperRequest from the item's six IDs. It then re-initialises the PaperManager
     * singleton with that request, a one-element list holding the current playbackListener, and a
     * NoOpPlayerListener.
     */
    final void reportPlay(PlayerItem playerItem) {
        String learnUnitID = playerItem.getLearnUnitID();
        String sessionID = playerItem.getSessionID();
        String videoID = playerItem.getVideoID();
        String cwID = playerItem.getCwID();
        String pointID = playerItem.getPointID();
        String classGroupID = playerItem.getClassGroupID();

        int perKeepTime = 2;
        PaperRequest paperRequest = new PaperRequest(perKeepTime, learnUnitID, sessionID, videoID, cwID, pointID, classGroupID);

        ArrayList<PaperListener> paperListeners = new ArrayList<>();
        paperListeners.add(playbackListener);
        PaperManager.getInstance().init(paperRequest, paperListeners, new NoOpPlayerListener(this));
    }

    /**
     * Runs only when the session already has a current video. It stops at the first Video in any
     * part whose ID equals the item's, marks that video played and makes it current. If nothing
     * matches, the old video stays current and is still copied to CurrentVideoHolder.
     */
    private void updateCurrentVideo(PlayerItem playerItem) {
        if (AudioPlaySession.getInstance().currentVideo != null) {
            peach:
            for (VideoPart videoPart : CoursePlayerController.getInstance().getVideoParts()) {
                if (videoPart.getVideoList() != null && videoPart
                        .getVideoList().size() > 0) {
                    for (Video video : videoPart.getVideoList()) {
                        if (playerItem.getVideoID().equals(video.getVideoID())) {
                            video.setHasPlay(true);
                            AudioPlaySession.getInstance().currentVideo = video;
                            break peach;
                        }
                    }
                }
            }

            CurrentVideoHolder.setCurrentVideo(AudioPlaySession.getInstance().currentVideo);
        }

    }


    public void bindService(ServiceConnection serviceConnection) {
        if (context != null)
            AudioServiceManager.getInstance().bindService(context, serviceConnection, DLAudioService.class);

    }

    /**
     * Binding, callback registration and the optional permission check each need a context. The
     * lifecycle observer is added whenever a registry is given, even without a context.
     */
    public void bindAndObserve(ServiceConnection serviceConnection, PlayerEventListener iPlayerListener, LifecycleRegistry lifecycle) {
        if (context != null) {
            bindService(serviceConnection);
            registerCallback(iPlayerListener);

            if(PlayerConfig.getInstance().isAudioPermissionCheck()){
                PermissionChecker.getInstance().check(context);
            }

        }

        if (lifecycle != null)
            lifecycle.addObserver(AudioServiceManager.getInstance().playerView);
    }


    public void recordCware(Cware cWare, String subjectId) {
        this.model.setCware(cWare, subjectId);
    }

    public void registerCallback(PlayerEventListener iPlayerListener) {
        AudioServiceManager.getInstance().setPlayerListener(iPlayerListener);
    }


    public void setPlaybackListener(PaperListener listener) {
        this.playbackListener = listener;
    }

    public void setAudioHandler(AudioAidlInterface audioAidlInterface) {
        AudioServiceManager.service = audioAidlInterface;
    }

    /**
     * A null or empty action skips tracking and plays the item at once. For example, the
     * next-lesson action gives case 2, is tracked, and then reaches playItem. The forward action
     * gives case 1 and returns without playing.
     */
    public void handleAudioAction(String action, PlayerItem playerItem) {
        if (!TextUtils.isEmpty(action)) {
            // No branch below tests 65535, so any action other than the four names returns early.
            char c = 65535;
            int hashCode = action.hashCode();
            if (hashCode != 226240648) {
                if (hashCode != 881256337) {
                    if (hashCode != 942692659) {
                        if (hashCode == 1667547342 && action.equals("briderix_audio_forward")) {
                            c = 1;
                        }
                    } else if (action.equals("briderix_audio_next")) {
                        c = 2;
                    }
                } else if (action.equals("briderix_audio_pre")) {
                    c = 3;
                }
            } else if (action.equals("briderix_audio_progress_back")) {
                c = 0;
            }
            // Seeking only reports the click; switching lessons also plays the item
            if (c == 0) {
                EventTracker.track("点击-听课页面-功能名称", "功能名称", "退15s");
                showMessage("快退15s");

                return;
            } else if (c == 1) {
                EventTracker.track("点击-听课页面-功能名称", "功能名称", "快15s");
                showMessage("快进15s");

                return;
            } else if (c == 2) {
                EventTracker.track("点击-听课页面-功能名称", "功能名称", "下一讲");
                showMessage("下一讲");

            } else if (c == 3) {
                EventTracker.track("点击-听课页面-功能名称", "功能名称", "上一讲");
                showMessage("上一讲");

            } else {
                return;
            }
        }
        playItem(playerItem);
    }

    public void seekTo(int position) {
        if (playbackListener != null) {
            playbackListener.updatePosition(position);
        }
    }

    /**
     * The BasePresenter constructor calls this, so model is already the session singleton when
     * every other method runs.
     */
    public void createModel() {
        model = AudioPlaySession.getInstance();
    }

    /**
     * Returns true only after showing a prompt: showNoNetwork when not signed in, otherwise
     * showMobileDataWarning when this is not the first launch. It returns false when there is no
     * view or when both checks pass.
     */
    public boolean canPlayOnNetwork() {
        if (view == null) {
            return false;
        }

        if (SessionFacade.isSignedIn() == false) {
            view.showNoNetwork();
            return true;
        }

        if (SessionFacade.isFirstLaunch() == false) {
            view.showMobileDataWarning();
            return true;
        }

        return false;
    }


    /**
     * Returns null unless the model has courseware. Otherwise it builds the handler from the
     * subject ID, subject name and image, with an empty second argument.
     */
    public PlayerActionHandler getSubjectInfo() {
        PlayerActionHandler playerActionHandler = null;
        if (model != null && model.cware != null) {
            return new PlayerActionHandler(model.cware.getEduSubjectID(), "", model.cware.getEduSubjectName(), model.cware.getCwareImg());
        }
        return playerActionHandler;
    }

    /**
     * indexOf compares with equals and gives -1 when the item is not in model.playerItems. That
     * index is passed to the service unchanged.
     */
    public void playTargetItem(PlayerItem playerItem) {

        if (playerItem == null) {
            BrideRixLog.warn("AudioPlayerPresenter", "playTargetItem: playerItem == null");
            if (view != null) {
                view.showToast("获取音频资源失败,请重新开启音频播放页面");
            }
            return;
        }


        int position = model.playerItems.indexOf(playerItem);
        AudioServiceManager.getInstance().setPlayerItems(model.playerItems, position);


        reportPlay(playerItem);
    }


    public void subscribeDataBack() {
        PlayItemCallback videoCallback = new PlayItemCallback(this);
        model.loadData(videoCallback);
    }

    /**
     * Does nothing when the model, its courseware or the item is missing. Any exception is printed
     * and swallowed, so the click is tracked only when the launch did not throw.
     */
    public void switchToVideo(PlayerItem item) {

        try {
            if (model == null || model.cware == null || item == null) {
                Logger.d("AudioPlayerPresenter", "switchToVideo: mModel == null || mModel.cware == null");
                return;
            }

            PlayerLauncher.openMusicCourseWare(context, model.cware.getCwID(),
                    model.cware.getCwareID(), model.cware.getCwareName(),
                    model.cware.getBoardid(), model.cware.getCwareUrl(),
                    model.cware.getMobileTitle(), model.cware.getCwareImg(),
                    model.cware.getEduSubjectID(), model.cware.getEduSubjectName(),
                    model.cware.getCwareClassID(), model.cware.getEduSubjectID(),
                    item.getVideoID(), true);

            EventTracker.track("点击-听课页面-功能名称", "功能名称", "切换视频播放");
            showMessage("切换视频播放");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a Bundle with the current video's part index and video ID under the notify_chapter
     * tag. Nothing is posted while there is no current video.
     */
    public void notifyChapter() {
        if (AudioPlaySession.getInstance().currentVideo != null) {
            int position = VideoIndexFinder.findVideoPartIndex(CoursePlayerController.getInstance()
                    .getVideoParts(), AudioPlaySession.getInstance().currentVideo.getVideoID());

            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("videoID", AudioPlaySession.getInstance().currentVideo.getVideoID());
            EventBus.getDefault().post(bundle, "notify_chapter");
        }
    }

    public void stopAudio() {
        AudioServiceManager.getInstance().play();
    }


    /**
     * Undoes bindAndObserve. The unbind needs a context, but the permission checker is released in
     * either case.
     */
    public void unbindService() {
        if (context != null)
            AudioServiceManager.getInstance().unbindService(context);

        PermissionChecker.getInstance().release();
    }

    public interface DataBackListener {
        void onDataBack();
    }
}

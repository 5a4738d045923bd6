/*
 * Drives the edu video screen around the shared BizVideoPlayerManager singleton. initPlayer wires
 * the manager to the given player view, gives the model the courseware and video list, and
 * installs this presenter as the manager's player, item and view listener. Position callbacks then
 * reach onPositionChanged, which asks the model about checkpoints and runs a control countdown
 * that resetCountdown refills from controlDelay. Item changes switch the model's video, play start
 * reports to the manager's record tracker, and exitPlayer hands off to PlayerExitHelper and then
 * saves the study record. controlDelay and countdown stay 0 until initPlayer sets them through
 * loadControlDelay.
 */
package com.obdera.accmobile.edu.player.presenter.impl;

import android.app.Activity;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;

import com.obdera.accmobile.edu.helper.PlayerExitHelper;
import com.obdera.accmobile.player.model.EduPlayerModel;
import com.obdera.accmobile.edu.player.presenter.contract.EduPresenterContract;
import com.obdera.accmobile.edu.player.view.contract.EduPlayerView;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;
import com.obdera.accmobile.newplayer.base.BasePresenter;
import com.obdera.dlbizplayer.base.BizPlayerListener;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;
import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.dlbizplayer.video.BizVideoViewListener;
import com.obdera.dlpaperlibrary.paper.weight.DLPaperView;
import com.obdera.briderix.domain.PlayerItem;

import app.paper.callback.PaperListener;
import app.paper.model.TimeNode;
import app.base.record.study.core.RecordTracker;
import briderix.support.BrideRixLog;
import common.lib.record.data.room.LogManageRoom;
import studyrecord.edu.EduRecordDb;

import java.util.ArrayList;
import java.util.List;

public class EduPresenter extends BasePresenter<EduPlayerView, EduPlayerModel> implements EduPresenterContract,
        BizPlayerListener.OnItemListener, BizVideoViewListener, BizPlayerListener {
    private final String logTag = "EduPresenter";
    private int controlDelay;//控制延时，即控制时间
    /**
     * Decremented once for each changed position in onPositionChanged; the control delay goes to
     * the view only when it reads exactly 0, and it keeps falling below 0 until resetCountdown or
     * loadControlDelay refills it.
     */
    private int countdown;//倒计时
    /**
     * Starts at 0, so a first position report of 0 counts as no change.
     */
    private int lastPosition;//最近位置


    @Override
    public void resetCountdown() {
        countdown = controlDelay;
    }

    /**
     * Truncates toward zero: 61500 gives 61 and 999 gives 0; onPositionChanged passes checkpoints
     * whole seconds through it.
     */
    public static int millisToSeconds(long l) {
        return (int) (l / 1000);
    }

    @Override
    public void onProgress(int position) {
    }

    /**
     * Checks the manager singleton, the player view and the list in that order and logs only the
     * first one missing; otherwise it configures the view, binds both record stores to the agent,
     * gives the model its data, and hands the manager the listeners, the view and the play list.
     */
    public void initPlayer(LifecycleRegistry lifecycleRegistry, BizVideoPlayerView videoPlayerView, List<Video> list, Cware cware,
                           String seekVideoId, boolean isFree) {
        String errorMessage = "";
        if (BizVideoPlayerManager.getInstance() == null) {
            errorMessage = "initEduBizPlayerManager: mDlBizPlayerManager is null";
        } else if (videoPlayerView == null) {
            errorMessage = "initEduBizPlayerManager: videoPlayerView == null";
        } else if (list == null) {
            errorMessage = "initEduBizPlayerManager: list is null";
        } else {
            videoPlayerView.setControlEnabled(false);
            if (lifecycleRegistry != null) {
                // The manager follows the screen's lifecycle through this observer; without a
                // registry, setup goes on and only logs.
                lifecycleRegistry.addObserver(BizVideoPlayerManager.getInstance());
            } else {
                BrideRixLog.error(logTag, "initEduBizPlayerManager: mLifecycleRegistry is null!");
            }



            videoPlayerView.setFastPlay(false);
            videoPlayerView.setShowLastRecord(false);
            // Both record stores are keyed by the same agent id taken from PageExtra.
            LogManageRoom.getInstance().setAgentId(PageExtra.getAgentID());
            EduRecordDb.getInstance().setUserId(PageExtra.getAgentID());
            LogManageRoom.getInstance().setFree(isFree);
            //设置参数
            if (view != null && view instanceof Activity && cware != null) {
                // The model gets the list entry at the index findVideoIndex returns for
                // seekVideoId; it gets no data at all when the view is not an Activity or cware is
                // null.
                EduPlayerActivity activity = (EduPlayerActivity) view;
                //初始化model
                model.setData(cware, list, list.get(model.findVideoIndex(list, seekVideoId)), activity);
            }
            BizVideoPlayerManager.getInstance().setPlayerListener((BizPlayerListener) this);
            BizVideoPlayerManager.getInstance().setPlayerView(videoPlayerView);
            BizVideoPlayerManager.getInstance().setOnItemListener((BizPlayerListener.OnItemListener) this);
            //设置playerView item
            if (BizVideoPlayerManager.getInstance().getController() != null && model != null) {
                // Without a controller the play list, the view listener and the control delay are
                // never set, so the countdown stays 0.
                BizVideoPlayerManager.getInstance().getController().setPlayerViewItem(model.getPlayerConfig());
                //视频播放列表
                List<PlayerItem> list2 = model.getPlayerItems();
                //添加播放列表
                BizVideoPlayerManager.getInstance().setPlayList(list2, list2.get(model.getVideoIndex()));
                videoPlayerView.initView();
                videoPlayerView.setBizVideoViewListener(this);
                //加载延时时间等
                loadControlDelay();
                if (view != null) {
                    view.refresh();
                }
            }
            // Returning here keeps the error log below for the failing checks only.
            return;
        }
        BrideRixLog.error(logTag, errorMessage);
    }

    public int loadControlDelay() {
        // Falls back to 3000 without a model; the value counts changed positions in
        // onPositionChanged, not milliseconds.
        controlDelay = model != null ? model.getAgentTimeout() : 3000;
        countdown = controlDelay;
        return countdown;
    }

    /**
     * The given paper view always comes first in the list and the controller's own paper view,
     * when it creates one, second; nothing is set when the manager or its controller is missing.
     */
    public void setBizManagerPaperView(Context context, DLPaperView dlPaperView) {
        if (dlPaperView == null) {
            BrideRixLog.warn(logTag, "setBizManagerPaperView: paperView == null");
            return;
        }
        //加多了问卷
        if (BizVideoPlayerManager.getInstance() == null || BizVideoPlayerManager.getInstance().getController() == null) {
            return;
        }
        List<PaperListener> paperList = new ArrayList<>();
        paperList.add(dlPaperView);
        DLPaperView dlPaperView2 = BizVideoPlayerManager.getInstance().getController().createPaperView(context);//从播放器view中获取问卷view
        if (dlPaperView2 != null) {
            paperList.add(dlPaperView2);
        }
        BizVideoPlayerManager.getInstance().setPaperListeners(paperList);
    }

    @Override
    public void onPlayerItemSelected(PlayerItem playerItem) {

    }

    @Override
    public void onPlayerItemChanged(PlayerItem playerItem, int index) {
        if (model != null) {
            //切换播放
            model.switchVideo(playerItem.getVideoId());
        }
    }

    @Override
    public void onPlayListChanged(List<TimeNode> list) {

    }

    @Override
    public void onResume() {
    }

    @Override
    public void onViewChanged() {
    }

    @Override
    public void onPositionChanged(int position) {
        // Repeated reports of the same position are skipped, so each countdown step needs the
        // position to change.
        if (lastPosition != position && model != null) {
            // When the model reports a checkpoint for the current second, the view receives the
            // model's checkpoint helper.
            if (model.checkPointReached(millisToSeconds(position))) {
                view.setPlayerModel(model.getCheckPointHelper());
            }
            // With controlDelay 5, calls see countdown 5, 4, 3, 2 and 1, so the sixth changed
            // position finds 0 and pushes the delay to the view; after that the value is negative
            // and fires again only after a reset.
            if (countdown == 0 && view != null) {
                view.setControlDelay(controlDelay);
            }
            countdown--;
            lastPosition = position;
        }
    }

    @Override
    public void onPlayerItemPrepared(PlayerItem playerItem) {

    }

    /** The study record is told which video plays. */
    @Override
    public void onPlayStart() {
        // Nothing is recorded when the manager has no tracker or there is no model; the item goes
        // in with the fixed arguments 0, 0 and 1f.
        RecordTracker tracker = BizVideoPlayerManager.getInstance().getRecordTracker();
        if (tracker != null && model != null) {
            tracker.recordItem(model.getRecordItem(), 0, 0, 1f);
        }
    }

    @Override
    public void onPlayerItemStopped(PlayerItem playerItem) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void exitPlayer() {
        // The helper is only constructed, not kept; the study record is saved afterwards whether
        // or not the view is the player activity.
        if (view != null && view instanceof EduPlayerActivity) {
            new PlayerExitHelper((EduPlayerActivity) view);
        }
        if (model != null) {
            model.saveStudyRecord();
        }
    }

    @Override
    public void createModel() {
        model = new EduPlayerModel();
    }

    /**
     * Returns the model's seek-to position rather than a length, and 0 without a model.
     */
    public int getDuration() {
        return model != null ? model.getSeekToPosition() : 0;
    }
}

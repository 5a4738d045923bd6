/*
 * Tracks the pop-quiz checkpoints of one video in a courseware and decides when playback has
 * reached one. init builds a PlaybackCallbacks controller bound to the activity, then refreshState
 * loads the play mode and checkpoints, works out the remaining study time and shows a toast for
 * the mode. isCheckPointTime matches the playback position to a checkpoint time and records that
 * checkpoint's id, which showExam and callers of getCheckPointId then use. After setVideo, init
 * must run again for the new video to take effect.
 */
package com.obdera.accmobile.player.checkpoint;

import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.popquiz.PopQuestion;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.newplayer.view.impl.EduPlayerActivity;
import com.obdera.accmobile.jijiao.player.ExamUI;
import com.obdera.accmobile.jijiao.player.listener.PlaybackCallbacks;
import com.obdera.accmobile.jijiao.service.QuestionService;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.dlbizplayer.video.BizVideoPlayerView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.TimeUtil;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class CheckPointHelper {
    private final String modeNone = "0";// 不考试
    private final String modeFree = "1";
    private final String modeFull = "2";


    /**
     * Null until isCheckPointTime finds a match; a later call with no match leaves the previous id
     * in place.
     */
    private String checkPointId;
    private String cwId;
    private Video video;

    private EduPlayerActivity activity;
    private String playMode;

    /**
     * Video length minus studied length, floored at 0; keeps its former value if reading the video
     * throws.
     */
    private int remainTime;
    private PlaybackCallbacks playerController;
    private ArrayList<PopQuestion> checkPoints;
    private static final String TAG = "a";

    public CheckPointHelper(String cwId,Video video,EduPlayerActivity activity) {
        this.cwId = cwId;
        this.video = video;
        this.activity = activity;
        // Runs init right away, so the service lookups and the mode toast happen during
        // construction.
        init();
    }

    private void createController(EduPlayerActivity activity) {
        // Called on every init, so each init replaces the previous controller with a new one.
        playerController = new PlaybackCallbacks(activity);
        playerController.bindActivity(activity);
    }

    // 刷新播放器状态
    private void refreshState(String cwId, Video video) {
        playMode = StudyRecordService.getPlayMode(cwId);
        checkPoints = QuestionService.getPopQuestions(cwId, video.getVideoID());
        // Needs the controller from createController, which is why init runs that first.
        playerController.setVideo(video.getVideoID(), cwId);
        // 计算剩余时间
        try {
            int length = video.getLength();
            int secondsPlayed = video.getStudyLength();
            // For example, length 600 and 450 studied give 600 - 450 = 150; 700 studied gives 0
            // rather than -100.
            if (secondsPlayed <= length) {
                remainTime = length - secondsPlayed;
            } else {
                remainTime = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no activity the state is still refreshed; only the toast is skipped.
        if (activity == null) {
            return;
        }
        String modeExplain = null;
        // Modes "1" and "2" share the test wording; any other value, null included, gets the
        // no-test wording when time remains, and every mode shows the same message once no time
        // remains.
        if ("1".equals(playMode) || "2".equals(playMode)) {
            if (remainTime > 0) {
                modeExplain = activity.getString(R.string.play_mode_test_has_time);
            } else {
                modeExplain = activity.getString(R.string.play_mode_test_no_time);
            }
        } else {
            if (remainTime > 0) {
                modeExplain = activity.getString(R.string.play_mode_test_none_has_time);
            } else {
                modeExplain = activity.getString(R.string.play_mode_test_no_time);
            }
        }
        Toast.makeText(activity, modeExplain, Toast.LENGTH_SHORT).show();
    }


    public String getCheckPointId() {
        return checkPointId;
    }

    /** The video switched to; init then reloads its checkpoints and state. */
    public void setVideo(Video video) {
        this.video = video;
    }

    // 展示练习
    public void showExam(EduPlayerActivity activity, BizVideoPlayerView mvpView) {
        // The exam view is shown only when the current checkpoint has questions; the controller is
        // rebound to the activity passed in here.
        if (QuestionService.getQuestions(checkPointId).size() != 0) {
            ExamUI examUI = playerController.createExamUI(playMode, checkPointId, video, cwId);
            playerController.bindActivity(activity);
            mvpView.showExpandView(examUI);
        }
    }

    // 判断是否有问答题
    public boolean isCheckPointTime(int currentPosition) {
        // Matching compares the TimeUtil.formatClock strings, so two times match whenever they
        // format to the same text.
        String positionStr = TimeUtil.formatClock(currentPosition);
        boolean hasQuestion = false;
        // Mode "0" never reports a checkpoint; a null mode passes this test.
        if (!"0".equals(playMode)) {
            if (checkPoints != null) {
                for (int i = 0; i < checkPoints.size(); i++) {
                    if (checkPoints.get(i) != null) {
                        String questionTime = TimeUtil.formatClock(checkPoints.get(i)
                                .getTime());
                        if (positionStr.equalsIgnoreCase(questionTime)) {
                            hasQuestion = true;
                            // The first checkpoint whose time matches wins; its id is looked up by
                            // courseware, video and the time as a string.
                            checkPointId = QuestionService.findCheckPointId(cwId,
                                    video.getVideoID(), checkPoints.get(i).getTime() + "");
                            Logger.debug(TAG, "isCheckPointTime pointId: " + checkPointId + " cwId: " + cwId + " videoID: " + video.getVideoID());
                            break;
                        }
                    }
                }
            }
        }
        return hasQuestion;
    }

    public void init() {
        createController(activity);
        // The order matters: refreshState calls the controller, so it must exist first.
        refreshState(cwId, video);
    }

}

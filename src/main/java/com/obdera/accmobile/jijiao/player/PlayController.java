/*
 * Runs a course video screen that plays each lesson from a downloaded file or an online stream,
 * keeps a handout pane in step with playback, and records study progress. initData reads the
 * course ids and chapter list from the launching intent, and setListeners calls initPlayer to
 * build the playlist that nearly every later method reads, so initData's fields must be set first.
 * Player callbacks drive the rest: ticks move the seek bar, sync the handout, count study time and
 * raise knowledge-point quizzes and an idle prompt, while completion and errors save position and
 * sync study time. Switching lessons, pausing, exiting and destroying all flush the study counter
 * and saved position the same way.
 */
package com.obdera.accmobile.jijiao.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.config.AppPreference;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.jijiao.download.DownloadHelper;
import com.obdera.accmobile.jijiao.download.VideoLoader;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;
import com.obdera.accmobile.jijiao.player.manager.PlaylistManager;
import com.obdera.accmobile.jijiao.player.manager.StudyRecordManager;
import com.obdera.accmobile.jijiao.player.popup.ExitPopup;
import com.obdera.accmobile.jijiao.service.AgentService;
import com.obdera.accmobile.jijiao.service.CourseService;
import com.obdera.accmobile.jijiao.service.KnowledgePointService;
import com.obdera.accmobile.jijiao.service.StudyTimeSyncTask;
import com.obdera.accmobile.jijiao.service.UserService;
import com.obdera.baseplayer.BasePlayerActivity;
import com.obdera.baseplayer.listener.PlayerListener;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.classroom.cdelplayer.VideoPlayer;
import com.obdera.classroom.cdelplayer.paper.PaperForClass;
import com.obdera.framework.crypto.Encryptor;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.TimeUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职教播放Controller
 */
public class PlayController extends BasePlayerActivity {

    /**
     * Chapters from the intent; with chapterIndex and videoIndex they seed the PlaylistManager in
     * initPlayer, and later navigation goes through that manager instead of these indices.
     */
    private ArrayList<VideoChapter> videoChapters;
    private int chapterIndex;
    private int videoIndex = 0;
    private PlaylistManager playlistManager;
    private StudyRecordManager studyRecordManager;
    /**
     * Player used by nearly every playback method here; onDestroy releases it and sets it to null,
     * so callbacks after that point must not reach it.
     */
    private VideoPlayer videoPlayer;
    /**
     * 题库类
     */
    private PaperForClass classPaper;
    /**
     * Also used as the Volley request tag, so onDestroy can cancel any study-length request still
     * queued under this name.
     */
    private String logTag = "PlayController";
    private StudyTimeSyncTask studyTimeSyncTask;
    private ExitPopup exitDialog;
    /*
    课件地址
     */
    private String coursewareUrl;
    /**
     * Courseware id used only in the handout URLs, while cwId keys downloads, study records,
     * course status and knowledge points.
     */
    private String coursewareId;
    private String studyId;
    /**
     * Trial playback flag from the intent: when true, onPlaying does not count study ticks, saved
     * counts are skipped and the offline sync reminder is not shown.
     */
    private boolean isFree = false;
    //讲义/视频切换按钮
    private TextView paperButton;
    private Button hideToolButton;
    private ImageView operationBgImage;
    private TextView fastSeekText;
    private RelativeLayout paperLayout;
    //无网络等问题加载页面
    private RelativeLayout loadingLayout;
    //无网络等问题加载文本
    private TextView loadingText;
    private ProgressBar progressBar;
    /**
     * Status string from CourseService, refreshed per lesson in playSwitchedVideo; "0" turns off
     * knowledge-point checks and "1" or "2" add the quiz hint to the loading text.
     */
    private String courseStatus;
    protected ModelApplication modelApp;
    protected boolean playEnabled = true;
    //知识点播放类
    private KnowledgePointPlayer knowledgePointPlayer;
    //知识点时间集合
    private ArrayList<Integer> knowledgePointTimes;
    /**
     * Lesson length, length already studied and what remains, all filled by startPlay from the
     * current Video; remainingLength only decides which loading text is shown.
     */
    private int studiedLength;
    private int videoLength;
    private int remainingLength;
    /**
     * Built in initPlayer; receives message 100 about 1.1 seconds after a playback tick lands on a
     * knowledge-point time.
     */
    private Handler knowledgePointHandler;
    /**
     * True while a knowledge-point quiz popup owns the screen: onPrepared keeps the video paused,
     * the exit popup's cancel keeps it paused and resumeIfPrepared does nothing until the
     * back-to-video listener clears it.
     */
    private boolean inKnowledgeMode;
    /*
    当前播放知识点id
     */
    private String knowledgePointId;
    /**
     * 音量和亮度 layout
     */
    private FrameLayout volumeBrightnessLayout;
    private TextView operationInfoText;
    private TextView operationValueText;
    private View volumeBrightnessView;
    private String cwId;
    /**
     * 快进开始时的播放位置，-1表示未在快进
     */
    private int seekStartPosition = -1;
    /**
     * 快进的目标位置
     */
    private int seekTargetPosition;
    /**
     * 持续播放的计数，切换或退出时保存
     */
    private int studyCounter = 0;
    /**
     * 上一次记录的播放位置（秒）
     */
    private int lastRecordedPosition = 0;
    /**
     * 超过该时间无交互，就自动暂停并弹出对话框
     */
    private int interactionTimeout;
    /**
     * Counts playing ticks down from interactionTimeout; touch end and seek-bar start reset it,
     * and the tick that finds it at zero posts message 3 to pause and ask whether the user is
     * still there.
     */
    private int idleCountdown;
    /**
     * Created once on first use and reused, so its title keeps the timeout value read at that
     * moment.
     */
    private AlertDialog idleDialog;
    /**
     * 是否有响应
     */
    private DialogInterface.OnClickListener idleDialogListener = new DialogInterface.OnClickListener() {
        // Dismissing the idle prompt resumes playback, which still needs a network when the
        // current source is online.
        public void onClick(DialogInterface dialog, int which) {
            ClickTracker.onClick(this, dialog, which);
            idleDialog.dismiss();
            resumePlayback();
        }
    };
    /**
     * Main-thread handler for screen state: 3 pauses and shows the idle prompt, 4 and 999 hide the
     * loading overlay, and 5 shows it with the HTML text carried in obj.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    pausePlayback();
                    showIdleDialog();
                    break;
                case 4:
                    loadingLayout.setVisibility(View.GONE);
                    break;
                case 5:
                    // obj must be a String; it is parsed as HTML so the <br/> in startPlay's texts
                    // becomes a line break.
                    String loadingStr = (String) msg.obj;
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingText.setText(Html.fromHtml(loadingStr));
                    break;
                case 999:
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }

    };
    private View.OnClickListener hideToolClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ClickTracker.onClick(v);
        }
    };
    /**
     * Toggles between handout and video. Showing the handout refreshes its URLs for the current
     * lesson. Hiding it for media type 1 stops the current player after saving position and study
     * time, then restarts the same lesson online, passing 2 as the seek time. Other media types
     * simply hide the pane.
     */
    private View.OnClickListener paperClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ClickTracker.onClick(v);
            if (videoPlayer.isPrepared()) {
                if (paperHidden) {
                    showPaperLayout();
                    progressTextView.setTextColor(getResources()
                            .getColor(R.color.player_paper_time_text));
                    initPaperUrls();
                } else {
                    if (playlistManager.getMediaType() == 1) {
                        if (videoPlayer.isPrepared()) {
                            savePlayPosition();
                            syncStudyTime();
                            pausePlayback();
                            videoPlayer.stop();
                        }
                        // Online restart needs a network plus either Wi-Fi or permission to stream
                        // on mobile data; without a network the player resumes if still prepared
                        // and a toast explains why.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            if (NetworkUtil.isWifi(context)
                                    || !AppPreference.getInstance()
                                            .isOnlyWifi()) {
                                videoPlayer.setOnlineMode(true);
                                playSwitchedVideo(2);
                            }
                        } else {
                            if (videoPlayer.isPrepared()) {
                                resumePlayback();
                            }
                            ToastUtil.showToast(context.getApplicationContext(),
                                    R.string.global_no_internet);

                        }

                    } else {
                        hidePaperLayout();
                    }
                }
            }
        }
    };
    private View.OnClickListener showToolClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ClickTracker.onClick(v);
        }
    };
    /**
     * Both popup buttons first dismiss the popup. Exit saves position and finishes. Cancel resumes
     * playback, except during a knowledge-point quiz, where the video stays paused so it does not
     * play under the quiz.
     */
    private View.OnClickListener exitDialogClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            ClickTracker.onClick(v);
            dismissExitDialog();
            int id = v.getId();
            if (id == R.id.bt_exit) {
                saveAndExit();
            } else if (id == R.id.bt_cancel) {//点击取消之后先让页面播放
                if (inKnowledgeMode) {
                    pausePlayback();
                } else {
                    if (videoPlayer != null) {
                        videoPlayer.setKeepPaused(false);
                    }
                    resumePlayback();
                }
            }
        }
    };

    /**
     * 设置view
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.player_layout);
    }

    /**
     * 同步学习时长
     */
    private void syncStudyTime() {
        // Starts a fresh StudyTimeSyncTask on every call when online and the user is logged in;
        // offline it only reminds non-trial users to sync later.
        if (NetworkUtil.isNetworkAvailable(context)) { // 有网络，学习时长详情同步
            if (UserService.isLoggedIn(PageExtra.getUid())) {//已登录，开始同步
                studyTimeSyncTask = new StudyTimeSyncTask(this);
                studyTimeSyncTask.start();
            }
        } else {
            // 试听的不提示
            if (!isFree) {
                ToastUtil.showToastText(this.getApplicationContext(), "请尽快连网同步最新学习时长！");
            }
        }
    }

    /**
     * Asks the server how much of the current lesson the user has studied and writes the answer
     * into the current Video. The request is asynchronous, so the startPlay call that triggers it
     * reads the old study length, and the fetched value first affects the next startPlay for that
     * lesson.
     */
    private void fetchStudyLength() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            //请求接口的参数
            Map<String, String> pram = new HashMap<String, String>();
            // The same timestamp is sent as Ptime and included in the Pkey digest, and the trimmed
            // cwId is used in both the digest and the coursewareID parameter so the two stay
            // consistent.
            String timestamp = DateUtil.format(new Date());
            pram.put("Pkey", Encryptor.digest("YOUR_PKEY_SALT" + studyId + PageExtra.getUid() + playlistManager.getCurrentVideoId() + cwId.trim() + timestamp));
            pram.put("Ptime", timestamp);
            pram.put("sid", studyId);
            pram.put("uid", PageExtra.getUid());
            pram.put("videoID", playlistManager.getCurrentVideoId());
            pram.put("coursewareID", cwId.trim());
            //网址
            String urls = StringUtil.buildUrl("http://study-api.example/MobileApi/JxjyStudyTime/GetStudySectionLength", pram);
            StringRequestWithBody stringRequestWithBody = new StringRequestWithBody(Request.Method.GET,
                    urls,
                    new Response.Listener<String>() {
                        /**
                         * 解析网络获取的学习长度
                         */
                        public void parseStudyLength(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.optInt("code");
                                // Only code 1 counts as success, and only the first courseware
                                // entry's studyLength is used; other replies leave the stored
                                // length unchanged.
                                if (code == 1) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("courseware");
                                    if (jsonArray.length() > 0) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                                        int length = jsonObject1.optInt("studyLength");
                                        playlistManager.getCurrentVideo().setStudyLength(length);
                                        Logger.info(logTag, "网络获取学习时长");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(String response) {
                            parseStudyLength(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Logger.info(logTag, "网络获取学习时长失败");
                        }
                    });
            Logger.info(logTag, "url = " + urls);
            // Volley delivers the listener on the main thread, and the logTag tag lets onDestroy
            // cancel the request if the screen closes first.
            BaseApplication.getInstance().addToRequestQueue(stringRequestWithBody, logTag);
        }
    }

    /**
     * 隐藏讲义区域
     */
    private void hidePaperLayout() {
        // Video-only state: the button reads as the handout label so the next click reopens it,
        // and the tool view behind the handout is hidden.
        paperHidden = true;
        paperLayout.setVisibility(View.GONE);
        paperButton.setVisibility(View.VISIBLE);
        paperButton.setText("讲义");
        progressTextView.setTextColor(getResources().getColor(
                R.color.player_time_text));
        showToolView.setVisibility(View.GONE);
    }

    /**
     * 显示讲义区域
     */
    private void showPaperLayout() {
        // Handout state: paperHidden is cleared so the next button click takes the hide or
        // online-restart path in paperClickListener.
        paperHidden = false;
        paperLayout.setVisibility(View.VISIBLE);
        paperButton.setVisibility(View.VISIBLE);
        paperButton.setText("视频");
        progressTextView.setTextColor(getResources().getColor(
                R.color.player_paper_time_text));
        showToolView.setVisibility(View.VISIBLE);
    }

    /**
     * 退出记录数据并退出
     */
    private void saveAndExit() {
        //退出前保存播放进度
        savePlayPosition();
        // Only the position is saved here; finish leads to onPause and onDestroy, which flush the
        // study counter and sync study time.
        finish();
    }

    /**
     * 开始或继续播放视频
     */
    private void resumePlayback() {
        // Online sources start only with a network and otherwise show a no-internet toast, leaving
        // the play icon unchanged; local sources start unconditionally.
        if (videoPlayer.needsNetwork()) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                videoPlayer.start();
                playButton.setBackgroundResource(R.drawable.pause_button);
            } else {
                ToastUtil.showToast(context, R.string.global_no_internet);
            }
        } else {
            videoPlayer.start();
            playButton.setBackgroundResource(R.drawable.pause_button);
        }
    }

    /**
     * 暂停播放视频（播放暂停按钮图标）
     */
    private void pausePlayback() {
        videoPlayer.pause();
        playButton.setBackgroundResource(R.drawable.play_button);
    }

    /**
     * 准确定位到拖到位置
     */
    private void seekToTarget() {
        // Applies the target computed by fastSeek and moves the handout to the section for the new
        // time.
        videoPlayer.seekTo(seekTargetPosition);
        syncPaperPosition();

    }

    /**
     * 重置亮度和声音控制view
     */
    private void resetGestureView() {
        // gestureMode -1 ends the current gesture, and seekStartPosition -1 makes the next
        // fastSeek capture a fresh starting position.
        gestureMode = -1;
        seekStartPosition = -1;
        volumeBrightnessView.setVisibility(View.INVISIBLE);
    }

    /**
     * 播放时改变播放进度和状态
     */
    private void updatePlayProgress() {
        // Runs on each onPlaying tick and does nothing while paused. It drives the idle countdown,
        // seek bar, handout sync, time label and knowledge-point triggers.
        if (videoPlayer.isPlaying()) {
            // Only the tick that finds the counter exactly at zero posts the idle message, so the
            // prompt is armed again when touch end or seek start reset the counter.
            if (idleCountdown == 0) {
                uiHandler.sendEmptyMessage(3);
            }
            idleCountdown--;
            updateSeekBar(videoPlayer.getCurrentPosition());
            syncPaperPosition();
            String currentTime = TimeUtil.formatTime(videoPlayer.getCurrentPosition() / 1000);
            String totalTime = TimeUtil.formatTime(videoPlayer.getDuration() / 1000);
            progressTextView.setText(currentTime + "/" + totalTime);

            // Knowledge-point times are compared as formatted whole-second strings, so a point at
            // 75 seconds matches any tick whose position formats to the same second.
            if (!"0".equals(courseStatus) && knowledgePointTimes != null) {
                for (int i = 0; i < knowledgePointTimes.size(); i++) {
                    String knowledge_time = TimeUtil.formatTime(knowledgePointTimes.get(i));
                    if (currentTime
                            .equalsIgnoreCase(knowledge_time)) {

                        // The id is stored in a field because the handler reads it when message
                        // 100 arrives 1.1 seconds later.
                        knowledgePointId = KnowledgePointService.getKnowledgePointId(cwId, playlistManager.getCurrentVideoId(), knowledgePointTimes.get(i) + "");
                        knowledgePointHandler.sendEmptyMessageDelayed(100, 1100);
                    }
                }

            }
        }
    }


    /**
     * 显示退出
     */
    private void showExitDialog() {
        Logger.info("", "打开关闭对话");
        // Created lazily; dismissExitDialog nulls it, so each reopening after a dismiss builds a
        // new popup.
        if (exitDialog == null) {
            exitDialog = new ExitPopup(context, exitDialogClickListener);
        }
        if (!exitDialog.isShowing()) {
            View v = findViewById(R.id.fl_player_layout);
            exitDialog.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 关闭退出
     */
    private void dismissExitDialog() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        }
    }

    /**
     * 每一秒记录一下当前动画展示的位置，并传给同步页面
     */
    private void syncPaperPosition() {
        // Works in whole seconds. Example: the last tick recorded 60, the tick at 61 maps to div B
        // while the paper shows A, so a study action is recorded at 60 and the paper switches to
        // B; lastRecordedPosition then becomes 61 either way.
        int position = videoPlayer.getCurrentPosition() / 1000;
        String divIDString = classPaper.getTimelist().findDivId(position);
        if (StringUtil.isNotNull(divIDString) && !divIDString.equals(classPaper.getDivID())) {
            classPaper.recordStudyAction(lastRecordedPosition, PageExtra.getUid(), null);
            classPaper.syncPaper(divIDString);
        }
        lastRecordedPosition = position;
    }

    /**
     * 如果外界有定位到某一课，在这里，找到那个video的ID
     */
    private void locateVideo(String videochapterid, String videoid) {
        // Finds the intent's chapter and video by id. Without a match the indices keep their
        // values (videoIndex starts at 0); with repeated ids the last matching entry wins, and
        // indexOf returns the first element equal to it.
        if (videoChapters != null && videoChapters.size() > 0) {
            for (VideoChapter videoChapter : videoChapters) {
                if (videoChapter.getChapterID().equals(videochapterid)) {
                    chapterIndex = videoChapters.indexOf(videoChapter);
                    ArrayList<Video> videos = videoChapter.getVideos();
                    for (Video video : videos) {
                        if (video.getVideoID().equals(videoid)) {
                            videoIndex = videos.indexOf(video);
                        }
                    }
                }
            }
        }
    }

    /**
     * 播放下、上一节
     */
    private boolean playSwitchedVideo(int seekTime) {
        // Starts whichever lesson the playlist now points at. It returns false without touching
        // the player when there is no video, or when an undownloaded lesson meets no network or a
        // Wi-Fi-only setting on mobile data; callers then step the playlist back. seekTime goes to
        // PlaylistManager.prepare.
        Video video = playlistManager.getCurrentVideo();
        if (video != null) {
            // Status -1 means no local copy, so only then do the network and Wi-Fi-only checks
            // apply.
            int downloadStatus = DownloadHelper.getDownloadStatus(cwId, playlistManager.getCurrentVideoId());
            // 非本地文件
            if (downloadStatus == -1) {
                // 没有网络的情况
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showToast(getApplicationContext(), R.string.global_no_internet);
                    return false;
                }

                // 在移动网络下，并且设置不允许移动网络播放
                if (AppPreference.getInstance().isOnlyWifi()
                        && !NetworkUtil.isWifi(context)) {
                    ToastUtil.showToast(getApplicationContext(),
                            R.string.global_open_only_wifi);
                    return false;
                }
            }
            // 设置标题
            titleTextView.setText(playlistManager.getCurrentVideo().getVideoName());
            // 重置播放列表，准备播放
            playlistManager.prepare(downloadStatus, seekTime);

            // Course status is re-read per lesson because the new lesson may belong to a different
            // courseware.
            courseStatus = CourseService.getCourseStatus(playlistManager.getCurrentVideo()
                    .getCwID());
            // The handout pane follows the lesson's media type only once playback has actually
            // started; type 0 is video only.
            if (startPlay()) {// 可以播放
                if (video.getMediaType() == 0) {
                    hidePaperLayout();
                } else {
                    showPaperLayout();
                }
            } else {
                // 无法播放
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 调整拖拽进度
     */
    private void updateSeekBar(int positon) {
        // Uses milliseconds. When the duration is still 0, the bar max becomes 180000 so it can
        // still move; progress is set only for 0 <= position < max, so a position equal to the
        // duration is ignored.
        SeekBar seekbar = (SeekBar) trackSeekBar;
        int duration = videoPlayer.getDuration();
        if (duration == 0) {
            // 默认放置3分钟
            duration = 180 * 1000;
        }
        seekbar.setMax(duration);
        if ((positon >= 0) && (positon < trackSeekBar.getMax())) {
            seekbar.setProgress(positon);
        }
    }

    /**
     * 快进方法，不断修改目标快进时间
     */
    private void fastSeek(float percent) {
        // The first call of a gesture captures the start position, clamped to 0, and shows the
        // seek overlay; later calls reuse it until resetGestureView sets -1 again.
        if (seekStartPosition == -1) {
            seekStartPosition = videoPlayer.getCurrentPosition();
            if (seekStartPosition < 0) {
                seekStartPosition = 0;
            }
            volumeBrightnessView.setVisibility(View.VISIBLE);// 显示快进信息
        }
        float fastSeekTime = videoPlayer.getDuration() * percent;
        if (fastSeekTime > 0) {
            operationBgImage.setImageResource(R.drawable.fast_rewind);// 设置快进时候的背景图片
        } else {
            operationBgImage.setImageResource(R.drawable.fast_foward);// 设置后退时候的背景图片
        }

        // Example: duration 600000 ms, start 120000 and percent 0.1 give a target of 180000; 0.9
        // would give 660000, clamped to 595000, and -0.3 would give -60000, clamped to 0.
        seekTargetPosition = (int) (videoPlayer.getDuration() * percent) + seekStartPosition;
        if (seekTargetPosition >= videoPlayer.getDuration()) {
            seekTargetPosition = videoPlayer.getDuration() - 5 * 1000;
        } else if (seekTargetPosition < 0) {
            seekTargetPosition = 0;
        }
        updateSeekBar(seekTargetPosition);
        progressTextView.setText(TimeUtil.formatTime(seekTargetPosition / 1000) + "/"
                + TimeUtil.formatTime(videoPlayer.getDuration() / 1000));
        progressTextView.invalidate();
        fastSeekText.setText(Html.fromHtml("<font color='#0E85C5'>" + TimeUtil.formatTime(seekTargetPosition / 1000) + "</font>/"
                + TimeUtil.formatTime(videoPlayer.getDuration() / 1000)));
        fastSeekText.invalidate();
    }

    /**
     * 初始化调用
     */
    private void initPlayer() {
        // Reads the interaction timeout from the agent's question interval, falling back to the
        // exam interval and then to 3000 when both are missing, not positive or not parseable.
        modelApp = (ModelApplication) this.getApplication();
        studyRecordManager = new StudyRecordManager(context, PageExtra.getUid(), cwId, studyId);

        // 获得交互超时
        try {
            String question_interval = AgentService.getQuestionInterval(
                    PageExtra.getAgentID());

            if (question_interval != null && !"".equals(question_interval)) {
                interactionTimeout = Integer
                        .parseInt(question_interval);

            } else {
                String getExamInfo = AgentService.getExamInterval(
                        PageExtra.getAgentID());

                if (getExamInfo != null && !"".equals(getExamInfo)) {
                    interactionTimeout = Integer
                            .parseInt(getExamInfo);
                }
            }

            if (interactionTimeout <= 0) {
                interactionTimeout = 3000;
            }

        } catch (Exception e) {
            Logger.error(logTag, e.getMessage().toString());
            interactionTimeout = 3000;
        }

        // The countdown starts full so the first idle prompt comes after interactionTimeout
        // playing ticks.
        idleCountdown = interactionTimeout;

        courseStatus = CourseService.getCourseStatus(cwId);

        // Uses the indices chosen by locateVideo in initData, so initData must already have run.
        playlistManager = new PlaylistManager(chapterIndex, videoIndex, videoChapters);

        // 知识点handler
        knowledgePointHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        // 看看知识点表里有没有需要弹的知识点
                        if (KnowledgePointService.getKnowledgePoints(knowledgePointId).size() != 0) {

                            pausePlayback();

                            // 弹出知识点手动刷题弹窗
                            if (knowledgePointPlayer != null) {
                                knowledgePointPlayer.update(context, courseStatus, knowledgePointId, playlistManager.getCurrentVideoId(), playlistManager.getCurrentVideo().getVideoName(), cwId);
                            } else {
                                knowledgePointPlayer = new KnowledgePointPlayer(context, courseStatus, knowledgePointId, playlistManager.getCurrentVideoId(), playlistManager.getCurrentVideo().getVideoName(), cwId);
                            }

                            inKnowledgeMode = true;
                            // When the quiz asks to start the video, a player that is no longer
                            // prepared is rebuilt through playSwitchedVideo; a prepared one just
                            // resumes.
                            knowledgePointPlayer.setOnStartPlayerListener(new KnowledgePointPlayer.OnStartPlayerListener() {

                                @Override
                                public void onStartPlayer() {
                                    if (!videoPlayer.isPrepared()) {
                                        playSwitchedVideo(2);
                                    } else {
                                        resumePlayback();
                                    }
                                }
                            });

                            // 知识点回退播放
                            knowledgePointPlayer.setOnStartBackPlayerListener(new KnowledgePointPlayer.OnStartBackPlayerListener() {
                                @Override
                                public void onStartBackPlayer() {
                                    inKnowledgeMode = false;
                                    if (!videoPlayer.isPrepared()) {
                                        playSwitchedVideo(2);
                                    } else {
                                        // 定位到作答后的时间位置
                                        int watchTime = KnowledgePointService.getWatchTime(cwId, playlistManager.getCurrentVideoId(),
                                                knowledgePointId);
                                        String divIDString = classPaper.getTimelist().findDivId(watchTime);
                                        // 刷题退出后,快进对应时间
                                        if (((watchTime * 1000) > -1) && ((watchTime * 1000) < videoPlayer.getDuration())) {
                                            videoPlayer.seekTo(watchTime * 1000);
                                        }
                                        // 同步具体题目
                                        if (StringUtil.isNotNull(divIDString)) {
                                            classPaper.syncPaper(divIDString);
                                        }

                                        resumePlayback();
                                    }
                                }
                            });

                        }
                        break;

                }

            }

        };
    }

    /**
     * 弹出长时间未交互的提示
     */
    private void showIdleDialog() {
        // Built lazily; its only button runs idleDialogListener, which dismisses it and resumes
        // playback.
        if (idleDialog == null) {
            idleDialog = new AlertDialog.Builder(this).create();
            idleDialog.setTitle("您超过" + interactionTimeout + "秒未与课件交互，是否继续听课？");
            idleDialog.setButton("确定", idleDialogListener);
        }
        idleDialog.show();
    }

    /**
     * 在视频播放切换前后更改的数据
     */
    private void savePlayPosition() {
        // Stores the position in milliseconds for prepared videos and 0 for documents, which are
        // not timed. A non-positive video position returns early, so an unstarted player never
        // overwrites the saved position. Errors are only logged.
        try {
            Video video = playlistManager.getCurrentVideo();
            if (video != null && (videoPlayer.isPrepared() || videoPlayer.isDocument())) {
                // 文档暂时不统计时长
                int time = 0;
                if (!videoPlayer.isDocument()) {
                    time = videoPlayer.getCurrentPosition();
                    if (time <= 0) {
                        return;
                    }
                }
                studyRecordManager.savePosition(playlistManager.getCurrentVideoId(), time);
            }

        } catch (Exception e) {
            Logger.info(logTag, e.getMessage().toString());
        }
    }

    /**
     * 快进或快退
     */
    @Override
    protected void onFastSeek(float percent) {
        // Scales the gesture fraction by 1/5, so a swipe reported as 0.5 moves 10% of the
        // duration.
        fastSeek(percent / 5);
    }

    /**
     * 调节声音
     */
    @Override
    protected void onVolumeChanged(int ADD, int NONADD) {
        volumeBrightnessLayout.setVisibility(View.VISIBLE);
        operationInfoText.setText("声音");
        operationValueText.setText(ADD + "/" + NONADD);
    }

    /**
     * 创建
     */
    @Override
    protected void onSurfaceCreated(SurfaceHolder holder) {
        // Holder and view are handed to the player before startPlay; each new surface starts
        // playback again, which pairs with onSurfaceDestroyed stopping it.
        this.surfaceHolder = holder;
        videoPlayer.setSurfaceView(surfaceView);
        videoPlayer.setSurfaceHolder(surfaceHolder);
        Logger.info(logTag, "surfaceCreated............");
        startPlay();
    }

    /**
     * surface 改变时无需处理
     */
    @Override
    protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 结束滑动
     */
    @Override
    protected void onSeekBarStop(SeekBar seekbar) {
        // Seeks only when prepared, then syncs the handout to the new position.
        if (videoPlayer.isPrepared()) {
            videoPlayer.seekTo(seekbar.getProgress());
            syncPaperPosition();
        }
    }

    /**
     * 滑动更改
     */
    @Override
    protected void onSeekBarChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Exceptions are ignored so seek-bar updates cannot crash the screen, for example before
        // the player exists.
        try {
            String currentTime = TimeUtil.formatTime(progress / 1000);
            String totalTime = TimeUtil.formatTime(videoPlayer.getDuration() / 1000);
            progressTextView.setText(currentTime + "/" + totalTime);
            progressTextView.invalidate();
        } catch (Exception e) {
        }
    }

    /**
     * 滑动停止
     */
    @Override
    protected void onTouchEnd(BasePlayerActivity.TouchAction action) {
        // Any touch end counts as interaction and resets the idle countdown. A pending fast-seek
        // target is committed only when greater than 0 and then cleared, so a gesture clamped to 0
        // is not applied.
        volumeBrightnessLayout.setVisibility(View.GONE);
        idleCountdown = interactionTimeout;
        if (seekTargetPosition > 0) {
            seekToTarget();
            seekTargetPosition = 0;
        }
        resetGestureView();
    }

    /**
     * 绑定按钮
     */
    @Override
    protected void findViews() {
        // Assigns both this class's views and the fields inherited from BasePlayerActivity that
        // other base methods use.
        hideToolButton = (Button) findViewById(R.id.player_hide_tool);

        paperButton = (TextView) findViewById(R.id.paper_btn);
        paperLayout = (RelativeLayout) findViewById(R.id.paperLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.progressBarLayout);

        paperView = (LinearLayout) findViewById(R.id.paperView);

        volumeBrightnessView = findViewById(R.id.operation_volume_brightness); // 快进快退图标布局
        operationBgImage = (ImageView) findViewById(R.id.operation_bg);
        fastSeekText = (TextView) findViewById(R.id.fast_textview);

        showToolView = findViewById(R.id.player_show_tool);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        progressTextView = (TextView) findViewById(R.id.progressTextView);
        trackSeekBar = (SeekBar) findViewById(R.id.trackSeekbar);
        playButton = findViewById(R.id.playButton);
        previousButton = findViewById(R.id.previousButton);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingText = (TextView) findViewById(R.id.loadingTextView);
        volumeBrightnessLayout = (FrameLayout) findViewById(R.id.player_operation_volume_brightness);
        operationInfoText = (TextView) findViewById(R.id.player_txt_info);
        operationValueText = (TextView) findViewById(R.id.player_txt_value);

    }

    /**
     * 调节亮度
     */
    @Override
    protected void onBrightnessChanged(int changeTo, int max) {
        volumeBrightnessLayout.setVisibility(View.VISIBLE);
        operationInfoText.setText("亮度");
        operationValueText.setText(changeTo + "/" + max);
    }

    /**
     * 销毁
     */
    @Override
    protected void onSurfaceDestroyed(SurfaceHolder holder) {
        Logger.info(logTag, "surfaceDestroyed..........");
        // Stops playback when the surface goes away; a new surface runs startPlay again.
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    /**
     * 开始拖动
     */
    @Override
    protected void onSeekBarStart(SeekBar seekbar) {
        // Dragging the seek bar counts as interaction for the idle prompt.
        idleCountdown = interactionTimeout;
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {
        // initPlayer must come first because the playlist, record manager and knowledge-point
        // handler it creates are used below.
        initPlayer();

        paperView.addView(classPaper);
        // 设播放放文件名称
        titleTextView.setText(playlistManager.getCurrentVideo().getVideoName());
        // 根据本地文件存在的类型，开始创建播放器操作
        int downloadStatus = DownloadHelper.getDownloadStatus(cwId, playlistManager.getCurrentVideoId());
        // First preparation uses seek time 0 and the download status of the starting lesson.
        playlistManager.prepare(downloadStatus, 0);

        if (playlistManager.getMediaType() == 0) {
            hidePaperLayout();
        } else {
            showPaperLayout();
        }

        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        videoPlayer.setPlayerListener(new PlayerListener() {

            // Each tick updates the UI and, for non-trial playback, adds one to studyCounter,
            // which is flushed when leaving or switching lessons.
            @Override
            public boolean onPlaying() {
                // 开始播放时
                updatePlayProgress();
                if (!isFree) {
                    studyCounter++;
                }
                return false;
            }

            @Override
            public boolean onError(int what) {
                // 出现错误时，在这里还可以区分错误，加以相应的提示
                if (what == -1) {// 找不到文件！

                    ToastUtil.showToast(context, R.string.player_no_url);
                    uiHandler.sendEmptyMessageDelayed(999, 3000);
                    initPaperUrls();

                } else if (what == -2) {// 保存播放时间

                    if ((videoPlayer != null) && (videoPlayer.isPrepared())) {
                        savePlayPosition();
                        syncStudyTime();
                    }

                } else if (what == -3) {// 保存播放时间

                    if ((videoPlayer != null) && (videoPlayer.isPrepared())) {
                        savePlayPosition();
                        syncStudyTime();
                    }
                } else if (what == -4) {// 视频打开失败！

                    ToastUtil.showToast(context, R.string.player_error_file);
                } else if (what == -5) {// 视频卡不存在！
                    ToastUtil.showToast(context, R.string.player_sdcard_notexists);
                    playFromNetwork();// 如果sd卡异常,自动切换到线上播放
                } else if (what == -6) {// 找不到文件!
                    ToastUtil.showToast(context, R.string.player_file_notexists);
                    playFromNetwork();
                } else if (what == 4100) {// 没有视频流
                    ToastUtil.showToast(context, R.string.player_no_video);
                    uiHandler.sendEmptyMessageDelayed(999, 3000);
                } else if (what == 4097) {// 网络异常
                    ToastUtil.showToast(getApplicationContext(), R.string.global_no_internet);
                    uiHandler.sendEmptyMessageDelayed(999, 3000);
                } else if (what == 4099) {// 连接失败
                    ToastUtil.showToast(getApplicationContext(),
                            R.string.player_error_connection);
                    uiHandler.sendEmptyMessageDelayed(999, 3000);
                } else {
                    // Media source 1 while not forced online is treated as a local-file failure,
                    // otherwise as a connection failure.
                    if ((playlistManager.getMediaSource() == 1) && !videoPlayer.isOnlineMode()) {
                        ToastUtil.showToast(PlayController.this, R.string.player_error_file);
                    } else {
                        ToastUtil.showToast(PlayController.this, R.string.player_error_connection);
                    }
                    savePlayPosition();
                    syncStudyTime();
                }
                return false;
            }

            @Override
            public void onPrepared() {
                // 播放视频准备时
                if (videoPlayer != null) {
                    uiHandler.sendEmptyMessageDelayed(999, 3000);

                    studyRecordManager.initRecord(playlistManager.getCurrentVideoId(),
                            0);
                    // 上次播放位置
                    int lastWatchTime = studyRecordManager.getLastPosition(playlistManager.getCurrentVideoId());
                    // 显示题库按钮
                    initPaperUrls();

                    //如果处于知识点播放，视频不自动播放
                    if (inKnowledgeMode) {
                        videoPlayer.setKeepPaused(true);
                    }
                    videoPlayer.startAt(lastWatchTime);
                    playButton.setBackgroundResource(R.drawable.pause_button);
                    videoPlayer.getSurfaceView().invalidate();
                }

            }

            @Override
            public void onBufferingUpdate(int percent) {
                // 当播放器的缓冲有变化时，这里得到一个信息
                loadingLayout.setVisibility(View.GONE);
                if (0 == percent) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompletion() {
                // 当视频播放完毕或退出时
                if (studyCounter > 0 && !isFree) {

                    studyRecordManager.saveStudyCount(playlistManager.getCurrentVideoId(), cwId, studyCounter, PageExtra.getUid(), videoPlayer.getCurrentPosition() + "");
                    studyCounter = 0;
                }
                savePlayPosition();
                syncStudyTime();
                if (videoPlayer != null) {
                    videoPlayer.stop();
                }
                if (playlistManager.isLastVideo()) {
                    ToastUtil.showToast(context, R.string.player_last_video);
                } else {
                    if (playlistManager.moveToNext()) {
                        // 如果下一节无法播放，则退回当前节
                        if (!playSwitchedVideo(0)) {
                            playlistManager.moveToPrevious();
                        }
                    }
                }

            }

            @Override
            public void onReadyToPlay() {
                // 当视频准备播放时
                resumePlayback();
            }

        });

        hideToolButton.setOnClickListener(hideToolClickListener);
        paperButton.setOnClickListener(paperClickListener);
        showToolView.setOnClickListener(showToolClickListener);

    }

    /**
     * 获取数据
     */
    @Override
    protected void initData() {
        // Reads the launch extras, then positions the playlist indices on the requested chapter
        // and video.
        Bundle intent = getIntent().getExtras();
        cwId = intent.getString("cwID");
        coursewareId = intent.getString("cwareID");
        coursewareUrl = intent.getString("cwareUrl");
        studyId = intent.getString("studyID");
        isFree = intent.getBoolean("isFree");
        //页面播放课程的章节
        videoChapters = (ArrayList<VideoChapter>) intent.getSerializable("videoChapters");
        //页面播放的章节id
        String videoChapterId = intent.getString("videoChapterID");
        //点击的视频id
        String videoId = intent.getString("videoID");
        locateVideo(videoChapterId, videoId);
        Logger.info(logTag, "cwID=" + cwId + " cwareID=" + coursewareId
                + " cwareUrl=" + coursewareUrl + " videoIndex=" + videoIndex);
    }

    /**
     * Prepares and starts the current lesson: fetches study length in the background, computes
     * remaining time for the loading text, loads knowledge-point times, then picks a local or
     * online source. Returns false after a toast and a delayed overlay hide when nothing can be
     * played.
     */
    protected boolean startPlay() {

        // 获取网络上的学习时长
        fetchStudyLength();

        // 课程学习的时间
        try {
            videoLength = playlistManager.getCurrentVideo().getLength();
            studiedLength = playlistManager.getCurrentVideo().getStudyLength();
            // Example: a 1800 s lesson with 1200 s studied leaves 600; with 2000 s studied the
            // remainder is clamped to 0, which selects the no-extra-time text. Failures leave the
            // previous values.
            if (studiedLength <= videoLength) {
                remainingLength = videoLength - studiedLength;
            } else {
                remainingLength = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 知识点时间
        knowledgePointTimes = KnowledgePointService.getKnowledgePointTimes(cwId, playlistManager.getCurrentVideoId());
        new VideoLoader(context, playlistManager.getCurrentVideoId(), playlistManager.getCurrentVideo().getCwID());

        String courseStatusStr;

        // Status "1" or "2" adds the quiz hint while time remains; otherwise only a finished
        // lesson gets the extra note.
        if (("1".equals(courseStatus)) || ("2".equals(courseStatus))) {

            if (remainingLength > 0) {
                courseStatusStr = "正在加载中...<br/>听课过程中会弹出知识点测试哦！";
            } else {
                // 听完课了的提示
                courseStatusStr = "正在加载中...<br/>重复听课不累计时间！";

            }

        } else {
            if (remainingLength > 0) {
                courseStatusStr = "正在加载中...";
            } else {
                // 听完课了的提示
                courseStatusStr = "正在加载中...<br/>重复听课不累计时间！";

            }
        }

        Message msg = new Message();
        msg.what = 5;
        msg.obj = courseStatusStr;
        uiHandler.sendMessage(msg);

        // 优先本地播放，然后播放线上的视频
        int network = playlistManager.getSourceState();
        boolean playOnline = false;
        boolean hasNetWork = NetworkUtil.isNetworkAvailable(context);

        // 判断是否有网络是在线播放
        if (hasNetWork) {
            // With a network, a forced online mode on source state 1 wins, then a downloaded copy
            // (status 1), then any play URL; with none of these nothing can be played.
            if (network == 1 && videoPlayer.isOnlineMode()) {
                playOnline = true;
            }

            // 首先判断是否存在本地文件
            else if (playlistManager.getCurrentVideo().getDownloadStatus() == 1) {
                playOnline = false;
            } else if (StringUtil.isNotNull(playlistManager.getPlayUrl())) {
                playOnline = true;
            } else {
                ToastUtil.showToast(getApplicationContext(), R.string.player_no_url);
                uiHandler.sendEmptyMessageDelayed(999, 3000);
                return false;
            }

        } else {// 没有网络

            // Offline, any source state other than -1 is taken to mean a local file exists.
            if (network != -1) {// 本地文件存在
                playOnline = false;
            } else {
                ToastUtil.showToast(getApplicationContext(), R.string.global_no_internet);
                uiHandler.sendEmptyMessageDelayed(999, 3000);
                return false;
            }
        }

        // 3 g网络下，不允许播放,以设置的为准
        if (playOnline) {// 表示播放线上内容
            // The Wi-Fi-only setting blocks only online playback on mobile data; local files play
            // regardless.
            if (AppPreference.getInstance().isOnlyWifi()
                    && !NetworkUtil.isWifi(context)) {
                // 当前不是wifi网络以及不允许3g网
                ToastUtil.showToast(getApplicationContext(),
                        R.string.global_open_only_wifi);
                uiHandler.sendEmptyMessageDelayed(999, 3000);
                return false;
            }
            videoPlayer.play(playlistManager.getCurrentVideo(), true, playlistManager.getPlayUrl(), studyId);
        } else {// 播放本地页面
            videoPlayer.play(playlistManager.getCurrentVideo(), false, playlistManager.getPlayUrl(), studyId);
        }

        return true;
    }

    /**
     * Builds three handout URLs for the current lesson. The newer one carries an MD5 key over the
     * courseware id, encoded video id, timestamp and a key constant; the older two share a digest
     * over a salt and timestamp. The timestamp must match the one inside each key.
     */
    protected void initPaperUrls() {
        // 新的做题方式
        String ptime = DateUtil.format(new Date());
        String md5kcjyKey = Encryptor.md5(coursewareId + StringUtil.encode(playlistManager.getCurrentVideoId())
                + ptime + "YOUR_KCJY_KEY");// 新题库Key加密地址
        Map<String, String> paramNew = new HashMap<String, String>();
        paramNew.put("cwareID", coursewareId);
        paramNew.put("id", StringUtil.encode(playlistManager.getCurrentVideoId()));
        paramNew.put("keytime", ptime);
        paramNew.put("key", md5kcjyKey);
        String url2 = StringUtil.buildUrl("http://paper-api.example/mapi/versionm/aspware/getKcjy", paramNew);
        Map<String, String> pramOld = new HashMap<String, String>();
        String loginOldTime = DateUtil.format(new Date());
        pramOld.put("Pkey", Encryptor.digest("YOUR_PKEY_SALT" + loginOldTime));
        pramOld.put("Ptime", loginOldTime);
        pramOld.put("id", StringUtil.encode(playlistManager.getCurrentVideoId()));
        pramOld.put("pathurl", coursewareUrl);
        String url = StringUtil.buildUrl("http://class-api.example/netwangxiao/api/getKcjy.ashx", pramOld);
        String time_url = StringUtil.buildUrl("http://class-api.example/netwangxiao/api/getTime.ashx", pramOld);
        classPaper.setNewUrl(url2);
        classPaper.setOldUrl(url);
        classPaper.setOldTimeUrl(time_url);
    }

    /**
     * 恢复正在播放的视频
     */
    @Override
    protected void resumeIfPrepared() {
        // Lifecycle resume skips playback during a quiz so the video does not start under the
        // popup.
        if (videoPlayer.isPrepared() && !inKnowledgeMode) {
            resumePlayback();
        }
    }

    /**
     * 暂停所有播放
     */
    @Override
    protected void pauseIfPrepared() {
        if (videoPlayer.isPrepared()) {
            pausePlayback();
        }
    }

    @Override
    protected void resumeOnlinePlay() {
        // These two act only on network-backed sources, so local playback is unaffected.
        if (videoPlayer != null && videoPlayer.needsNetwork()) {
            resumePlayback();
        }
    }

    @Override
    protected void pauseOnlinePlay() {
        if (videoPlayer != null && videoPlayer.needsNetwork()) {
            pausePlayback();
        }
    }

    /**
     * 暂停或播放
     */
    @Override
    protected void togglePlay() {
        // 默认应该是播放的，只有当在播放过程中才可以暂停,这个与隐藏菜单是有关系的
        if (videoPlayer.isPrepared()) {
            if (videoPlayer.isPlaying()) {
                pausePlayback();
            } else {
                // After resuming, the loading overlay is hidden ten seconds later through message
                // 4.
                resumePlayback();
                uiHandler.sendEmptyMessageDelayed(4, 10000);
            }
        }

    }

    /**
     * 上一节
     */
    @Override
    protected void playPrevious() {
        // 在播放显示过程中才更换视频
        if (NetworkUtil.isNetworkAvailable(context)
                || (playlistManager.getPreviousVideo() != null
                && playlistManager.getPreviousVideo()
                .getDownloadStatus() == 1)) {

            if ((studyCounter > 0) && !isFree) {
                studyRecordManager.saveStudyCount(playlistManager.getCurrentVideoId(), cwId, studyCounter, PageExtra.getUid(), videoPlayer.getCurrentPosition() + "");
                studyCounter = 0;
            }

            savePlayPosition();
            syncStudyTime();
            if (videoPlayer != null && !playlistManager.isFirstVideo()) {
                videoPlayer.stop();
            }
            if (playlistManager.isFirstVideo()) {
                ToastUtil.showToast(context, R.string.player_first_video);
            } else {
                if (playlistManager.moveToPrevious()) {
                    // 如果上一节无法播放，则回到当前节
                    if (!playSwitchedVideo(0)) {
                        playlistManager.moveToNext();
                    }
                }
            }

        } else {
            // Without a network, the toast says either that this is the first lesson or that the
            // internet is missing.
            if (playlistManager.getPreviousVideo() == null) {
                ToastUtil.showToast(getApplicationContext(),
                        R.string.player_first_video);
            } else {
                ToastUtil.showToast(getApplicationContext(),
                        R.string.global_no_internet);
            }
        }
    }

    /**
     * 下一节
     */
    @Override
    protected void playNext() {
        // 在播放显示过程中才更换视频
        if (NetworkUtil.isNetworkAvailable(context)
                || (playlistManager.getNextVideo() != null
                && playlistManager.getNextVideo()
                .getDownloadStatus() == 1)) {

            if (studyCounter > 0 && !isFree) {
                // 最后一次记
                studyRecordManager.saveStudyCount(playlistManager.getCurrentVideoId(), cwId, studyCounter, PageExtra.getUid(), videoPlayer.getCurrentPosition() + "");
                studyCounter = 0;
            }

            savePlayPosition();
            syncStudyTime();
            if (videoPlayer != null && !playlistManager.isLastVideo()) {
                videoPlayer.stop();
            }
            if (playlistManager.isLastVideo()) {
                ToastUtil.showToast(context, R.string.player_last_video);
            } else {
                if (playlistManager.moveToNext()) {
                    // Clears the online mode forced by the handout button so startPlay chooses the
                    // next lesson's source from its download state.
                    if (videoPlayer != null && videoPlayer.isOnlineMode()) {
                        videoPlayer.setOnlineMode(false);
                    }
                    if (!playSwitchedVideo(0)) {
                        // 如果下一节无法播放，则回到当前节
                        playlistManager.moveToPrevious();
                    }

                }
            }

        } else {
            if (playlistManager.getNextVideo() == null) {
                ToastUtil.showToast(context, R.string.player_last_video);
            } else {
                ToastUtil.showToast(getApplicationContext(),
                        R.string.global_no_internet);
            }
        }

    }

    /**
     * 暂停并显示退出弹窗
     */
    @Override
    protected void onBackClick() {
        pausePlayback();
        showExitDialog();
    }

    /**
     * 列表播放
     */
    @Override
    protected void onPlaylistClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result 1 carries a position in milliseconds, defaulting to 0, which is
        // applied to both the player and the seek bar before playback resumes.
        if (requestCode == 0 && resultCode == 1) {
            Logger.error(logTag, "position=" + data.getIntExtra("position", 0));
            videoPlayer.seekTo(data.getIntExtra("position", 0));
            updateSeekBar(data.getIntExtra("position", 0));
            resumePlayback();
            Message msg = new Message();
            msg.what = 5;
            msg.obj = "正在加载中...";
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.info(logTag, "onDestroy");
        // Last flush of unsaved study ticks before the player and playlist are released.
        if (studyCounter > 0 && !isFree) {
            studyRecordManager.saveStudyCount(playlistManager.getCurrentVideoId(), cwId, studyCounter, PageExtra.getUid(), videoPlayer.getCurrentPosition() + "");
            studyCounter = 0;
        }
        // Cancels any study-length request tagged with logTag so its listener cannot run after
        // teardown.
        BaseApplication.getInstance()
                .cancelRequests(logTag);
        if (classPaper != null) {
            classPaper.release();
        }
        if (videoPlayer != null) {
            videoPlayer.cleanUp();
            videoPlayer.release();
        }

        dismissExitDialog();
        // Fields are set to null after release so later callbacks that check for null skip the
        // player.
        playlistManager = null;
        videoPlayer = null;
        classPaper = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info(logTag, "onKeyDown");
        // The menu key is not consumed here and falls through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The first back press while prepared pauses, keeps the player paused and shows the
            // exit popup; a back press while it is already showing exits. An unprepared player
            // exits at once.
            if (videoPlayer.isPrepared()) {

                videoPlayer.setKeepPaused(true);
                pausePlayback();
                if (exitDialog == null || !exitDialog.isShowing()) {
                    showExitDialog();
                } else {
                    saveAndExit();
                }
            } else {
                saveAndExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 程序暂停
     */
    @Override
    protected void onPause() {
        Logger.info(logTag, "onPause");
        // Only a prepared player saves. Video-only media (type 0) is also paused, other media
        // types only save position, then the counter is flushed and study time synced.
        if (videoPlayer.isPrepared()) {
            // 切换到别的页面，也暂停播放
            if (playlistManager.getMediaType() == 0) {
                savePlayPosition();
                pausePlayback();
            } else {
                savePlayPosition();
            }
            if (studyCounter > 0 && !isFree) {
                studyRecordManager.saveStudyCount(playlistManager.getCurrentVideoId(), cwId, studyCounter, PageExtra.getUid(), videoPlayer.getCurrentPosition() + "");
                studyCounter = 0;
            }

            syncStudyTime();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.info(logTag, "onResume");
        super.onResume();
    }

    @Override
    protected void onStart() {
        Logger.info(logTag, "onStart");
        // Resuming happens before super.onStart, and resumeIfPrepared skips it during a quiz.
        resumeIfPrepared();
        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.info(logTag, "onStop");
        super.onStop();
    }

    /**
     * Fallback when the local file or storage card fails: it streams only with a network and, on
     * mobile data, only if Wi-Fi-only is off, otherwise it shows why and hides the overlay after
     * three seconds.
     */
    protected void playFromNetwork() {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            // 没有网络的情况
            ToastUtil.showToast(getApplicationContext(),
                    R.string.global_no_internet);
            uiHandler.sendEmptyMessageDelayed(999, 3000);
        } else if (AppPreference.getInstance()
                .isOnlyWifi()
                && !NetworkUtil.isWifi(context)) {
            // 在移动网络下，并且设置不允许移动网络播放
            ToastUtil.showToast(getApplicationContext(),
                    R.string.global_open_only_wifi);
            uiHandler.sendEmptyMessageDelayed(999, 3000);
        } else {
            videoPlayer.play(playlistManager.getCurrentVideo(), true, playlistManager.getPlayUrl(), studyId);
        }
    }
}

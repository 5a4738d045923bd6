/*
 * Plays a stream in an IjkVideoView and reacts to player status messages through a Handler that
 * this fragment creates in onCreateView and hands to the view on every play_start. getInstance
 * stores the arguments, onCreate reads them back, and onCreateView then either starts playback or,
 * in show-state mode, shows only the status text. Open errors and player exceptions stop the view
 * and restart it within five minutes of view creation; after that a "play_exception" broadcast is
 * sent to the host activity. classRest and classGoOn hide and stop the video, then show and
 * restart it. Playback calls synchronize on the static lock, so every instance shares it.
 */
package com.obdera.webcast.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.gesture.GestureOverlayView;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.webcast.R;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.media.AndroidMediaController;
import com.obdera.webcast.media.IjkVideoView;
import com.obdera.accmobile.home.utils.TimeFormatUtil;

import java.util.Date;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放
 *
 */
@SuppressLint("ValidFragment")
public class VideoFragment extends Fragment implements
        GestureOverlayView.OnGestureListener, SensorEventListener {

    private View view;
    private String file_name;
    private boolean isClassVideo;
    private TextView onlineNumTxt;
    private View menuContainer;
    private Context mContext;
    /**
     * loadingShow compares Global.classRest with this value; nothing in this class assigns it, so
     * it holds the default 0.
     */
    private static int CLASSISREST;
    private static AudioManager mAudioManager;
    /**
     * Static and public, so the one monitor is shared by every instance and by any other class; it
     * serializes start, pause, stop, visibility changes and exception handling.
     */
    public static Object lock = new Object();
    private RelativeLayout surfaceContainer;
    private AndroidMediaController mMediaController;
    private IjkVideoView mVideoView;
    private TableLayout mHudView;
    private SeekUpdater seekUpdater;
    /**
     * Static, so the count carries over between instances; refresh adds one per tick.
     */
    private static long playedDuration = 0;
    private TextView currentTime;
    private TextView classRestTxt;
    /**
     * Set when the view is created; the exception handler measures the five-minute retry window
     * from here.
     */
    private Long startTime;
    private final int fiveMin = 300000;// 300秒，5分钟
    // 播放器结束标志
    public int player_over = 0;
    /**
     * Codes the video view sends to the handler given to it in play_start; MSG_SEEK_UPDATE is also
     * posted by SeekUpdater.
     */
    public final int MSG_LOAD_FINISHED = 10;
    public final int MSG_LOAD_UNFINISHED = 11;
    public final int MSG_OPEN_ERROR = 12;
    public final int MSG_OPEN_OK = 13;
    public final int MSG_PLAYER_EXCEPTION = 15;
    public final int MSG_SEEK_UPDATE = 30;
    private int openErrorNumber = 0; // 打开失败次数
    private long firstOpenErrorTime = 0; // 第一次打开失败的时间
    private boolean showState = false; // 创建视频 是否只显示播放状态
    private Toast toast = null;
    private ProgressBar videoProgress;
    private Handler handler;

    /**
     * Milliseconds since the epoch, used for the one-minute window in openErrorPrompt.
     */
    private long getCurrentTimeHS() {
        return new Date().getTime();
    }

    /**
     * The keys written here must match the ones onCreate reads; setArguments keeps them across
     * fragment re-creation.
     */
    public static VideoFragment getInstance(String file_name,
                                            boolean isClassVideo, boolean onlyShowState) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("fname", file_name);
        args.putBoolean("classVideo", isClassVideo);
        args.putBoolean("onlyShowState", onlyShowState);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    /**
     * A ticker that reposts MSG_SEEK_UPDATE to itself through the handler about once a second.
     */
    private class SeekUpdater {
        boolean isWorking = false;

        public void refresh() {
            if (currentTime != null) {
                currentTime.setText(TimeFormatUtil.formatTime(playedDuration));
                playedDuration += 1;
            }
            // Posts the next tick 1000 ms ahead even when currentTime is null, so the chain keeps
            // going until stopIt.
            handler.sendEmptyMessageDelayed(MSG_SEEK_UPDATE, 1000);
        }

        /**
         * The isWorking guard stops a second call from starting a second message chain, which
         * would make ticks arrive twice as often.
         */
        public void startIt() {
            if (!isWorking) {
                handler.sendEmptyMessage(MSG_SEEK_UPDATE);
                isWorking = true;
            }
        }

        /**
         * Removing the queued messages ends the chain, because each tick is only posted by the one
         * before it.
         */
        public void stopIt() {
            isWorking = false;
            handler.removeMessages(MSG_SEEK_UPDATE);
        }
    }

    /**
     * The spinner is shown only when Global.classRest differs from CLASSISREST; otherwise its
     * visibility stays as it is.
     */
    private void loadingShow() {
        if (Global.classRest != CLASSISREST) {
            videoProgress.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_layout, container, false);
        mMediaController = new AndroidMediaController(getActivity(), false);
        startTime = new Date().getTime();
        // The native player libraries must be loaded before the video view opens anything; the
        // call only loads them once.
        IjkMediaPlayer.loadLibrariesOnce(null);
        mVideoView = (IjkVideoView) view.findViewById(R.id.video_view);
        initSensor();
        // Kept so showToast can build its Toast later without calling getActivity again.
        mContext = getActivity();
        // Made with no Looper argument, so it binds to the thread running onCreateView; it must
        // exist before play_start passes it to the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!Thread.currentThread().isInterrupted()) {
                    switch (msg.what) {
                        case MSG_OPEN_OK:
                            Log.i("videoframgment", "MSG_OPEN_OK");
                            break;
                        case MSG_SEEK_UPDATE:
                            Log.i("videoframgment", "MSG_SEEK_UPDATE");
                            break;
                        case MSG_LOAD_FINISHED:
                            Log.i("videoframgment", "MSG_LOAD_FINISHED");
                            videoProgress.setVisibility(View.GONE);
                            break;
                        case MSG_LOAD_UNFINISHED:
                            Log.i("videoframgment", "MSG_LOAD_UNFINISHED");
                            loadingShow();
                            break;
                        case MSG_OPEN_ERROR:
                            Log.i("videoframgment", "MSG_OPEN_ERROR");
                            // 打开失败按播放异常处理
                        case MSG_PLAYER_EXCEPTION:
                            Log.i("videoframgment", "MSG_PLAYER_EXCEPTION");
                            // Holds the shared lock so that a restart cannot run at the same time
                            // as pause, stop or a visibility change.
                            synchronized (lock) {
                                if (player_over == 1) {
                                    // This early return also skips super.handleMessage.
                                    return;
                                }
                                loadingShow();
                                // Counts the failure toward the "switch line" prompt before the
                                // retry.
                                openErrorPrompt();

                                // The old playback is stopped before play_start opens it again.
                                mVideoView.stopPlayback();
                                Long oper = new Date().getTime();
                                long timeDiffer = oper - startTime;

                                // Example: a failure 200000 ms after startTime restarts playback,
                                // and one at 400000 ms sends the broadcast; nothing limits how
                                // many retries happen inside the window.
                                if (timeDiffer < fiveMin) {
                                    play_start(file_name);
                                } else {
                                    Intent intent = new Intent(
                                            "play_exception");
                                    // getActivity is null once the fragment is detached, so the
                                    // broadcast is skipped then.
                                    if (getActivity() != null) {
                                        getActivity().sendBroadcast(intent);
                                    }
                                }
                            }
                            break;
                        default:
                            Log.i("handleMessage msg:", "" + msg.what);
                            break;
                    }
                }
                super.handleMessage(msg);
            }
        };
        videoProgress = (ProgressBar) view.findViewById(R.id.videoloading);
        classRestTxt = (TextView) view.findViewById(R.id.id_classRestTxt);
        // In show-state mode only the status text appears, and the check below keeps playback from
        // starting.
        if (showState) {// 只显示视频状态
            classRestTxt.setVisibility(View.VISIBLE);
            videoProgress.setVisibility(View.GONE);
        }
        // Passes the isClassVideo argument read in onCreate, which has already run.
        mVideoView.setMode(isClassVideo);
        if (!showState) {
            play_start(file_name);
        }
        return view;
    }

    /**
     * Does nothing while onlineNumTxt is null.
     */
    public void updateOnlineNum() {
        if (onlineNumTxt != null) {
            String txt = "在线(" + Global.onlineNum + ")";
            onlineNumTxt.setText(txt);
        }
    }

    private void initEvent() {
    }

    private void initSensor() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    public void enableSensor(int key, boolean enable) {

    }

    @Override
    public void onGesture(GestureOverlayView gesview, MotionEvent event) {

    }

    @Override
    public void onGestureCancelled(GestureOverlayView gesview,
                                   MotionEvent event) {

    }

    @Override
    public void onGestureEnded(GestureOverlayView gesview, MotionEvent event) {

    }

    @Override
    public void onGestureStarted(GestureOverlayView gesview, MotionEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs before onCreateView, so file_name, isClassVideo and showState are set when the view is
     * built; they keep their defaults when there are no arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            isClassVideo = b.getBoolean("classVideo");
            file_name = b.getString("fname");
            showState = b.getBoolean("onlyShowState");
        }
    }

    public void destory_player() {
        synchronized (lock) {
            if (mVideoView != null) {
                mVideoView.stopPlayback();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        enableSensor(1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any exception is caught, for example a null videoProgress when this is called before the
     * view exists. Playback is stopped only when a file name is set; the seek ticker stops and the
     * video is hidden either way.
     */
    public void classRest() {
        try {
            videoProgress.setVisibility(View.GONE);
            classRestTxt.setVisibility(View.VISIBLE);
            if (mVideoView != null) {
                if (file_name != null && !file_name.isEmpty()) {
                    mVideoView.stopPlayback();
                }
            }
            if (seekUpdater != null) {
                seekUpdater.stopIt();
            }
            set_video_state(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the video again and restarts it from file_name; nothing plays when there is no name or
     * no view.
     */
    public void classGoOn() {
        if (classRestTxt != null) {
            classRestTxt.setVisibility(View.GONE);
        }
        set_video_state(1);
        if (mVideoView != null && file_name != null && !file_name.isEmpty()) {
            play_start(file_name);
        }
    }

    /**
     * Example: three failures within 60 s, with counts 1, 2 and 3, show the prompt and reset the
     * count to 0 from that moment. A failure more than 60 s after the window start only restarts
     * the window with count 0, so three more failures are needed.
     */
    public void openErrorPrompt() {
        openErrorNumber += 1;
        long currentTime = getCurrentTimeHS();
        if (firstOpenErrorTime == 0) {
            firstOpenErrorTime = currentTime;
        } else {
            if (currentTime - firstOpenErrorTime < 60000) {
                if (openErrorNumber >= 3) {
                    showToast("当前网络线路不好，请切换其他线路！", Toast.LENGTH_SHORT);
                    firstOpenErrorTime = currentTime;
                    openErrorNumber = 0;
                }
            } else {
                firstOpenErrorTime = currentTime;
                openErrorNumber = 0;
            }
        }
    }

    // 播放地址取自字段 file_name
    protected void play_start(String path) {
        // Does nothing when the fragment is detached or the view is missing. The handler is passed
        // again each time, so status messages keep reaching this fragment.
        synchronized (lock) {
            if (getActivity() != null && mVideoView != null) {
                loadingShow();
                mVideoView.setMediaController(mMediaController);
                mVideoView.setHudView(mHudView);
                if (!TextUtils.isEmpty(file_name)) {
                    // An empty name leaves whatever path the view already had.
                    mVideoView.setVideoPath(file_name);
                }
                mVideoView.setHandler(handler);
                mVideoView.start();
            }
        }

    }

    public void player_pause() {
        synchronized (lock) {
            if (mVideoView != null) {
                mVideoView.pause();
            }
        }
    }

    /**
     * Restarts through play_start, which takes the same lock again; Java monitors are reentrant,
     * so this does not block.
     */
    public void player_resume() {
        synchronized (lock) {
            if (!TextUtils.isEmpty(file_name)) {
                play_start(file_name);
            }
        }

    }

    public void set_video_audio(int state) {
        synchronized (lock) {

        }
    }

    /**
     * State 1 shows the view; any other value hides it with GONE.
     */
    public void set_video_state(int state) {
        synchronized (lock) {
            if (mVideoView != null) {
                if (state == 1) {
                    mVideoView.setVisibility(View.VISIBLE);
                } else {
                    mVideoView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One Toast is reused, so repeated prompts replace the text instead of queueing new toasts.
     */
    protected void showToast(String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(mContext, text, duration);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}

/*
 * Binds the local replay control bar's views and sends their clicks to the owning
 * NewLiveLocalReplayActivity. It also gives the activity helpers to size the video, step the
 * playback speed and attach the seek bar, time labels and toggle to a ReplayUtil. Play/pause state
 * lives in the toggle button's selected flag and is copied to the activity on each toggle click.
 * The seek bar is handed to PlayerSeekBarListener, which reads and writes the package-visible
 * tracking flag, currentTimeView, toggleButton and activity directly. The constructor binds views
 * before it attaches that listener, because the listener is set on seekBar.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.view.dialog.SegmentDialog;
import com.obdera.accmobile.live.playback.ReplayUtil;
import com.obdera.accmobile.replay.player.BaseReplayPlayer;

/**
 * 直播回放视频控制面板
 *
 */

public class LocalReplayControlPanel implements View.OnClickListener {

    //播放/暂停按钮
    ImageView toggleButton;
    //正在播放时长
    TextView currentTimeView;
    //视频进度条
    private SeekBar seekBar;
    //视频总时长
    private TextView durationView;
    //播放时切换视频与文档窗口
    private TextView playButton;
    //全屏/缩小切换按钮
    private TextView switchButton;
    //控制播放器切换窗口大小
    private int switchState = 1;
    //语速按钮
    private TextView speedButton;
    //语速调节面板
    private LinearLayout speedPanel;
    //减小语速
    private ImageView speedDecreaseButton;
    //当前语速按钮
    private TextView speedValueView;
    //增加语速
    private ImageView speedIncreaseButton;
    /**
     * Close control; a click finishes the replay activity.
     */
    private TextView closeView;

    //是否正在拖动
    boolean tracking = false;

    /**
     * Every click action below is carried out through this activity.
     */
    NewLiveLocalReplayActivity activity;
    private SegmentDialog speedDialog;

    /**
     * Order matters: bindViews must run before setupSeekBar, since setupSeekBar calls a method on
     * seekBar, which is null until bound.
     */
    public LocalReplayControlPanel(NewLiveLocalReplayActivity activity, View controlLayout) {
        this.activity = activity;
        bindViews(controlLayout);
        setupSeekBar();
        speedDialog = new SegmentDialog(this.activity, null);
    }

    /**
     * Each id must exist in controlLayout and have the cast type. findViewById returns null for a
     * missing id, so the setOnClickListener calls below would throw; a view of the wrong type
     * fails at its cast.
     */
    private void bindViews(View controlLayout) {
        toggleButton = (ImageView) controlLayout.findViewById(R.id.replay_toggle);
        currentTimeView = (TextView) controlLayout.findViewById(R.id.replay_currenttime);
        seekBar = (SeekBar) controlLayout.findViewById(R.id.replay_play_seekbar);
        durationView = (TextView) controlLayout.findViewById(R.id.replay_duration);
        playButton = (TextView) controlLayout.findViewById(R.id.replay_play);
        switchButton = (TextView) controlLayout.findViewById(R.id.replay_switch);
        speedButton = (TextView) controlLayout.findViewById(R.id.replay_speed);
        speedPanel = (LinearLayout) controlLayout.findViewById(R.id.replay_speed_panel);
        speedDecreaseButton = (ImageView) controlLayout.findViewById(R.id.replay_speed_dec);
        speedValueView = (TextView) controlLayout.findViewById(R.id.replay_speed_value);
        speedIncreaseButton = (ImageView) controlLayout.findViewById(R.id.replay_speed_inc);
        closeView = (TextView) controlLayout.findViewById(R.id.newliving_close);

        toggleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        speedPanel.setOnClickListener(this);
        speedDecreaseButton.setOnClickListener(this);
        speedIncreaseButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    /**
     * The listener keeps a reference to this panel, so drag state and the seek request flow back
     * through the panel's fields.
     */
    private void setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
    }

    public ImageView getToggleButton() {
        return toggleButton;
    }

    /**
     * 计算视频大小,使视频按比例适配容器并居中
     */
    public RelativeLayout.LayoutParams computeVideoLayoutParams(LinearLayout container, BaseReplayPlayer player) {
        // The sizes come from the container's layout params, not its measured size, so they are
        // whatever values were set on those params.
        int displayHeight = container.getLayoutParams().height;
        int displayWidth = container.getLayoutParams().width;

        int videoHeight = player.getVideoHeight();
        int videoWidth = player.getVideoWidth();

        // A player that has not reported a size yet returns 0. The 600x400 fallback keeps the
        // ratios below finite and still gives a box with a 3:2 shape.
        if (videoWidth == 0) {
            videoWidth = 600;
        }
        if (videoHeight == 0) {
            videoHeight = 400;
        }

        int finalW;
        int finalH;

        // Either branch keeps the aspect ratio and fits the video inside the container. For
        // example, a 1280x720 video in a 640x480 container gives ratios of 2 and 1.5. The larger
        // one, 2, wins and the result is 640x360. A 600x400 video in a 900x900 container gives 1.5
        // and 2.25. The smaller one, 1.5, wins and the result is 900x600.
        if (videoWidth > displayWidth || videoHeight > displayHeight) {
            float wRatio = (float) videoWidth / (float) displayWidth;
            float hRatio = (float) videoHeight / (float) displayHeight;
            float ratio = Math.max(wRatio, hRatio);
            finalW = (int) Math.ceil(videoWidth / ratio);
            finalH = (int) Math.ceil(videoHeight / ratio);
        } else {
            float wRatio = (float) displayWidth / (float) videoWidth;
            float hRatio = (float) displayHeight / (float) videoHeight;
            float ratio = Math.min(wRatio, hRatio);
            finalW = (int) Math.ceil(videoWidth * ratio);
            finalH = (int) Math.ceil(videoHeight * ratio);
        }

        RelativeLayout.LayoutParams finalLayoutParam = new RelativeLayout.LayoutParams(finalW, finalH);
        // Centering only takes effect when the target view sits in a RelativeLayout, because these
        // are RelativeLayout params.
        finalLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        return finalLayoutParam;
    }

    public void setSwitchBackground(int resId) {
        switchButton.setBackgroundResource(resId);
    }

    //点击切换语速进行的操作
    public void updateSpeed(BaseReplayPlayer mediaPlayer, Context context, boolean canSpeedUP) {
        String speedText = "";
        // Steps are matched with == on floats, so only a value exactly equal to one of the
        // literals is stepped.
        float currentSpeed = DWLiveLocalReplay.getInstance().getSpeed();
        if (currentSpeed == 0.8f) {
            if (canSpeedUP) {
                mediaPlayer.setPlaybackSpeed(1.0f);
                speedText = "1倍速";
            } else {
                speedText = "已经最慢了";
                EbookUtils.showCenterToast(context, speedText);
                return;
            }
        } else if (currentSpeed == 1f) {
            if (canSpeedUP) {
                mediaPlayer.setPlaybackSpeed(1.2f);
                speedText = 1.2f + "倍速";
            } else {
                mediaPlayer.setPlaybackSpeed(0.8f);
                speedText = 0.8f + "倍速";
            }
        } else if (currentSpeed == 1.2f) {
            if (canSpeedUP) {
                mediaPlayer.setPlaybackSpeed(1.4f);
                speedText = 1.4f + "倍速";
            } else {
                mediaPlayer.setPlaybackSpeed(1.0f);
                speedText = 1.0f + "倍速";
            }
        } else if (currentSpeed == 1.4f) {
            if (canSpeedUP) {
                mediaPlayer.setPlaybackSpeed(1.6f);
                speedText = 1.6f + "倍速";
            } else {
                mediaPlayer.setPlaybackSpeed(1.2f);
                speedText = 1.2f + "倍速";
            }
        } else if (currentSpeed == 1.6f) {
            if (canSpeedUP) {
                mediaPlayer.setPlaybackSpeed(1.8f);
                speedText = 1.8f + "倍速";
            } else {
                mediaPlayer.setPlaybackSpeed(1.4f);
                speedText = 1.4f + "倍速";
            }
        } else if (currentSpeed == 1.8f) {
            if (canSpeedUP) {
                mediaPlayer.setPlaybackSpeed(2.0f);
                speedText = 2.0f + "倍速";
            } else {
                mediaPlayer.setPlaybackSpeed(1.6f);
                speedText = 1.6f + "倍速";
            }
        } else if (currentSpeed == 2.0f) {
            if (canSpeedUP) {
                speedText = "已经最快了";
                EbookUtils.showCenterToast(context, speedText);
                return;
            } else {
                mediaPlayer.setPlaybackSpeed(1.8f);
                speedText = 1.8f + "倍速";
            }
        } else {
            // A speed that is not on the ladder leaves both the speed and the label untouched.
            return;
        }
        //进度条旁边按钮上方文字跟随速度改变
        speedValueView.setText(speedText);
    }

    /**
     * A null manager is ignored, and the views stay unbound.
     */
    public void bindPlayerView(ReplayUtil replayDataManager) {
        if (replayDataManager != null) {
            replayDataManager.bindViews(seekBar, currentTimeView, durationView, toggleButton);
        }
    }

    public void setToggleSelected(boolean isPlaying) {
        toggleButton.setSelected(isPlaying);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public void onClick(View v) {
        // Each click is tracked before it is dispatched, including ids that fall to the default
        // case.
        EventTracker.onClick(v);
        switch (v.getId()) {
            // 点击回放播放暂停按钮
            case R.id.replay_toggle:
                // The selected flag is the source of truth: it is flipped first and the new state
                // is then pushed to the activity.
                if (toggleButton.isSelected()) {
                    toggleButton.setSelected(false);
                    activity.setPlaying(false);
                } else {
                    toggleButton.setSelected(true);
                    activity.setPlaying(true);
                }
                break;
            // 点击回放播放窗口切换
            case R.id.replay_play:
                //如果在播放
                if (activity.isPlaying()) {
                    // The swap only happens while the activity reports that it is playing;
                    // otherwise the click does nothing.
                    activity.swapVideoAndDoc();
                }
                break;
            //全屏/缩小切换按钮
            case R.id.replay_switch:
                //全屏切换到缩小
                if (switchState == 1) {
                    // switchState starts at 1 and alternates between 1 and 2 on each click. Any
                    // other value would skip both branches and only save state.
                    activity.setOrientation(false, 0);
                    switchState = 2;
                    //缩小切换到全屏
                } else if (switchState == 2) {
                    activity.setOrientation(false, 1);
                    switchState = 1;
                }
                // The playback state is saved after every switch click, whichever branch ran.
                activity.savePlaybackState();
                break;
            //语速切换按钮
            case R.id.replay_speed:
                speedPanel.setVisibility(View.VISIBLE);
                // The panel opens with the raw float text, such as "1.2", while updateSpeed writes
                // a label such as "1.2倍速".
                speedValueView.setText(String.valueOf(DWLiveLocalReplay.getInstance().getSpeed()));
                break;
            //关闭语速切换按钮
            case R.id.replay_speed_panel:
                // Tapping the panel's own background closes it.
                speedPanel.setVisibility(View.GONE);
                break;
            //减小语速
            case R.id.replay_speed_dec:
                // Speed steps go through the activity, which gets the label view and the direction
                // flag: false here, true for the increase button.
                activity.onToggleClick(speedValueView, false);
                break;
            //增加语速
            case R.id.replay_speed_inc:
                activity.onToggleClick(speedValueView, true);
                break;
            //关闭回放页面
            case R.id.newliving_close:
                activity.finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows an alarm window for a webcast reminder: it reads a WebCastBean from the "webcasetbean"
 * extra, shows its course name, plays the default alarm ringtone once on the alarm stream and
 * vibrates. Cancel, a tap outside the window and onDestroy all go through dismissAlarm, which
 * stops sound and vibration, cancels the bean's reminder via WebCastHelper and finishes; confirm
 * first opens WebcastDetailActivity with the bean.
 */
package com.obdera.accmobile.home.activities;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.util.WebCastHelper;
import com.obdera.accmobile.home.entity.WebCastBean;

public class AlarmclockActivity extends Activity implements View.OnClickListener {
    private WebCastBean webCastBean = null;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    private TextView cancelText;
    private TextView confirmText;
    private TextView nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        setContentView(R.layout.activity_clock_ring_layout);
        // With FLAG_NOT_TOUCH_MODAL, touches outside this window are passed to the windows behind
        // it instead of being held here.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // 点击窗口外部时可收到ACTION_OUTSIDE事件
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // The bean may be null; then the name keeps its layout text, confirm only dismisses and no
        // reminder is cancelled.
        webCastBean = (WebCastBean) getIntent().getSerializableExtra("webcasetbean");
        startAlarm();
    }

    protected void startAlarm() {
        nameText = (TextView) findViewById(R.id.name_tv);
        if (webCastBean != null) {
            if (!TextUtils.isEmpty(webCastBean.getCourseName())) {
                nameText.setText(webCastBean.getCourseName());
            }
        }
        cancelText = (TextView) findViewById(R.id.clock_cancel);
        confirmText = (TextView) findViewById(R.id.clock_confirm);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        // Any failure while setting up or starting the player is only printed, and the vibration
        // below still starts.
        try {
            mediaPlayer = new MediaPlayer();
            Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);// 4
            mediaPlayer.setDataSource(AlarmclockActivity.this, ringUri);
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The alarm stream is used both for the volume check and for playback; when its volume
            // is 0 the sound is skipped and only vibration runs.
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                // Plays a single time; dismissAlarm stops it only if it is still playing and
                // releases it either way.
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);// 获取系统震动服务
        // Values alternate wait and buzz in milliseconds, starting with a 200 ms wait; repeat
        // index 1 loops from the first 400 ms buzz.
        long[] pattern = { 200, 400, 200, 400 };
        vibrator.vibrate(pattern, 1);
        // A new vibrate call takes over from the running pattern; vibrator.cancel in dismissAlarm
        // stops whichever is active.
        vibrator.vibrate(5000L);
    }

    /**
     * 关闭闹钟
     */
    private void dismissAlarm() {
        // The player is stopped when it is still playing and released in every case.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Clearing the field makes a second dismissAlarm call, as onDestroy makes after
            // finish, skip the player.
            mediaPlayer = null;
        }
        if (null != vibrator) {
            vibrator.cancel();// 去掉震动
        }
        if(webCastBean!=null){
            // The reminder is cancelled by the bean's id whichever way the alarm is dismissed.
            WebCastHelper.cancelReminder(webCastBean.getId());
        }
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE is delivered because of FLAG_WATCH_OUTSIDE_TOUCH; a tap outside the
        // window dismisses the alarm.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            dismissAlarm();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs dismissAlarm again after a button or outside-tap dismissal; the null mediaPlayer
        // skips the player then, while cancel, cancelReminder and finish repeat.
        dismissAlarm();
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        switch (v.getId()) {
        case R.id.clock_cancel:
            dismissAlarm();
            break;
        case R.id.clock_confirm:
            // Opens the detail screen under the key "webCastBean" only when a bean exists, then
            // dismisses either way.
            if (webCastBean != null) {
                Intent intent = new Intent(AlarmclockActivity.this, WebcastDetailActivity.class);
                intent.putExtra("webCastBean", webCastBean);
                startActivity(intent);
            }
            dismissAlarm();
            break;
        }
    }

}

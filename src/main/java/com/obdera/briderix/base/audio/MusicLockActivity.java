/*
 * Full-screen lock-screen activity that shows over the keyguard with a clock, the current item's
 * name and playback buttons that call AudioServiceManager. onCreate sets up the window, binds the
 * views, registers the listeners (including itself as the manager's player listener) and starts a
 * clock that reschedules itself through LockHandler. onStarted and onPaused swap the start
 * button's icon and update the name; the other player events do nothing. onDestroy stops the clock
 * and clears the manager's listener, and a finished slide on the sliding layout is handled by
 * MusicLockFinishListener.
 */
package com.obdera.briderix.base.audio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.briderix.base.BaseAudioPlayerViewHelp;
import com.obdera.briderix.domain.PlayerItem;

import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.framework.util.ToastUtil;
import lib.core.player.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MusicLockActivity extends AppCompatActivity implements View.OnClickListener,
        PlayerEventListener {
    private SlidingFinishLayout slidingLayout;
    private TextView timeView;
    private TextView dateView;
    private TextView nameView;
    private ImageView backView;
    private ImageView forwardView;
    private ImageView nextView;
    private ImageView preView;
    private ImageView startView;
    private PlayerItem playerItem;
    /**
     * Drives the once-a-second clock; it is null once stopTimer has run.
     */
    private LockHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let this window appear above the lock
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The immersive flags hide the status and navigation bars and lay the content out behind
        // them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        setContentView(R.layout.briderix_layout_music_lock);
        findViews();
        setListeners();
        // The timer starts last, so the first tick finds the clock views already bound.
        startTimer();

    }

    protected void findViews() {
        slidingLayout = findViewById(R.id.briderix_sld_view);
        slidingLayout.setTouchView(getWindow().getDecorView());
        timeView = findViewById(R.id.briderix_lock_time);
        dateView = findViewById(R.id.briderix_lock_date);
        nameView = findViewById(R.id.briderix_tv_video_name);
        backView = findViewById(R.id.briderix_lock_audio_progress_back);
        forwardView = findViewById(R.id.briderix_lock_audio_forward);
        nextView = findViewById(R.id.briderix_lock_audio_next);
        preView = findViewById(R.id.briderix_lock_audio_pre);
        startView = findViewById(R.id.briderix_lock_audio_start);
        // The name comes from the manager's current item when the screen opens; onStarted replaces
        // it later.
        playerItem= AudioServiceManager.getInstance().getPlayerItem();
        if(playerItem!=null)
            nameView.setText(playerItem.getName());
    }

    protected void setListeners() {
        slidingLayout.setOnSlidingFinishListener(new MusicLockFinishListener(this));
        backView.setOnClickListener(this);
        forwardView.setOnClickListener(this);
        startView.setOnClickListener(this);
        preView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        // Paired with onDestroy, which sets the manager's listener back to null.
        AudioServiceManager.getInstance().setPlayerListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks show a hint toast and are otherwise ignored.
        if(ClickUtil.isFastClick()){
            ToastUtil.show(this, R.string.player_request_hiht);
            return;
        }
        int id = v.getId();
        if (id == R.id.briderix_lock_audio_progress_back) {
            BaseAudioPlayerViewHelp.rotateView(backView, 360, 0);
                // Seeks back 15000 in the manager's position units, never below 0. For example,
                // position 40000 goes to 25000 and position 9000 goes to 0.
                int position = AudioServiceManager.getInstance().getPosition();
                if (position <= 15000) {
                    AudioServiceManager.getInstance().seekTo(0);
                } else {
                    AudioServiceManager.getInstance().seekTo(position - 15000);
                }
        }
         else if (id == R.id.briderix_lock_audio_forward) {
            BaseAudioPlayerViewHelp.rotateView(forwardView, 0, 360);

            {
                // Seeks forward 15000, never past the duration. For example, with a duration of
                // 120000, position 110000 jumps to 120000 and position 60000 goes to 75000.
                int position = AudioServiceManager.getInstance().getPosition();
                int dura= AudioServiceManager.getInstance().getDuration();
                if(position>=dura-15000){
                    AudioServiceManager.getInstance().seekTo(dura);
                }else {
                    AudioServiceManager.getInstance().seekTo(position + 15000);
                }

            }
        } else if (id == R.id.briderix_lock_audio_start) {
            // Play status 2 or 3 calls playPreviousItem; any other status calls playNextItem.
            if(AudioServiceManager.getInstance().getPlayStatus()==3||AudioServiceManager.getInstance().getPlayStatus()==2)
            AudioServiceManager.getInstance().playPreviousItem();
            else
                AudioServiceManager.getInstance().playNextItem();
        } else if (id == R.id.briderix_lock_audio_pre) {
            // The play icon is set before the manager call, without waiting for a player event.
            if(startView!=null)
                startView.setImageResource(R.drawable.briderix_btn_play);
            AudioServiceManager.getInstance().release();
        } else if (id == R.id.briderix_lock_audio_next) {
            if(startView!=null)
                startView.setImageResource(R.drawable.briderix_btn_play);
            AudioServiceManager.getInstance().resume();
        }

    }
    /**
     * Message id 2000 is sent with no delay, so the clock fills in at once; updateTime schedules
     * each later tick.
     */
    private void startTimer() {
        mHandler=new LockHandler(this);
        mHandler.sendEmptyMessage(2000);
    }

    /**
     * Removes all pending ticks and drops the handler. updateTime's reschedule check then finds
     * mHandler null, and the loop ends.
     */
    protected void stopTimer() {
        if (mHandler !=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.release();
            mHandler =null;
        }
    }
    @SuppressLint("SimpleDateFormat")
    private void updateTime() {
        // One format call gives the time and the date joined by a single hyphen, for example
        // "09:05-" followed by the month, day and weekday in Chinese, so splitting on the hyphen
        // yields exactly the two parts.
        String timeAndDate = new SimpleDateFormat("HH:mm-MM月dd日 E", Locale.CHINESE).format(new Date());
        String[] timeAndDateParts = timeAndDate.split("-");
        if(timeView!=null)
        timeView.setText(timeAndDateParts[0]);
        if(dateView!=null)
        dateView.setText(timeAndDateParts[1]);

        // Reschedules itself 1000 ms later while the handler exists, which gives a clock that
        // ticks every second.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(2000, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        AudioServiceManager.getInstance().listener=null;
    }

    @Override
    public void onError(String error, PlayerItem item) {

    }

    @Override
    public void onPrepared(PlayerItem item) {

    }

    @Override
    public void onPositionChanged(String item, float position) {

    }

    @Override
    public void onCompletion(PlayerItem item) {

    }

    /**
     * Switches the button to the pause icon and takes the name from the item that started.
     */
    @Override
    public void onStarted(PlayerItem item) {
        playerItem=item;
        if(startView!=null)
            startView.setImageResource(R.drawable.briderix_btn_pause);
        if(playerItem!=null)
            nameView.setText(playerItem.getName());
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onItemChanged(PlayerItem item) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onSpeedChanged() {

    }

    @Override
    public void onPaused() {
        if(startView!=null)
            startView.setImageResource(R.drawable.briderix_btn_play);
    }

    @Override
    public void onSeek(int sker) {

    }

    /**
     * Holds the activity weakly so queued clock messages do not keep a destroyed activity in
     * memory. Messages that arrive after the activity is collected or released are dropped.
     */
    private static class LockHandler extends Handler {
        WeakReference<MusicLockActivity> activityRef;

        LockHandler(MusicLockActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            MusicLockActivity activity = activityRef.get();
            switch (msg.what) {
                case 2000:
                    activity.updateTime();
                    break;
                default:
                    break;
            }
        }

        /**
         * Clears the weak reference, so any message still delivered after stopTimer returns early.
         */
        private void release() {
            if(activityRef!=null){
                activityRef.clear();
                activityRef=null;
            }
        }
    }
}

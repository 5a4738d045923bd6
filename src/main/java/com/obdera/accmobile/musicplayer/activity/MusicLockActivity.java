/*
 * Shows a full-screen player screen over the lock screen for audio playback, with a live clock,
 * the video name, the teacher and transport buttons. onCreate sets the window flags, registers
 * with EventBus and a DLMusicReciver, and reads the Video and teacher name from the launching
 * Intent. Only after that does it inflate the layout and wire the views, because initViews reads
 * those fields. Button taps become broadcast actions for the player, and player events come back
 * through playerListener to update the title and play icon. onDestroy undoes both registrations
 * and stops the clock.
 */
package com.obdera.accmobile.musicplayer.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.musicplayer.util.ChapterDownloadHelper;
import com.obdera.accmobile.musicplayer.util.MusicHandlerHelper;
import com.obdera.accmobile.musicplayer.util.SeekAnimHelper;
import com.obdera.accmobile.musicplayer.widget.SildingFinishLayout;
import com.obdera.accmobile.report.sdk.util.StringCheckUtil;
import com.obdera.accmobile.jijiao.util.ClickUtil;
import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.callback.MusicPlayerCallback;
import com.obdera.musicplayer.control.MusicControlHelper;
import com.obdera.musicplayer.reciver.DLMusicReciver;
import com.obdera.player.model.MediaInfo;
import com.obdera.player.model.PlayProgress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MusicLockActivity extends AppCompatActivity implements View.OnClickListener {
    private SildingFinishLayout slidingLayout;
    private TextView lockTimeView;
    private TextView lockDateView;
    private TextView videoNameView;
    private TextView teacherNameView;
    private ImageView seekLeftView;
    private ImageView seekRightView;
    private ImageView nextView;
    private ImageView frontView;
    private ImageView playView;
    /**
     * Current video, first taken from the launching Intent and later replaced by any non-null
     * "reset_video" event; onMessage needs it to hand on download messages.
     */
    private Video video;
    private String teacherName;
    private DLMusicReciver receiver;
    /**
     * Drives timeUpdater; it is assigned in initViews, so the removeCallbacks in onDestroy relies
     * on onCreate having reached initViews.
     */
    private Handler handler;

    /**
     * EventBus subscriber for the "reset_video" tag; a null payload is ignored so the last known
     * video stays; only the field changes, not videoNameView.
     */
    @Subscriber(tag = "reset_video")
    private void notifyCurrentVideo(Video video) {
        if (video != null) {
            this.video = video;
        }
    }

    protected void initViews() {
        slidingLayout = (SildingFinishLayout) findViewById(R.id.sld_view);
        slidingLayout.setTouchView(getWindow().getDecorView());
        lockTimeView = (TextView) findViewById(R.id.lock_time);
        lockDateView = (TextView) findViewById(R.id.lock_date);
        videoNameView = (TextView) findViewById(R.id.tv_video_name);
        teacherNameView = (TextView) findViewById(R.id.tv_teache_name);
        seekLeftView = (ImageView) findViewById(R.id.iv_seek_left);
        seekRightView = (ImageView) findViewById(R.id.iv_seek_fiveright);
        nextView = (ImageView) findViewById(R.id.iv_next);
        frontView = (ImageView) findViewById(R.id.iv_front);
        playView = (ImageView) findViewById(R.id.iv_play);

        // The title and teacher are set only when present; otherwise the labels keep the layout's
        // text.
        if(video!=null){
            videoNameView.setText(video.getVideoName());
        }
        if(!StringCheckUtil.isEmpty(teacherName)){
            teacherNameView.setText(teacherName);
        }

        handler = MusicHandlerHelper.getHandler(this);
        // Posting here runs the first clock tick at once, and timeUpdater then reposts itself
        // every second.
        handler.post(timeUpdater);
    }

    protected void bindListeners() {
        // A completed slide gesture on the layout finishes the activity.
        slidingLayout.setOnSildingFinishListener(new SildingFinishLayout.OnSildingFinishListener() {

            @Override
            public void onSildingFinish() {
                finish();
            }
        });
        seekLeftView.setOnClickListener(this);
        seekRightView.setOnClickListener(this);
        playView.setOnClickListener(this);
        frontView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the fast-click check, so taps dropped as repeats are still
        // recorded.
        ClickTracker.onClick(v);
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Each button maps to one broadcast action and the two seek buttons animate first; nothing
        // changes the icon here, which waits for the player's onPlay or onPause.
        switch (v.getId()) {
            case R.id.iv_play:
                sendBroadcast(new Intent("dlmusic.action_media_play"));
                break;
            case R.id.iv_front:
                sendBroadcast(new Intent("dlmusic.action_media_previous"));
                break;
            case R.id.iv_next:
                sendBroadcast(new Intent("dlmusic.action_media_next"));
                break;
            case R.id.iv_seek_left:
                SeekAnimHelper.animateLeft(seekLeftView);
                sendBroadcast(new Intent("dlmusic.action_media_seekleft"));
                break;
            case R.id.iv_seek_fiveright:
                SeekAnimHelper.animateRight(seekRightView);
                sendBroadcast(new Intent("dlmusic.action_media_seekright"));
                break;
        }

    }

    /**
     * Clock tick that reformats the current time and reposts itself after 1000 ms, running until
     * onDestroy removes it.
     */
    Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm-MM月dd日 E", Locale.CHINESE);

            Date date = new Date();
            String dataString = sDateFormat.format(date);

            // The "-" in the pattern is the split point: at 09:05 on March 14 the time view gets
            // "09:05" and the date view gets "03月14日" followed by the weekday name.
            String[] dateAndTime = dataString.split("-");
            lockTimeView.setText(dateAndTime[0]);
            lockDateView.setText(dateAndTime[1]);
            handler.postDelayed(timeUpdater, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(1792);//全屏显示
        getWindow().addFlags(4718592);//突破屏锁
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so this call
        // overrides the value set on the line above.
        getWindow().getDecorView().setSystemUiVisibility(3846);//隐藏状态栏和导航栏
        EventBus.getDefault().register(this);
        // Paired with the true posted under the same tag in onDestroy.
        EventBus.getDefault().post(false,"notify_float_view");
        IntentFilter filter = MusicControlHelper.getIntentFilter();
        receiver = new DLMusicReciver(playerListener);
        registerReceiver(receiver,filter);
        // The extras must be read before setContentView and initViews, which fill the labels from
        // video and teacherName.
        video = (Video) getIntent().getSerializableExtra("video");
        teacherName = getIntent().getStringExtra("teacherName");
        setContentView(R.layout.music_lock_layout);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(true,"notify_float_view");
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(timeUpdater);
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }

    /**
     * Player callback fed through the receiver; only message, prepared, play and pause events
     * change anything on this screen.
     */
    private MusicPlayerCallback playerListener = new MusicPlayerCallback() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onPositionChanged(int position) {

        }

        @Override
        public void onProgress(PlayProgress progress) {

        }

        @Override
        public void onMessage(int what, String url) {
            // Download messages go to ChapterDownloadHelper only while a video is known, together
            // with that video.
            if(video!=null){
                ChapterDownloadHelper.getInstance(MusicLockActivity.this).handle(what,url,video);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onPrepared(PlayInfo info) {
            // The title is refreshed from the prepared media info, so it follows whatever track
            // the player prepares next.
            if(info!=null){
                MediaInfo mediaInfo = info.getMediaInfo();
                if(mediaInfo!=null){
                    videoNameView.setText(mediaInfo.getName());
                }
            }
        }

        @Override
        public void onPlay() {
            // Play and pause swap the button between two drawables; until the first of these
            // events, the button keeps the layout's image.
            playView.setImageResource(R.drawable.yp_bfq_btn_zt);
        }

        @Override
        public void onPause() {
            playView.setImageResource(R.drawable.yp_bfq_btn_bf);
        }

        @Override
        public void onIntent(Intent intent) {

        }
    };
}

/*
 * Alarm screen that, while its extras are read, plays the default alarm sound once if the alarm
 * volume is above zero and starts vibrating; onDestroy releases the player.
 */
package com.obdera.accmobile.app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import com.obdera.accmobile.R;

public class AlarmActhivity extends BaseModelActivity {
    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initExtras() {

        try {
            mediaPlayer = new MediaPlayer();
            Uri notification = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_ALARM);
            // Any failure from here to start, such as a missing alarm sound, is printed and
            // skipped, so vibration still runs.
            mediaPlayer.setDataSource(this, notification);
            // 判断是否关闭了声音
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // Sound plays only when the alarm stream volume is above 0. Vibration runs either
            // way.
            int mode = mAudioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            if (mode != 0) {
                // The stream type has to be set before prepare for it to take effect.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                mediaPlayer.setLooping(false);
                mediaPlayer.prepare();
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The first value is the wait before vibrating, after which on and off times alternate:
        // wait 200, buzz 400, pause 200, buzz 400; repeat index 1 loops from the first buzz.
        long[] pattern = {200, 400, 200, 400};
        // REPEAT_FOREVER长时间重复发生震动,
        vibrator.vibrate(pattern, 1);
        vibrator.vibrate(5000);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_alarm);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}

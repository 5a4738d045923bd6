/*
 * Plays one audio stream at a time from an address and reports its progress to an
 * AudioPlayListener. It calls onStart when loading begins and onPrepared with the length in
 * seconds once playback starts. It calls onStop when playback ends or is stopped, and onError when
 * the source can't be set. A single MediaPlayer is created lazily and reused; stop releases it, so
 * the next play builds a new one.
 */
package app.answer.upload;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import faq.askcontent.callback.AudioPlayListener;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.io.IOException;

/**
 * description:  音频播放器
 */
public class AudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final String TAG = "e.f.a.d.f.d";
    /**
     * Set true only in onPrepared, when sound actually starts, not when play is called.
     */
    private boolean playing = false;
    private MediaPlayer player;
    private Context context;
    private AudioPlayListener listener;

    public AudioPlayer(Context context,
                       AudioPlayListener listener) {
        this.context = context;
        this.listener = listener;

    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Releases the player and clears the field, so a later play must create and wire a new
     * MediaPlayer; does nothing if none exists.
     */
    public void stop() {
        if (null != player) {
            Logger.debug(TAG, "音频已暂停");
            player.stop();
            player.release();
            player = null;
            playing = false;
            listener.onStop();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Unlike stop, keeps the player, which play later resets for the next address.
        mp.stop();
        this.listener.onStop();
        playing = false;
    }

    @Override
    public boolean onError(MediaPlayer mp,
                           int code,
                           int extra) {
        stop();
        playing = false;
        ToastUtils.show(context, "播放失败 code = " + code);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        playing = true;
        // Duration is in milliseconds and the division truncates, e.g. 65400 becomes 65.
        int second = mp.getDuration() / 1000;//秒
        listener.onPrepared(second);
    }

    public void play(String audioAdress) {
        Logger.debug(TAG, "加载音频" + audioAdress);
        // Without a network only a toast is shown; the listener gets no callback.
        if (NetworkUtil.isNetworkAvailable(context)) {
            listener.onStart();
            try {
                if (null == player) {
                    player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnErrorListener(this);
                    player.setOnPreparedListener(this);
                    player.setOnCompletionListener(this);
                } else {
                    // A reused player must be reset to the idle state before setDataSource can
                    // take a new address.
                    player.reset();
                }
                player.setDataSource(audioAdress);
                // Preparation is asynchronous; playback starts in onPrepared.
                player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError("加载音频失败");
                    playing = false;
                }
            }

        } else {
            ToastUtils.show(context, "请连接网络！");
        }

    }
}

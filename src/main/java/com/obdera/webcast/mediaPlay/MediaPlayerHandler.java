package com.obdera.webcast.mediaPlay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * Plays one recorded chat medium (type 1 video on a surface, type 2 audio) with a MediaPlayer and
 * tells its owner when playback stops.
 */
public class MediaPlayerHandler {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;

    /**
     * Told when the medium has finished or could not be played.
     */
    public interface IMediaPlayerComplete {
        void stopPlayer();
    }

    private final IMediaPlayerComplete listener;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    public MediaPlayerHandler(IMediaPlayerComplete listener) {
        this.listener = listener;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
    }

    /**
     * Plays {@code path}; {@code type} is {@link #TYPE_VIDEO} or {@link #TYPE_AUDIO}.
     */
    public void mediaPlay(String path, int type) {
        releasePlayMedia();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (type == TYPE_VIDEO && surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    notifyStopped();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    notifyStopped();
                    return true;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            notifyStopped();
        }
    }

    /**
     * Stops playback and frees the player.
     */
    public void releasePlayMedia() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyStopped() {
        if (listener != null) {
            listener.stopPlayer();
        }
    }
}

package com.obdera.musicplayer.player;

import android.content.Context;
import android.media.AudioManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * {@link MusicPlayer} on the SDK player (ijkplayer), chosen when the player settings ask for it.
 */
public class SdkMusicPlayer extends MusicPlayer {

    private IjkMediaPlayer mediaPlayer;
    private boolean prepared;

    public SdkMusicPlayer(Context context) {
        super(context);
    }

    @Override
    protected void open(Context context, int type, String url) throws Exception {
        releaseEngine();
        prepared = false;
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                handlePrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                handleCompletion();
            }
        });
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                prepared = false;
                handleError(what, extra);
                return true;
            }
        });
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? (int) (mediaPlayer.getCurrentPosition() / 1000) : 0;
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) (mediaPlayer.getDuration() / 1000) : 0;
    }

    @Override
    protected void startEngine() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void pauseEngine() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void seekEngine(int seconds) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(seconds * 1000L);
        }
    }

    @Override
    protected void stopEngine() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    @Override
    protected void releaseEngine() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }
}

/*
 * Plays one video through an Android MediaPlayer and registers itself for all of that player's
 * callbacks. prepareSource creates or resets the MediaPlayer, attaches the surface and starts
 * asynchronous preparation. onPrepared then sets playing, which play, pause and seekTo require
 * before they act. A seek sets paused until onSeekComplete clears it, and buffering, completion
 * and seek events go to progressListener. stop and onError release the MediaPlayer and null it, so
 * the next prepareSource builds a fresh one.
 */
package com.obdera.accmobile.scan.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.scan.player.model.VideoInfo;
import com.obdera.baseplayer.BasePlayer2;
import com.obdera.baseplayer.listener.PlayerCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import java.io.IOException;

public class VideoPlayer extends BasePlayer2 implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {
    /**
     * Null before initMediaPlayer and again after stop or an error other than 1; each accessor
     * checks for null and then does nothing or returns 0.
     */
    private MediaPlayer mediaPlayer;
    private VideoInfo videoSource;
    /**
     * When false, the next seekAndResume skips resuming once and sets this back to true.
     */
    protected boolean resumeOnSeek = true;

    public VideoPlayer(Activity act, int pid, VideoInfo videoSource) {
        super(act, pid);
        this.activity = act;
        this.videoSource = videoSource;
    }

    public void setScale(float scale) {
    }

    /**
     * Only a prepared player is moved, and negative positions are ignored; paused marks the seek
     * as pending until onSeekComplete clears it.
     */
    public void seekTo(int progress) {
        if (this.playing && this.mediaPlayer != null && progress >= 0) {
            this.paused = true;
            this.mediaPlayer.seekTo(progress);
        }

    }

    /**
     * Scales the video to the largest size that fits the display without changing its shape.
     * Example: a 1920x1080 display and a 640x480 video give realScale 1.78, above videoScale 1.33,
     * so the height ratio 2.25 is used and the surface becomes 1440x1080.
     */
    public void adjustVideoSize(int videoWidth_in, int videoHeight_in) {
        float realWidth = (float) this.activity.getWindowManager().getDefaultDisplay().getWidth();
        float realHeight = (float) this.activity.getWindowManager().getDefaultDisplay().getHeight();
        float videoWidth = (float) videoWidth_in;
        float videoHeight = (float) videoHeight_in;
        float widthRatio = realWidth / videoWidth;
        float heightRatio = realHeight / videoHeight;
        float realScale = realWidth / realHeight;
        float videoScale = videoWidth / videoHeight;
        int displayWidth;
        int displayHeight;
        // fit the video inside the screen, keeping its aspect ratio
        if (realScale > videoScale) {
            displayWidth = (int) (videoWidth * heightRatio);
            displayHeight = (int) (videoHeight * heightRatio);
        } else {
            displayWidth = (int) (videoWidth * widthRatio);
            displayHeight = (int) (videoHeight * widthRatio);
        }

        ViewGroup.LayoutParams lp = this.surfaceView.getLayoutParams();
        lp.height = displayHeight;
        lp.width = displayWidth;
        this.surfaceView.setLayoutParams(lp);
        Logger.info("AVPlayUI", "onVideoSizeChanged..........");
    }

    /**
     * Any caught exception is only printed; preparation does not start, onPrepared never fires and
     * playing stays false.
     */
    public void prepareSource(String videoUrl) {
        this.initMediaPlayer();

        try {
            this.mediaPlayer.setDisplay(this.surfaceHolder);
            this.mediaPlayer.setDataSource(videoUrl);
            this.mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Seeks only to positions strictly between 1 and the duration, then plays unless resumeOnSeek
     * was cleared. While a MediaPlayer exists, it also queues message 131072 on handler ten
     * seconds later.
     */
    public void seekAndResume(int position) {
        if (this.mediaPlayer != null) {
            if (position > 1 && position < this.mediaPlayer.getDuration()) {
                this.mediaPlayer.seekTo(position);
            }

            if (this.resumeOnSeek) {
                this.play();
            } else {
                this.resumeOnSeek = true;
            }

            handler.sendEmptyMessageDelayed(131072, 10000L);
        }

    }

    /**
     * Returns the media duration in milliseconds, or 0 when there is no MediaPlayer;
     * PlayController uses this as the total length.
     */
    public int startProgressTimer() {
        return this.mediaPlayer != null ? this.mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return this.mediaPlayer != null ? this.mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * An existing MediaPlayer is stopped if playing and reset to the idle state, which
     * setDataSource requires.
     */
    public void initMediaPlayer() {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnBufferingUpdateListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnSeekCompleteListener(this);
            this.mediaPlayer.setOnVideoSizeChangedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnInfoListener(this);
        } else {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.stop();
            }

            this.mediaPlayer.reset();
        }

    }

    /**
     * Only a prepared player is paused; started turns false while playing stays true.
     */
    public void pause() {
        if (this.playing && this.mediaPlayer != null) {
            this.started = false;
            this.mediaPlayer.pause();
        }

    }

    public void resetState() {
        this.started = false;
        this.playing = false;
        this.paused = false;
    }

    /**
     * Does nothing before onPrepared has set playing, or while the error flag is set.
     */
    public void play() {
        if (this.playing && this.mediaPlayer != null && !this.error) {
            this.started = true;
            this.mediaPlayer.start();
        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.info("AVPlayUI", "onCompletion..........");
        this.buffering = true;
        this.stop();
        this.resetState();
        if (this.progressListener != null) {
            this.progressListener.onPause();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error("AVPlayUI", "onError.........." + what);

        try {
            if (what == 1) {
                this.playing = false;
                this.stop();
            } else if (this.mediaPlayer != null) {
                this.mediaPlayer.reset();
                try {
                    this.mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    Logger.error("AVPlayUI", e.toString());
                }
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
        } catch (Exception e) {
            Logger.error("AVPlayUI", e.getMessage());
        }

        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i("AVPlayUI", "onInfo" + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                ToastUtils.showMessage(this.activity, this.activity.getString(R.string.net_unstable));
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (this.progressListener != null) {
                    this.progressListener.onBufferingUpdate(0);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (this.progressListener != null) {
                    this.progressListener.onBufferingUpdate(100);
                }
        }

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.info("AVPlayUI", "onPrepared..........");
        this.playing = true;
        if (this.progressListener != null) {
            this.progressListener.onPrepared();
        }

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        this.paused = false;
        if (this.progressListener != null) {
            this.progressListener.onCompletion();
        }

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Reports with zero width are ignored, so no layout is computed for them.
        if (width > 0) {
            this.adjustVideoSize(width, height);
        }

    }

    @Override
    public void release() {
    }

    @Override
    public void stop() {
        if (this.mediaPlayer != null) {
            if (this.playing) {
                this.mediaPlayer.stop();
            }

            try {
                this.mediaPlayer.release();
            } catch (Exception e) {
                Logger.error("AVPlayUI", e.toString());
            }

            this.seeking = false;
            this.paused = false;
            this.playing = false;
            this.started = false;
            this.mediaPlayer = null;
        }

        this.release();
    }
}

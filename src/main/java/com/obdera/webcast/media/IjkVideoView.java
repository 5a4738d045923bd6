package com.obdera.webcast.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video of the live class on ijkplayer: a surface that plays the path given, with an optional
 * media controller (shown on touch) and an optional table of player facts (the "hud"). What
 * happens to the player goes to the handler as messages: {@link #MSG_OPEN_OK} when the stream has
 * opened, {@link #MSG_LOAD_UNFINISHED} and {@link #MSG_LOAD_FINISHED} around buffering,
 * {@link #MSG_SEEK_UPDATE} after a seek, {@link #MSG_OPEN_ERROR} when it could not open and
 * {@link #MSG_PLAYER_EXCEPTION} when it failed while playing.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    public static final int MSG_LOAD_FINISHED = 10;
    public static final int MSG_LOAD_UNFINISHED = 11;
    public static final int MSG_OPEN_ERROR = 12;
    public static final int MSG_OPEN_OK = 13;
    public static final int MSG_PLAYER_EXCEPTION = 15;
    public static final int MSG_SEEK_UPDATE = 30;

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private IjkMediaPlayer player;
    private Uri uri;
    private Handler handler;
    private MediaController mediaController;
    private TableLayout hudView;
    private boolean classVideo;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int bufferPercent;
    private int videoWidth;
    private int videoHeight;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }

    /** A class video keeps its proportions inside the view; any other video fills the view. */
    public void setMode(boolean isClassVideo) {
        this.classVideo = isClassVideo;
        requestLayout();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(prepared);
        }
    }

    public void setHudView(TableLayout hudView) {
        this.hudView = hudView;
        updateHud();
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        openVideo();
    }

    private void openVideo() {
        release();
        if (uri == null) {
            return;
        }
        prepared = false;
        bufferPercent = 0;
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                prepared = true;
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                }
                send(MSG_OPEN_OK);
                send(MSG_LOAD_FINISHED);
                updateHud();
                if (startWhenPrepared) {
                    mp.start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum,
                                           int sarDen) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
                updateHud();
            }
        });
        player.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    send(MSG_LOAD_UNFINISHED);
                } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    send(MSG_LOAD_FINISHED);
                }
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                bufferPercent = percent;
            }
        });
        player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                send(MSG_SEEK_UPDATE);
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                send(prepared ? MSG_PLAYER_EXCEPTION : MSG_OPEN_ERROR);
                return true;
            }
        });
        try {
            player.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            send(MSG_LOAD_UNFINISHED);
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            send(MSG_OPEN_ERROR);
        }
    }

    private void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        prepared = false;
    }

    /** Stops the video and lets the player go; {@link #setVideoPath(String)} opens it again. */
    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        release();
        startWhenPrepared = false;
        if (mediaController != null) {
            mediaController.hide();
        }
    }

    @Override
    public void start() {
        if (player != null && prepared) {
            player.start();
        }
        startWhenPrepared = true;
    }

    @Override
    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        startWhenPrepared = false;
    }

    @Override
    public int getDuration() {
        return player != null && prepared ? (int) player.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return player != null && prepared ? (int) player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (player != null && prepared) {
            player.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return player != null ? bufferPercent : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mediaController != null && prepared) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return mediaController != null || super.onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int w = width;
        int h = height;
        if (classVideo && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            // Fit inside, keeping the video's proportions.
            if (videoWidth * height > width * videoHeight) {
                h = width * videoHeight / videoWidth;
            } else {
                w = height * videoWidth / videoHeight;
            }
        }
        surfaceView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        int l = (width - w) / 2;
        int t = (height - h) / 2;
        surfaceView.layout(l, t, l + w, t + h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != surfaceView) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    private void updateHud() {
        if (hudView == null) {
            return;
        }
        hudView.removeAllViews();
        addHudRow("player", "ijkplayer");
        addHudRow("source", uri == null ? "" : uri.toString());
        addHudRow("resolution", videoWidth + " x " + videoHeight);
        addHudRow("state", prepared ? "prepared" : "opening");
    }

    private void addHudRow(String name, String value) {
        TableRow row = new TableRow(getContext());
        TextView nameView = new TextView(getContext());
        nameView.setText(name);
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setPadding(16, 0, 0, 0);
        row.addView(nameView);
        row.addView(valueView);
        hudView.addView(row);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaController != null) {
            mediaController.hide();
        }
    }
}

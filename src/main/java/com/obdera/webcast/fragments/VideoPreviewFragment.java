/*
 * Plays a video full screen on a SurfaceView that sits above other surfaces, through a
 * MediaPlayerHandler. Playback starts from the surfaceCreated callback, or at once if the surface
 * already exists. Tapping the surface, or the stopPlayer callback, releases the player and asks
 * MainScene to close the preview; surface destruction only releases the player.
 */
package com.obdera.webcast.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.mediaPlay.MediaPlayerHandler;

/**
 * 录制中播放制定视频fragment
 */
public class VideoPreviewFragment extends Fragment implements MediaPlayerHandler.IMediaPlayerComplete {

    private View view;
    private SurfaceView mySurfaceView;
    private SurfaceHolder mySurfaceHolder;
    private MediaPlayerHandler videoMediaPlayer;
    private String videoPath;
    /**
     * Tracks the surface lifecycle so that a later playMedia call can start at once instead of
     * waiting for a callback.
     */
    private boolean isSurfaceCreated = false;
    /**
     * Kept so a later playMedia can remove the earlier callback.
     */
    private SurfaceHolder.Callback surfaceCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fullscreen_video, container, false);
        Bundle b = getArguments();
        // This local shadows the field; playMedia copies it into the field. It stays empty when
        // there are no arguments.
        String videoPath = "";
        if(b != null){
            videoPath = b.getString("videoPath");
        }
        mySurfaceView = (SurfaceView) view.findViewById(R.id.full_videoView);
        mySurfaceView.setZOrderMediaOverlay(true);
        //将SurfaceView置于SurfaceView堆栈的顶端.也就是可以在SurfaceView上面再贴一层SurfaceView
        mySurfaceView.setZOrderOnTop(true);
        // A tap ends the preview.
        mySurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayer();
            }
        });

        playMedia(videoPath);
        return view;
    }

    /**
     * Releases any earlier player before creating a new one, so at most one handler plays into
     * this surface.
     */
    public void playMedia(String videoPath) {
        this.videoPath = videoPath;
        releasePlayMedia();
        videoMediaPlayer = new MediaPlayerHandler(this);
        mySurfaceHolder = mySurfaceView.getHolder();
        mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mySurfaceHolder.setKeepScreenOn(true);
        // Any previous callback is removed, so only one plays on the next surface creation.
        // It reads the field path and the current player, not the values captured at the time.
        if (surfaceCallback != null) {
            mySurfaceHolder.removeCallback(surfaceCallback);
        }
        surfaceCallback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                System.out.println("surfaceChanged");
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                System.out.println("开始播放2");
                isSurfaceCreated = true;
                // surfaceDestroyed nulls the player through releasePlayMedia, so a re-created
                // surface needs a new one.
                if (videoMediaPlayer == null) {
                    videoMediaPlayer = new MediaPlayerHandler(VideoPreviewFragment.this);
                }
                videoMediaPlayer.setSurfaceHolder(mySurfaceHolder);
                videoMediaPlayer.mediaPlay(VideoPreviewFragment.this.videoPath, 1);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                System.out.println("surfaceDestroyed");
                isSurfaceCreated = false;
                // Without this, the player would keep a reference to a surface that no longer
                // exists.
                releasePlayMedia();
            }
        };
        mySurfaceHolder.addCallback(surfaceCallback);

        // Adding a callback does not replay surfaceCreated for a surface that already exists, so
        // in that case playback starts here.
        if (isSurfaceCreated) {
            videoMediaPlayer.setSurfaceHolder(mySurfaceHolder);
            videoMediaPlayer.mediaPlay(videoPath, 1);
        }

    }

    /**
     * 释放播放视频的MediaPlayer播放器。
     */
    public void releasePlayMedia() {
        // The field is cleared only when the release succeeds; if it throws, the old handler stays
        // referenced.
        if (videoMediaPlayer != null) {
            try {
                videoMediaPlayer.releasePlayMedia();
                videoMediaPlayer = null;
            } catch (Exception e) {
                System.out.println("录制视频播放停止异常");
            }
        }
    }

    @Override
    public void stopPlayer() {
        releasePlayMedia();
        // The cast assumes the host activity is MainScene; any other host throws
        // ClassCastException. A detached fragment gets null and skips closing.
        MainScene mainScene = (MainScene) getActivity();
        if(mainScene != null) {
            mainScene.closeVideoPreview();
        }

    }

}

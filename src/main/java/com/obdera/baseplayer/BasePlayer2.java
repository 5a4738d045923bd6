/*
 * Base for a media player that keeps playback state flags and drives a once-a-second progress
 * tick. The constructor starts a Timer whose task runs on the timer thread and posts message 4096
 * to a main-looper handler, but only while the player is playing, started and not paused.
 * PlayerTickHandler then calls the progress listener on the main thread. releasePlayer stops
 * playback and tears the timer down.
 */
package com.obdera.baseplayer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obdera.baseplayer.listener.PlayerCallback;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BasePlayer2 implements PlayerLifecycle {

	private String tag = "BasePlayer";
	protected boolean prepared = false;

	protected int mode = 0;

	protected int lastPosition = -1;
	protected float speed = 1.0f;
	protected String dataSource = "";

	protected boolean playing = false;

	protected boolean started = false;

	protected boolean paused = false;

	protected boolean buffering = false;

	protected boolean looping = false;

	protected boolean muted = false;

	protected boolean seeking = false;

	protected boolean error = false;

	protected float lastVolume = -1f;

	protected boolean wasPlaying = false;

	protected Timer progressTimer;

	protected TimerTask progressTask;

	protected PlayerCallback progressListener;

	protected SurfaceHolder surfaceHolder;

	protected SurfaceView surfaceView;

	protected Activity activity;

	/**
	 * Field initialisers run before the constructor body, so this handler already exists when
	 * startProgressTimer lets the task post to it.
	 */
	protected Handler handler = new PlayerTickHandler(this,
			Looper.getMainLooper());

	public BasePlayer2(Activity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
		startProgressTimer();
	}

	private class ProgressTask extends TimerTask {

		@Override
		public void run() {
			// Skipping the post while idle means the listener only hears ticks during active
			// playback.
			if (!playing || !started || paused) {
				return;
			}
			handler.sendEmptyMessage(4096);
		}

	}

	/**
	 * The null check on progressTask prevents a second task from being scheduled; the first tick
	 * comes after one second, then one every second.
	 */
	private void startProgressTimer() {
		if (this.progressTask == null) {
			progressTask = new ProgressTask();
			if (progressTimer == null) {
				progressTimer = new Timer();
			}
			progressTimer.schedule(progressTask, 1000, 1000);
		}
	}

	public void setProgressListener(PlayerCallback listener) {
		this.progressListener = listener;
	}

	public boolean isBuffering() {
		return buffering;
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isStarted() {
		return started;
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isPaused() {
		return paused;
	}

	public void releasePlayer() {
		this.stop();
		this.cancelProgressTimer();
	}

	/**
	 * Both fields are nulled because a cancelled Timer cannot schedule again, so a later
	 * startProgressTimer builds a fresh Timer.
	 */
	protected void cancelProgressTimer() {
		if (this.progressTask != null) {
			this.progressTask.cancel();
			this.progressTask = null;
		}
		if (this.progressTimer != null) {
			this.progressTimer.purge();
			this.progressTimer.cancel();
			this.progressTimer = null;
		}
	}

	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	public void setSurfaceView(SurfaceView surfaceView) {
		this.surfaceView = surfaceView;
	}

	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

}

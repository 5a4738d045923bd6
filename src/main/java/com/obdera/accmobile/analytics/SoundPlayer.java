/*
 * Plays three bundled shake sounds through a SoundPool on the music stream, at the device's
 * current music volume. The constructor loads all three and keeps their sample ids by index.
 * playSound starts one by index and records its stream id so stopAll can stop it. release stops
 * everything and drops the pool and audio manager, so no play call may follow it.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import com.obdera.accmobile.R;

public class SoundPlayer {

	private SoundPool soundPool;

	/**
	 * Sample ids from load, in the same order as soundIds.
	 */
	private int[] streamIds;

	/**
	 * Last stream id started for each sound index; it stays zero until that sound is played.
	 */
	private final int[] playingIds = new int[soundIds.length];

	private AudioManager audioManager;

	private static final int[] soundIds = new int[] { R.raw.shake_sound_start,
			R.raw.shake_sound_result, R.raw.shake_sound_match };

	public SoundPlayer(Context context) {
		// 初始化AudioManager
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Up to four streams can play at once.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// 保存加载后的音效ID
		streamIds = new int[soundIds.length];
		for (int i = 0; i < soundIds.length; i++)
			streamIds[i] = soundPool.load(context, soundIds[i], 1);
	}

	public void release() {
		stopAll();
		if (null != soundPool)
			soundPool.release();
		soundPool = null;
		streamIds = null;
		audioManager = null;
	}

	public void playSound(int sound) {
		if (sound != -1) {
			// 获取当前音量
			float streamVolumeCurrent = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// 获取系统最大音量
			float streamVolumeMax = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// 音量控制器
			float volume = streamVolumeCurrent / streamVolumeMax;

			// Only indexes 0 to 2 play; other values except -1 still compute and log the volume.
			// Current volume 7 of maximum 15 gives 0.467 on both channels.
			if (sound >= 0 && sound <= soundIds.length - 1) {
				// 播放音效
				playingIds[sound] = soundPool.play(streamIds[sound], volume, volume, 1, 0, 1f);
			}

			// 打印音量信息
			Log.v("SoundPoolPlayer", String.format(
					"当前音量:%f,系统最大音量:%f,音量为:%f.", streamVolumeCurrent,
					streamVolumeMax, volume));
		}
	}

	/**
	 * Same as {@link #playSound(int)}.
	 */
	public void play(int sound) {
		playSound(sound);
	}

	/**
	 * Ends the shake sound once the hand animation has stopped while the result is still loading.
	 */
	public void playEndSound() {
		stopAll();
	}

	/**
	 * Same as {@link #playEndSound()}.
	 */
	public void start() {
		playEndSound();
	}

	public void stopAll() {
		if (null != soundPool && null != streamIds) {
			for (int i = 0; i < streamIds.length; i++)
				soundPool.stop(playingIds[i]);
		}
	}

}

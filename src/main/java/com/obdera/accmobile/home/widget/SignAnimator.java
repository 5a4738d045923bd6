/*
 * Plays one short sound effect through a SoundPool. The constructor loads the resource, play()
 * sounds it at the current music-stream volume and release() frees the pool. After release(),
 * further play() calls do nothing.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 签到音效类
 *
 */

public class SignAnimator {
    /**
     * 音频播放
     */
    private SoundPool soundPool;
    /**
     * 音效id
     */
    private SparseIntArray soundIds;
    /**
     * 音频管理
     */
    private AudioManager audioManager;


    /**
     * 初始化播放器
     * @param context 上下文环境
     * @param srcid 音效id
     */
    public SignAnimator(Context context,int srcid){
        if (context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Up to 4 sounds can play at once on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC,  0);
        soundIds = new SparseIntArray();
        // The sound is stored under key 0. SoundPool loads asynchronously, so calling play() right
        // after construction may play nothing.
        soundIds.put(0, soundPool.load(context, srcid, 1));
    }

    /**
     * 播放
     */
    public void play(){
        // Volume is the music stream's level as a fraction of its maximum, for example 7 of 15
        // gives about 0.47. It stays 0.5 when no AudioManager could be obtained.
        float streamVolumeCurrent = 0.5f;
        if (audioManager != null) {
            float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/streamVolumeMax;
        }
        if (soundPool != null) {
            // Plays once (loop 0) at normal rate with priority 1, using the same volume on both
            // channels.
            soundPool.play(soundIds.get(0),streamVolumeCurrent,streamVolumeCurrent,1,0,1);
        }
    }

    /**
     * 释放
     */
    public void release(){
        if (soundPool != null) {
            soundPool.release();
        }
        // Clearing the field makes later play() and release() calls no-ops.
        soundPool = null;
    }

}

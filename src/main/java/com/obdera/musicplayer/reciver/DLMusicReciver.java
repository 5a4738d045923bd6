/*
 * Turns the player service's dlmusic.* broadcasts into calls on one MusicPlayerCallback, reading
 * any payload from the intent extras first. Playback state, preparation, completion, errors,
 * loading, progress, window refresh and position updates each map to one callback method. Actions
 * it does not know fall through the switch and are ignored.
 */
package com.obdera.musicplayer.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.musicplayer.model.PlayInfo;
import com.obdera.musicplayer.callback.MusicPlayerCallback;
import com.obdera.player.model.PlayProgress;

/**
 * 音乐的广播接收者，每个dlmusic.开头的action对应到一个回调方法
 */
public class DLMusicReciver extends BroadcastReceiver {

    private MusicPlayerCallback listener;

    /**
     * Rejects a null callback up front, so onReceive can call listener without checking it on
     * every broadcast.
     */
    public DLMusicReciver(MusicPlayerCallback musicPlayerLitenser) {
        if (null == musicPlayerLitenser) {
            throw new NullPointerException("musicPlayerLitenser is null");
        }

        this.listener = musicPlayerLitenser;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null or empty action is dropped before the switch, because switching on a null string
        // would throw.
        if (TextUtils.isEmpty(action)) return;

        switch (action) {
            case "dlmusic.action_media_isplay": { //正在播放
                listener.onPlay();
                break;
            }

            case "dlmusic.action_media_ispause": { //已经暂停
                listener.onPause();
                break;
            }

            case "dlmusic.action_media_paper": { //播放资源准备完毕
                // The payload is the PlayInfo the service builds with the duration and the current
                // media; a missing extra passes null to onPrepared.
                PlayInfo playInfo = (PlayInfo) intent.getSerializableExtra("data");
                listener.onPrepared(playInfo);
                break;
            }

            case "dlmusic.action_media_complete": { //音乐播放完成
                listener.onComplete();
                break;
            }

            case "dlmusic.action_media_error": {
                // Missing extras give code 0 and a null message.
                int code = intent.getIntExtra("code", 0);
                String msg = intent.getStringExtra("msg");
                listener.onError(code, msg);
                break;
            }

            case "dlmusic.action_media_loading": {
                listener.onLoading();
                break;
            }

            case "dlmusic.action_media_updata": { //回傳当前播放的进度
                PlayProgress playProgress = (PlayProgress) intent.getSerializableExtra("data");
                listener.onProgress(playProgress);
                break;
            }

            case "dlmusic.action_media_refsh_window": {
                listener.onRefreshWindow(intent);
                break;
            }

            case "dlmusic.action_new_position": {
                // A missing extra defaults to 0, which still passes; only negative positions are
                // filtered out.
                int pos = intent.getIntExtra("data", 0);
                if (pos >= 0) {
                    listener.onNewPosition(pos);
                }
                break;
            }

        }
    }

}

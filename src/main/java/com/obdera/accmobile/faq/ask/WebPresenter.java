/*
 * Plays voice answers for a page shown in a WebView and reports playback to the page's script.
 * After preparing, jsVoiceTimeLength receives the duration in whole seconds, and each ending
 * (stop, completion, error or a failed load) calls jsVoiceTimeEnd. Scripts are posted to the view
 * so they load on its UI thread. One MediaPlayer is reused across plays and released on stop or
 * error.
 */
package com.obdera.accmobile.faq.ask;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;

/**
 * WebView主导器 - 处理WebView 与 APP 通信
 *
 */
public class WebPresenter implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{
    WebView webView;

    private Context context;
    private MediaPlayer player;

    public WebPresenter(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    private void runScript(String script) {
        if (this.webView != null && !StringUtil.isEmpty(script)) {
            this.webView.post(new LoadUrlTask(this,script));
        }
    }

    public void stopPlayback() {
        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
        runScript("javascript:jsVoiceTimeEnd()");
    }

    public void playAudio(String url) {
        try {
            // The first play creates the player and registers this object for all three events;
            // later plays only reset it, which puts it back in the idle state that setDataSource
            // requires.
            if (this.player == null) {
                this.player = new MediaPlayer();
                this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.player.setOnErrorListener(this);
                this.player.setOnPreparedListener(this);
                this.player.setOnCompletionListener(this);
            } else {
                this.player.reset();
            }
            this.player.setDataSource(url);
            this.player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error("FaqVoicePlayer", "play: ", e.toString());
            runScript("javascript:jsVoiceTimeEnd()");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is only stopped here, not released, so the next playAudio reuses it through
        // reset.
        if(mp!=null){
            mp.stop();
        }
        runScript("javascript:jsVoiceTimeEnd()");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        ToastUtils.showMessage(this.context, "播放失败 code = " + what);
        runScript("javascript:jsVoiceTimeEnd()");
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null) {
            mp.start();
            // getDuration is in milliseconds, so a 12500 ms clip is reported as 12.
            runScript("javascript:jsVoiceTimeLength(" + (mp.getDuration() / 1000) + ")");
        }
    }
}

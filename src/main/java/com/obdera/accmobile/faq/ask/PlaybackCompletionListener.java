/*
 * When a recording finishes playing, the play icon is reset and isPlaying cleared, which
 * togglePlayback needs before it will start playback again.
 */
package com.obdera.accmobile.faq.ask;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{

    final VoiceRecordController controller;

    PlaybackCompletionListener(VoiceRecordController recordController){
        this.controller=recordController;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        controller.stopPlaybackAnimation();
        if (controller.isPlaying) {
            controller.isPlaying = false;
        }
    }
}

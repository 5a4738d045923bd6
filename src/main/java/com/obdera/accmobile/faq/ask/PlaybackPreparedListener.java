/*
 * Once preparing is done, the play animation is started and then the controller's own player, not
 * mp, so this listener only fits that player.
 */
package com.obdera.accmobile.faq.ask;

import android.media.MediaPlayer;

class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener{

    final VoiceRecordController controller;

    PlaybackPreparedListener(VoiceRecordController o){
        this.controller = o;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        controller.startPlaybackAnimation();
        controller.player.start();
    }
}

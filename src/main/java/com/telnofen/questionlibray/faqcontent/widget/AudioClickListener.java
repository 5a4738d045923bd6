/*
 * Toggles the audio view's playback on each tap: a playing player is stopped, otherwise voicePath
 * is played; once release has nulled the player, taps do nothing.
 */
package com.telnofen.questionlibray.faqcontent.widget;

import android.view.View;

class AudioClickListener implements View.OnClickListener {
    final FaqAudioView audioView;

    AudioClickListener(FaqAudioView avi) {
        this.audioView = avi;
    }

    @Override
    public void onClick(View v) {
        if (audioView.player != null) {
            if (audioView.player.isPlaying()) {
                audioView.player.stop();
            } else {
                audioView.player.play(audioView.voicePath);
            }
        }
    }
}

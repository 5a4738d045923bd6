/*
 * Runnable that refreshes an AudioPlayerView's play controls for one state value captured at
 * construction. State 2 selects the pause button icon and the started cover; any other value
 * selects the start icon and the paused cover. The next and previous buttons are enabled or dimmed
 * from the manager's current answers, and state 4 may call showPlayEndDialog.
 */
package com.obdera.briderix.base.audio;

import app.player.DrawableIds;
import app.player.PlayerSettings;

class PlayerUiUpdater implements Runnable {

    final int state;

    final AudioPlayerView audioPlayerView;

    PlayerUiUpdater(AudioPlayerView audioPlayerView, int state) {
        this.audioPlayerView = audioPlayerView;
        this.state = state;
    }

    @Override
    public void run() {
        if (audioPlayerView.startButton != null) {
            audioPlayerView.startButton.setImageResource(state == 2 ?
                    DrawableIds.briderix_audio_pause_selector : DrawableIds.briderix_audio_start_selector);
        }

        if (audioPlayerView.coverImage != null) {
            audioPlayerView.coverImage.setImageResource(state == 2 ?
                    DrawableIds.briderix_audio_cover_start : DrawableIds.briderix_audio_cover_pause);
        }

        if (audioPlayerView.nextButton != null) {
            // Queried when run, not when the updater was created; a disabled button is also drawn
            // at half opacity.
            if (AudioServiceManager.getInstance().isPaused()) {
                audioPlayerView.nextButton.setEnabled(false);
                audioPlayerView.nextButton.setAlpha(0.5f);
            } else {
                audioPlayerView.nextButton.setEnabled(true);
                audioPlayerView.nextButton.setAlpha(1.0f);
            }
        }

        if (audioPlayerView.preButton != null) {
            if (AudioServiceManager.getInstance().isCompleted()) {
                audioPlayerView.preButton.setEnabled(false);
                audioPlayerView.preButton.setAlpha(0.5f);
            } else {
                audioPlayerView.preButton.setEnabled(true);
                audioPlayerView.preButton.setAlpha(1.0f);
            }
        }

        // For state 4 the dialog shows if continued play is off, or if it is on and isPaused() is
        // true; with continued play on and isPaused() false nothing is shown.
        if(state == 4&&(!PlayerSettings.getInstance().isContinuedPlay()||AudioServiceManager.getInstance().isPaused())){
            audioPlayerView.showPlayEndDialog();
        }
    }
}

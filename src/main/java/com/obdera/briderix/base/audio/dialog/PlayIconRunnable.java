/*
 * Main-thread step of AudioFloatView.updatePlayState: state 2 shows the pause icon and any other
 * state shows the start icon.
 */
package com.obdera.briderix.base.audio.dialog;

import app.player.DrawableIds;

class PlayIconRunnable implements Runnable {
    final AudioFloatView view;
    final int state;
    PlayIconRunnable(AudioFloatView view,int state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        view.playView.setImageResource(state == 2 ?
            DrawableIds.briderix_audio_float_pause : DrawableIds.briderix_audio_float_start);
    }
}

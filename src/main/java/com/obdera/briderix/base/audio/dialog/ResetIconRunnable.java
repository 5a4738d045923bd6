/*
 * Main-thread step of AudioFloatView.setLoading(false): it replaces the loading drawable in the
 * flag view with the default float icon.
 */
package com.obdera.briderix.base.audio.dialog;

import app.player.DrawableIds;

class ResetIconRunnable implements Runnable {
    final AudioFloatView view;
    ResetIconRunnable(AudioFloatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.flagView.setImageResource(DrawableIds.briderix_audio_float_icon);
    }
}

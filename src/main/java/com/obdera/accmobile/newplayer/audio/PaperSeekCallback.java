/*
 * Forwards a seek requested by the handout paper widget to the shared audio service, passing the
 * millisecond position unchanged; the seek is skipped if no service manager instance is returned.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.briderix.base.audio.AudioServiceManager;

import app.paper.callback.PaperListener;

class PaperSeekCallback implements PaperListener.SeekListener {
    final AudioPaperView view;

    PaperSeekCallback(AudioPaperView view) {
        this.view = view;
    }

    @Override
    public void onSeek(int pMsec) {
        if (AudioServiceManager.getInstance() != null) {
            AudioServiceManager.getInstance().seekTo(pMsec);
        }
    }
}

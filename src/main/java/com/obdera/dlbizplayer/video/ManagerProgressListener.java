/*
 * Forwards paper progress to the manager's current player by posting a ViewPostRunnable to that
 * view, so the seek runs on the UI thread; with no controller the progress is dropped.
 */
package com.obdera.dlbizplayer.video;

import app.paper.callback.PaperListener;

class ManagerProgressListener implements PaperListener.ProgressListener {
    final BizVideoPlayerManager manager;

    ManagerProgressListener(BizVideoPlayerManager dLPaperVideoManager) {
        this.manager = dLPaperVideoManager;
    }

    @Override
    public void onProgress(int currentTime) {
        if (this.manager.getController() != null) {
            this.manager.getController().post(new ViewPostRunnable(this, currentTime));
        }
    }
}

/*
 * Passes paper loading results to BizVideoPlayerManager: errors go to handleException, and a
 * loaded time list goes first to the manager's listener, if set, then to notifyTimeNodesLoaded.
 */
package com.obdera.dlbizplayer.video;

import app.paper.PaperException;
import app.paper.callback.PaperCallback;
import app.paper.model.TimeNode;

import java.util.List;

class ManagerCallbackForwarder implements PaperCallback {
    final BizVideoPlayerManager manager;

    ManagerCallbackForwarder(BizVideoPlayerManager dLPaperVideoManager) {
        this.manager = dLPaperVideoManager;
    }

    @Override
    public void onError(PaperException error) {
        this.manager.handleException(error);
    }

    @Override
    public void onTimeListLoaded(List<TimeNode> papers) {
        if (this.manager.listener != null) {
            this.manager.listener.onPapersLoaded(papers);
        }
        this.manager.notifyTimeNodesLoaded(papers);
    }
}

/*
 * reportPlay hands this PaperCallback to PaperManager. Both callbacks have empty bodies, so loaded
 * time nodes and load errors are ignored.
 */
package com.obdera.accmobile.newplayer.audio;

import app.paper.PaperException;
import app.paper.model.TimeNode;
import app.paper.callback.PaperCallback;

import java.util.List;

class NoOpPlayerListener implements PaperCallback {
    final AudioPlayerPresenter presenter;

    NoOpPlayerListener(AudioPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTimeListLoaded(List<TimeNode> timeNodes) {
    }

    @Override
    public void onError(PaperException e) {
    }
}

/*
 * Acts on each tick of a Long stream by reading the player's current position and pushing it out.
 * The position goes to every registered PaperListener, to the manager's media-type update, to the
 * player callback and to the record manager together with the playback speed. The Disposable
 * received on subscription is stored in the manager so the manager can stop the ticks; errors are
 * only logged.
 */
package com.obdera.dlbizplayer.base;

import java.util.List;

import app.base.record.study.core.RecordLogger;
import app.paper.callback.PaperListener;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 刷新播放进度
 */
class PlayProgressObserver implements Observer<Long> {
    final BaseBizPlayerManager manager;

    PlayProgressObserver(BaseBizPlayerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept on the manager so it can dispose of this subscription.
        manager.updateRecordDisposable = d;
    }

    @Override
    public void onNext(Long aLong) {
        // The tick value is ignored; a tick is skipped entirely when there is no record manager or
        // the controller check fails.
        if (manager.recordManager == null || !manager.isPlayerControllerNotNull2()) {
            return;
        }

        List<PaperListener> playerObservers = manager.playerObservers;
        if (playerObservers != null) {
            // Null entries in the list are skipped rather than failing the tick.
            for (PaperListener observer : playerObservers) {
                if (observer == null) {
                    continue;
                }
                // Each listener receives the current playback position through this callback.
                observer.onDownloadProgress(manager.controller.getPosition());
            }
        }
        manager.setMediaType(manager.controller.getPosition());

        PlayerContract.PlayerCallback listener = manager.listener;
        if (listener != null) {
            // The callback is told the same current position on every tick.
            listener.onSeekRequested(manager.controller.getPosition());
        }

        // Stores the position together with the current speed under the record manager's current
        // id.
        manager.recordManager.updateProgressById(manager.controller.getPosition(), manager.controller.getSpeed());
    }

    @Override
    public void onError(Throwable e) {
        // The error is only logged; in RxJava an onError ends the stream, so no further ticks
        // arrive.
        RecordLogger.warn("BaseBizPlayerManager", "onError: " + e.toString());
    }

    @Override
    public void onComplete() {
        //do nothing
    }
}

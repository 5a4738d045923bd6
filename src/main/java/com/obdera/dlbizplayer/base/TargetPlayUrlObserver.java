/*
 * Receives a resolved play address for the controller's current item, records the item, copies the
 * address variants and the target source type onto it, and starts playback. onSubscribe keeps only
 * the newest address request alive by disposing the manager's previous one. A missing controller
 * or item becomes a BizPlayerException with code 1, and stream errors go to the manager's
 * exception handler.
 */
package com.obdera.dlbizplayer.base;

import com.obdera.briderix.domain.PlayerItem;

import briderix.support.BrideRixLog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import media.playurl.PlayUrlBean;

class TargetPlayUrlObserver implements Observer<PlayUrlBean> {
    final BaseBizPlayerManager manager;
    TargetPlayUrlObserver(BaseBizPlayerManager manager) {
        this.manager = manager;
    }

    @Override public void onNext(PlayUrlBean playUrlBean) {
        BrideRixLog.debug("BaseBizPlayerManager", "targetPlayUrlObserver onNext: playUrl---> " + playUrlBean.getPlayUrl());
        manager.logDebugMessage("targetPlayUrlObserver onNext: playUrl---> " + playUrlBean.getPlayUrl());
        // The URLs are applied only when both the controller and its current item are present.
        if (manager.isPlayerControllerNotNull2() && manager.controller.getPlayerItem() != null) {

            PlayerItem playerItem = manager.controller.getPlayerItem();
            // Recording is configured for the item before its addresses change.
            manager.configRecord(playerItem);


            int targetSourceType = playerItem.getTargetSourceType();
            BrideRixLog.debug("BaseBizPlayerManager", "targetPlayUrlObserver onNext: targetSourceType --> " + targetSourceType);

            // Marks the item as now using the target source it asked for.
            playerItem.setCurrentSourceType(targetSourceType);
            playerItem.setPlayUrl(playUrlBean.getPlayUrl());
            playerItem.setOrgPlayUrl(playUrlBean.getOrgPlayUrl());
            playerItem.setHlsDomainPlayUrl(playUrlBean.getHlsDomainPlayUrl());
            playerItem.setHlsIpSecPlayUrl(playUrlBean.getHlsIpSecPlayUrl());
            playerItem.setHlsIpSsecPlayUrl(playUrlBean.getHlsIpSsecPlayUrl());
            // Playback starts only after every URL variant has been copied onto the item.
            manager.controller.clickPlay();
        } else {
            // Reported with code 1 instead of playing.
            manager.throwBizException(new BizPlayerException(1, "BaseBizPlayerManager"
                    + " targetPlayUrlObserver: !isPlayerControllerNotNull() "
                    + "|| mPlayerController.getPlayerItem() == null"));
        }
    }

    @Override public void onError(Throwable e) {
        BrideRixLog.warn("BaseBizPlayerManager", "targetPlayUrlObserver onError: " + e.toString());
        manager.logDebugMessage("targetPlayUrlObserver onError: " + e.toString());
        // The throwable is cast to Exception before being passed to the manager.
        manager.handleException((Exception)e);
    }

    @Override public void onComplete() {
    }

    @Override public void onSubscribe(Disposable d) {
        // Disposing of the earlier request means a late answer for an older item cannot overwrite
        // the current one.
        if (manager.urlDisposable != null && !manager.urlDisposable.isDisposed()) {
            manager.urlDisposable.dispose();
        }
        manager.urlDisposable = d;
    }
}

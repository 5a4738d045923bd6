/*
 * Receives the live-list response for LiveFragment and decides how it reaches the list.
 * onSubscribe shows the full loading view unless needReload marks a load-more. onNext parses the
 * JSON string into FeedsTabLiveInfo and picks setItems, showItems or appendItems from currentPage
 * and refreshing. Errors and parse failures show their message, and completion hides the loading
 * view.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.R;
import com.obdera.accmobile.home.entity.FeedsTabLiveInfo;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LiveInfoObserver implements Observer<String> {
    final LiveFragment owner;

    LiveInfoObserver(LiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!owner.needReload) {
            owner.loadingUtil.showLoadingView();
        }
    }

    @Override
    public void onNext(String s) {
        Logger.debug(owner.TAG, "getFeedsTabLivePostRawRequest result = " + s);
        try {
            FeedsTabLiveInfo feedsTabLiveInfo = JsonHelper.getInstance().fromJson(FeedsTabLiveInfo.class, s);
            // A null, missing or empty result on a later page only ends paging. On page 1 it shows
            // the no-content message formatted with tabName.
            if (feedsTabLiveInfo == null || feedsTabLiveInfo.getResult() == null || feedsTabLiveInfo.getResult().size() == 0) {
                if (owner.currentPage > 1) {
                    owner.recyclerView.setNoMore(true);
                } else {
                    owner.loadingUtil.showMessage(String.format(owner.getString(R.string.none_content_format), owner.tabName));
                }
                return;
            }
            // Page 1 replaces the list. After a pull refresh, refreshing is cleared before
            // showItems reuses the adapter; otherwise setItems builds new adapters. Later pages
            // are appended.
            if (owner.currentPage == 1) {
                if (owner.refreshing) {
                    owner.refreshing = false;
                    owner.showItems(feedsTabLiveInfo.getResult());
                } else {
                    owner.setItems(feedsTabLiveInfo.getResult());
                }
            } else {
                owner.appendItems(feedsTabLiveInfo.getResult());
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.loadingUtil.showMessage(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.debug(owner.TAG, "getFeedsTabLivePostRawRequest error = " + e.getMessage());
        owner.loadingUtil.showMessage(e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.loadingUtil.hideLoadingView();
    }
}

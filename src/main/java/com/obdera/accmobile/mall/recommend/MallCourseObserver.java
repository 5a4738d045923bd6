/*
 * Feeds a MallCourseViewHolder from the course request: the loading state on subscribe, each JSON
 * value parsed and rendered through loadFromCache, and a retry error view on failure.
 */
package com.obdera.accmobile.mall.recommend;

import android.view.View;

import com.obdera.framework.log.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallCourseObserver implements Observer<String> {
    final MallCourseViewHolder owner;

    MallCourseObserver(MallCourseViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Runs before any value arrives, so the list stays hidden behind the loading view.
        owner.loader.showLoadingView();
        owner.loader.hideErrorView();
        owner.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(String value) {
        Logger.info(MallCourseViewHolder.EMPTY, " getMnkcData result = " + value);
        owner.loadFromCache(value);

    }

    @Override
    public void onError(Throwable e) {
        // A null throwable leaves the views unchanged.
        if (e != null)
            owner.showErrorWithRetry(e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.loader.hideLoadingView();
    }
}

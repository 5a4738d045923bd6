/*
 * Observer for the subject-list request of SubjectSelectFragment. It shows the loading overlay on
 * subscribe and hands each reply string to loadSubjects. Errors show the error view with the
 * exception message; completion posts "refresh_end" and hides the overlay.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.product.cache.local.SubjectCacheManager;
import com.obdera.framework.util.StringUtil;

import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SubjectCacheObserver implements Observer<String> {

    SubjectCacheObserver(SubjectSelectFragment fragment, String s) {
        owner = fragment;
        cacheKey = s;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.loadingHelper.showLoadingView();
        owner.loadingHelper.hideErrorView();
    }

    @Override
    public void onNext(String s) {
        // Every reply is passed on, even an empty one, but only non-empty strings are stored in
        // SubjectCacheManager under cacheKey, so a blank reply never replaces a cached one.
        owner.loadSubjects(s);
        if (!StringUtil.isEmpty(s)) {
            SubjectCacheManager.put(cacheKey, s);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            owner.loadingHelper.showErrorView();
            owner.loadingHelper.getErrorView().setErrorMessage(throwable.getMessage());
        }

    }

    @Override
    public void onComplete() {
        RefreshEvent event = new RefreshEvent();
        event.setTag("refresh_end");
        EventBus.getDefault().post(event, "refresh_end");
        owner.loadingHelper.hideLoadingView();
    }

    final SubjectSelectFragment owner;
    final String cacheKey;
}

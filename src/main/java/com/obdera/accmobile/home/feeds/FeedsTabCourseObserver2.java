/*
 * Observes an RxJava stream of raw JSON strings for the book tab page and drives the owner's
 * loading layout through its states. Subscribing shows loading. Each emitted string is parsed into
 * a FeedsTabCourseInfo and either shown as tabs or marked empty. Parse failures and stream errors
 * both show the error state with the exception message, and completion hides loading.
 */
package com.obdera.accmobile.home.feeds;

import com.obdera.accmobile.home.entity.FeedsTabCourseInfo;
import com.obdera.framework.log.Logger;

import app.support.JsonHelper;

/**
 * 请求课程数据
 */
class FeedsTabCourseObserver2 implements io.reactivex.Observer<String> {
    final HomeNewBookTabFragment owner;

    FeedsTabCourseObserver2(HomeNewBookTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        owner.loadingLayout.showLoading();
    }

    @Override
    public void onNext(String data) {
        Logger.debug(owner.logTag, "getFeedsTabCoursePostRawRequest result = " + data);
        try {
            FeedsTabCourseInfo tabInfo = JsonHelper.getInstance().fromJson2(FeedsTabCourseInfo.class, data);
            // A parsed object with a null result counts as empty, the same as a null parse.
            if (tabInfo != null && tabInfo.getResult() != null) {
                owner.showTabs(tabInfo);
            } else {
                owner.loadingLayout.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            owner.loadingLayout.showError(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(owner.logTag, "getFeedsTabLivePostRawRequest error = " + e.getMessage());
        owner.loadingLayout.showError(e.getMessage());
    }

    @Override
    public void onComplete() {
        owner.loadingLayout.hideLoading();
    }
}

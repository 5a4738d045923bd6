/*
 * Receives recommendation responses for MallRecommendFragment and drives its loading state. At
 * subscription it shows the loading view unless a pull refresh is running. Each result goes to
 * handleResponse and, if non-empty, is saved under the same category and subject pair that
 * requestRecommend reads offline. An error redraws the current items, and completion hides the
 * loading view and posts refresh_end. Under the RxJava contract onComplete does not follow
 * onError.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.product.cache.local.RecommendCacheManager;
import com.obdera.framework.util.StringUtil;

import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecommendObserver2 implements Observer<String> {
    final MallRecommendFragment fragment;
    final String categoryId;
    final String subjectId;

    RecommendObserver2(MallRecommendFragment fragment, String categoryId, String subjectId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!fragment.refreshing) {
            fragment.loadingView.showLoadingView();
            fragment.loadingView.hideErrorView();
        }
    }

    @Override
    public void onNext(String result) {
        fragment.handleResponse(result);
        //缓存数据
        if (!StringUtil.isEmpty(result)) {
            RecommendCacheManager.save(categoryId, subjectId, result);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            fragment.showData(fragment.items);
        }
    }

    @Override
    public void onComplete() {
        fragment.loadingView.hideLoadingView();
        //发送刷新结束事件
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setValue("refresh_end");
        EventBus.getDefault().post(refreshEvent, "refresh_end");
    }
}

/*
 * Handles the JSON reply of the recommendation request for RecommendFragment. It parses the string
 * into MallRecommendBean, adds the result items to the fragment's dataList (emptying it first
 * after a pull-to-refresh) and redraws through showList. Empty replies, null parses and errors
 * redraw the list unchanged. Completion hides the loading overlay and posts "refresh_end".
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.mall.entity.MallRecommendBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class RecommendObserver implements Observer<String> {

    RecommendObserver(RecommendFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The loading overlay is shown only for loads that are not pull-to-refresh.
        if (!owner.isRefreshing) {
            owner.statusView.showLoadingView();
            owner.statusView.hideErrorView();
        }
    }

    @Override
    public void onNext(String s) {
        Logger.info(owner.tag, "onNext:result=" + s);
        if (!StringUtil.isEmpty(s)) {
            MallRecommendBean album = null;
            try {
                album = JsonHelper.getInstance().fromJson(MallRecommendBean.class, s);
                if (album == null) {
                    owner.showList(owner.dataList);
                    return;
                }
                owner.resultList = album.getResult();
                if (owner.resultList == null || owner.resultList.size() == 0) {
                    owner.showList(owner.dataList);
                }
                // The flag is cleared only here, so a refresh replaces the list: with 10 items
                // shown and 10 returned, the list holds 10, not 20.
                if (owner.isRefreshing) {
                    owner.isRefreshing = false;
                    owner.dataList.clear();
                }
                owner.dataList.addAll(owner.resultList);
                owner.showList(owner.dataList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            owner.showList(owner.dataList);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable != null) {
            owner.showList(owner.dataList);
        }
    }

    @Override
    public void onComplete() {
        owner.statusView.hideLoadingView();
        RefreshEvent event = new RefreshEvent();
        event.setTag("refresh_end");
        EventBus.getDefault().post(event, "refresh_end");
    }

    final RecommendFragment owner;
}

/*
 * Turns subject-detail page responses into MallSubjectDetailFragment's product list and paging
 * state. Each string is parsed as MallSubjectDetailsBean, and its results are appended to
 * productList, or replace it after a refresh, before refreshView redraws. The page-size check sets
 * isLoadingMore, which SubjectLoadMoreListener reads before requesting the next page. hasLoaded
 * tells a refresh apart from a further page.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.mall.entity.MallSubjectDetailsBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class SubjectObserver implements Observer<String> {
    final MallSubjectDetailFragment fragment;

    SubjectObserver(MallSubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shows the full-screen loading view only when neither a refresh (hasLoaded) nor paging
        // (isLoadingMore) is under way, so later loads keep the list visible.
        if (!fragment.hasLoaded && !fragment.isLoadingMore) {
            fragment.loadingHelper.showLoadingView();
            fragment.loadingHelper.hideErrorView();
        }
    }

    @Override
    public void onNext(String result) {
        Logger.debug("MallSubjectDetailFragment", "onNext:result=" + result);
        if (!StringUtil.isEmpty(result)) {
            try {
                MallSubjectDetailsBean mallSubjectDetailsBean = JsonHelper.getInstance().fromJson2(MallSubjectDetailsBean.class, result);
                // With no bean and an empty list, the no-result error shows with retry disabled. A
                // filled list is kept and, if paging was active, marked as having no more.
                if (mallSubjectDetailsBean == null) {
                    if (fragment.productList == null || fragment.productList.size() == 0) {
                        fragment.loadingHelper.showErrorView();
                        fragment.loadingHelper.getErrorView().setErrorMessage(fragment.getActivity().getString(R.string.no_result_teachers));
                        fragment.loadingHelper.getErrorView().setRetryEnabled(false);
                    } else {
                        if (fragment.isLoadingMore) {
                            fragment.recyclerView.setNoMore(true);
                        }
                    }
                    return;
                }
                List<MallSubjectDetailsBean.ResultBean> resultBeens = mallSubjectDetailsBean.getResult();
                if (resultBeens == null || resultBeens.size() == 0) {
                    if (fragment.productList == null || fragment.productList.size() == 0) {
                        fragment.loadingHelper.showErrorView();
                        fragment.loadingHelper.getErrorView().setErrorMessage(fragment.getActivity().getString(R.string.no_result_teachers));
                        fragment.loadingHelper.getErrorView().setRetryEnabled(false);
                    } else {
                        if (fragment.isLoadingMore) {
                            fragment.recyclerView.setNoMore(true);
                        }
                    }
                    return;
                }
                // Fewer than 10 results means the last page. Example: page 1 with 10 results
                // enables load-more; page 2 with 4 results disables it and marks no more.
                if (resultBeens.size() < 10) {
                    fragment.isLoadingMore = false;
                    fragment.recyclerView.setNoMore(true);
                } else {
                    fragment.isLoadingMore = true;
                    fragment.recyclerView.setNoMore(false);
                }
                // SubjectRefreshListener sets hasLoaded and SubjectLoadMoreListener clears it, so
                // a refresh replaces the rows and a further page adds to them.
                if (fragment.hasLoaded) {
                    fragment.productList.clear();
                }
                fragment.productList.addAll(resultBeens);
                fragment.refreshView(fragment.productList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty response only shows an error when nothing is listed yet. Unlike the paths
            // above, it leaves the retry button as it was.
            if (fragment.productList == null || fragment.productList.size() == 0) {
                fragment.loadingHelper.showErrorView();
                fragment.loadingHelper.getErrorView().setErrorMessage(fragment.getActivity().getString(R.string.no_result_teachers));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error's own message is shown only over an empty list; with rows already shown, the
        // failure is silent.
        if (e != null && (fragment.productList == null || fragment.productList.size() == 0)) {
            fragment.loadingHelper.showErrorView();
            fragment.loadingHelper.getErrorView().setErrorMessage(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        //发送刷新结束事件
        RefreshEvent refreshEvent = new RefreshEvent();
        refreshEvent.setValue("refresh_end");
        EventBus.getDefault().post(refreshEvent, "refresh_end");
        fragment.loadingHelper.hideLoadingView();
    }
}

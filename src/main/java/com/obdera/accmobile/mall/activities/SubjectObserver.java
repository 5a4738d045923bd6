/*
 * Receives the response to the subject-kind request as a string and drives
 * MallSubjectDetailsActivity's state views from it. Subscribing shows the loading view and hides
 * the error view. onNext parses the text into MallSujectTitleBean, stores its result list in the
 * activity's tabBeans and builds the tabs. It shows the error view with the error_data text
 * instead when the text is empty, the bean is null, the list is null or empty, or any exception is
 * thrown. The loading view is hidden, and a refresh_end event posted, only in onComplete, which
 * onError also calls.
 */
package com.obdera.accmobile.mall.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.mall.entity.MallSujectTitleBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import app.support.JsonHelper;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

class SubjectObserver implements Observer<String> {
    final MallSubjectDetailsActivity activity;

    SubjectObserver(MallSubjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingHelper.showLoadingView();
        activity.loadingHelper.hideErrorView();
    }

    @Override
    public void onNext(String s) {
        Logger.info("MallSubjectDetailsActivity", "onNext:s=" + s);
        // An empty body is handled like bad data. The loading view stays up until onComplete hides
        // it.
        if (!StringUtil.isEmpty(s)) {
            try {
                MallSujectTitleBean mallSubjectDetailsBean = JsonHelper.getInstance().fromJson(MallSujectTitleBean.class, s);
                if (mallSubjectDetailsBean == null) {
                    activity.loadingHelper.showErrorView();
                    activity.loadingHelper.getErrorView().setErrorText(activity.getString(R.string.error_data));
                    return;
                }
                activity.tabBeans = mallSubjectDetailsBean.getResult();
                if (activity.tabBeans == null || activity.tabBeans.size() == 0) {
                    activity.loadingHelper.showErrorView();
                    activity.loadingHelper.getErrorView().setErrorText(activity.getString(R.string.error_data));
                    return;
                }
                activity.setupTabs(activity.tabBeans);
            } catch (Exception e) {
                e.printStackTrace();
                activity.loadingHelper.showErrorView();
                activity.loadingHelper.getErrorView().setErrorText(activity.getString(R.string.error_data));
            }
        } else {
            activity.loadingHelper.showErrorView();
            activity.loadingHelper.getErrorView().setErrorText(activity.getString(R.string.error_data));
        }
    }

    @Override
    public void onError(Throwable e) {
        // On error onComplete is not called by the stream, so it is called here to hide the
        // loading view and post the refresh-end event.
        if (e != null) {
            activity.loadingHelper.showErrorView();
            // Here the error view shows the throwable's own message, not the error_data string
            // used for bad responses.
            activity.loadingHelper.getErrorView().setErrorText(e.getMessage());
        }
        onComplete();
    }

    @Override
    public void onComplete() {
        activity.loadingHelper.hideLoadingView();
        EventBus bus = EventBus.getDefault();
        RefreshEvent event = new RefreshEvent();
        event.setType("refresh_end");
        bus.post(event, "refresh_end");
    }
}

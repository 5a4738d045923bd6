/*
 * Loads the subject titles that become the tabs of a MallSubjectTabFragment. Subscribing shows the
 * loading view. The result string is parsed into MallSujectTitleBean, and its result list is
 * stored in the fragment's subjectTitles and passed to populateTabs. Completion hides the loading
 * view and posts a "refresh_end" RefreshEvent on the default EventBus. An error does the same,
 * because onError calls onComplete itself.
 */
package com.obdera.accmobile.mall.subject;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.mall.entity.MallSujectTitleBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

import app.support.JsonHelper;

class SubjectListObserver implements Observer<String> {
    final MallSubjectTabFragment fragment;

    SubjectListObserver(MallSubjectTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.fragment.statusView.showLoadingView();
        this.fragment.statusView.hideErrorView();
    }

    @Override
    public void onNext(String result) {
        Logger.info("MallSubjectFragment", "" + result);
        // An empty result, a null bean, a null or empty title list and a parse exception all end
        // the same way: the error view with the no-data text, and no tabs.
        if (StringUtil.isEmpty(result)) {
            this.fragment.statusView.showErrorView();
            this.fragment.statusView.getErrorView().showError(this.fragment.getActivity().getString(R.string.no_data_text));
            return;
        }
        try {
            MallSujectTitleBean bean = JsonHelper.getInstance().fromJson2(MallSujectTitleBean.class, result);
            if (bean == null) {
                this.fragment.statusView.showErrorView();
                this.fragment.statusView.getErrorView().showError(this.fragment.getActivity().getString(R.string.no_data_text));
                return;
            }
            // subjectTitles is assigned before the empty check, so even an empty or null list
            // replaces the earlier titles that TitlePageChangeListener reads.
            this.fragment.subjectTitles = bean.getResult();
            if (this.fragment.subjectTitles == null || this.fragment.subjectTitles.size() == 0) {
                this.fragment.statusView.showErrorView();
                this.fragment.statusView.getErrorView().showError(this.fragment.getActivity().getString(R.string.no_data_text));
                return;
            }
            this.fragment.populateTabs(this.fragment.subjectTitles);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.statusView.showErrorView();
            this.fragment.statusView.getErrorView().showError(this.fragment.getActivity().getString(R.string.no_data_text));
        }
    }

    @Override
    public void onError(Throwable t) {
        // A null throwable shows no error view, but loading still ends below.
        if (t != null) {
            this.fragment.statusView.showErrorView();
            this.fragment.statusView.getErrorView().showError(t.getMessage());
        }
        // RxJava delivers either onError or onComplete, not both, so this call is what ends
        // loading and posts "refresh_end" after an error.
        onComplete();
    }

    @Override
    public void onComplete() {
        this.fragment.statusView.hideLoadingView();
        RefreshEvent event = new RefreshEvent();
        event.setTag("refresh_end");
        EventBus.getDefault().post(event, "refresh_end");
    }
}

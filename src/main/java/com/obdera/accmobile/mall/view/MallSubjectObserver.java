/*
 * Loads the subject list for MallAccountTopView. Subscribing shows firstPresenter's loading view
 * and hides its error view. Each JSON string is parsed with JsonHelper into MallSubjectListBean,
 * and a non-empty result list is stored in subjectList and handed to setAdapter. Completion hides
 * the loading view.
 */
package com.obdera.accmobile.mall.view;

import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.framework.util.StringUtil;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class MallSubjectObserver implements Observer<String> {
    final MallAccountTopView topView;

    MallSubjectObserver(MallAccountTopView mallAccountTopView) {
        topView = mallAccountTopView;
    }

    @Override
    public void onSubscribe(Disposable d) {
        topView.firstPresenter.showLoadingView();
        topView.firstPresenter.hideErrorView();
    }

    @Override
    public void onNext(String value) {
        if (!StringUtil.isEmpty(value)) {
            try {
                // JsonHelper takes the class first and the JSON second, the reverse of Gson's
                // argument order.
                MallSubjectListBean mallSubjectListBean = JsonHelper.getInstance().fromJson(MallSubjectListBean.class, value);
                if (mallSubjectListBean == null) {
                    return;
                }
                // subjectList is replaced even by a null or empty list, but the adapter is set
                // only when the list has items, so otherwise the grid keeps its previous contents.
                topView.subjectList = mallSubjectListBean.getResult();
                if (topView.subjectList != null && topView.subjectList.size() > 0) {
                    topView.setAdapter(topView.subjectList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        topView.firstPresenter.hideLoadingView();
    }
}

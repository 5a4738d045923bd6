/*
 * Parses the course upgrade response and fills the upgrade list. An unparseable reply is routed
 * through onError. An empty result shows the no-data message with the flag false, unlike the true
 * passed by onError. A non-empty result rebuilds resultList and refreshes the adapter.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.CourseUpgradeBean;
import com.obdera.framework.util.ListUtil;

import java.util.List;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CourseUpgradeResultObserver implements Observer<String> {
    final CourseUpgrade activity;

    CourseUpgradeResultObserver(CourseUpgrade activity) { this.activity = activity; }

    @Override
    public void onSubscribe(Disposable disposable) { activity.addDisposable(disposable); }

    @Override
    public void onNext(String data) {
        activity.hideLoadingView();
        activity.recyclerView.a(0);
        CourseUpgradeBean bean = null;
        try {
            bean = JsonHelper.getInstance().fromJson2(CourseUpgradeBean.class, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unparseable data is reported as an error with a retry option.
        if (bean == null) {
            // The IllegalStateException carries no message, so showError receives null as its
            // text.
            onError(new IllegalStateException());
            return;
        }
        if (ListUtil.isEmpty(bean.getResult())) {
            activity.showError(activity.getResources().getString(R.string.course_upgrade_no_data), false);
        } else {
            // Clearing first keeps a reload from appending to the previous list;
            // addPlaceholderItem runs once per entry, in order, with that entry's upgradeable
            // class list, before the entries themselves are added.
            activity.resultList.clear();
            List<CourseUpgradeBean.ResultBean> dataList = bean.getResult();
            for (int i = 0; i < dataList.size(); i++) {
                activity.addPlaceholderItem(dataList.get(i).getCanUpgradeClassesList());
            }
            activity.resultList.addAll(dataList);
            activity.tipText.setText(R.string.course_upgrade_select);
            activity.refreshAdapter();
        }
    }

    @Override
    public void onError(Throwable t) {
        activity.showError(t.getMessage(), true);
        activity.recyclerView.a(0);
    }

    @Override
    public void onComplete() {

    }
}

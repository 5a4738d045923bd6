/*
 * RxJava observer that turns the fill-in form response into the lists ContinueStudyInfoFillIn
 * shows. Each response rebuilds fillInItems. Course-score entries with showType "9" go to
 * selectedItems and the rest go to fillInItems, and the apply and bank lists follow, each behind a
 * divider entry. A non-empty fillInItems reveals the title bar's right button and refreshes the
 * adapter; an empty one, or an error, shows a status message instead.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import app.question.view.ListUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.support.JsonHelper;

class FillInLoadObserver implements Observer<String> {

    final ContinueStudyInfoFillIn activity;

    FillInLoadObserver(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.addDisposable(d);
    }

    @Override
    public void onNext(String s) {
        activity.onPageRefresh();
        // If fromJson2 throws, the assignment is skipped and refundInfo keeps the value from the
        // previous load, which the code below then reads.
        try {
            // If parsing fails, refundInfo is cleared so no earlier value is shown.
            activity.refundInfo = JsonHelper.getInstance().fromJson2(ContinueStudyFillInBean.class, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // fillInItems is rebuilt from scratch on every response; it stays empty when refundInfo
        // or its result is null.
        activity.fillInItems = new ArrayList<>();
        if (activity.refundInfo != null && activity.refundInfo.getResult() != null) {
            List<ContinueStudyFillInBean.ResultBean.FillInbean> checkItems = activity.refundInfo.getResult().getApplyCourseScoreList();
            List<ContinueStudyFillInBean.ResultBean.FillInbean> applyInfoList = activity.refundInfo.getResult().getApplyInfoList();
            List<ContinueStudyFillInBean.ResultBean.FillInbean> bankApplyInfoList = activity.refundInfo.getResult().getBankApplyInfoList();
            //有可选择课程的情况
            if (!ListUtils.isEmpty(checkItems)) {
                // selectedItems is replaced only when checkItems has entries; otherwise any
                // earlier list stays as it was.
                activity.selectedItems = new ArrayList<>();
                for (ContinueStudyFillInBean.ResultBean.FillInbean item : checkItems) {
                    if ("9".equals(item.getShowType())) {
                        activity.selectedItems.add(item);
                    } else {
                        activity.fillInItems.add(item);
                    }
                }
            }
            // One divider instance, marked with showType "-5", goes before each non-empty section.
            // For example, course entries of showType "9" and "1", two apply entries and one bank
            // entry give selectedItems [course9] and fillInItems [course1, divider, apply, apply,
            // divider, bank].
            ContinueStudyFillInBean.ResultBean.FillInbean divider = new ContinueStudyFillInBean.ResultBean.FillInbean();
            divider.setShowType("-5");
            if (!ListUtils.isEmpty(applyInfoList)) {
                activity.fillInItems.add(divider);
                activity.fillInItems.addAll(applyInfoList);
            }
            if (!ListUtils.isEmpty(bankApplyInfoList)) {
                activity.fillInItems.add(divider);
                activity.fillInItems.addAll(bankApplyInfoList);
            }
        }
        // Only fillInItems is checked. If every course entry had showType "9" and the other lists
        // are empty, the no-data status shows even though selectedItems is filled.
        if (!ListUtils.isEmpty(activity.fillInItems)) {
            activity.titleBar.getRight_button().setVisibility(View.VISIBLE);
            activity.refreshAdapter();
        } else {
            activity.showStatus(activity.getResources().getString(R.string.cdel_no_data), false);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On error, the lists from the previous load are left untouched and only the status
        // changes.
        activity.onPageRefresh();
        activity.showStatus(e.getMessage(), true);
    }

    @Override
    public void onComplete() {

    }
}

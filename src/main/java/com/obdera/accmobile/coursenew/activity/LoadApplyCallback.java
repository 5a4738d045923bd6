/*
 * Builds the rows of the continue-study fill-in form from the server reply. Each reply first calls
 * onPageRefresh. The parsed bean is kept in refundInfo, and its three lists are flattened into a
 * new fillInItems list. A non-empty list is shown through bindTipView and refreshAdapter, and an
 * empty one is replaced by a status message. Errors show their message with the flag set to true.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean;
import com.obdera.accmobile.coursenew.entity.ContinueStudyFillInBean.ResultBean.FillInbean;
import com.obdera.framework.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import app.support.JsonHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoadApplyCallback implements Observer<String> {
    final ContinueStudyInfoFillIn fillIn;

    LoadApplyCallback(ContinueStudyInfoFillIn fillIn) {this.fillIn = fillIn;}

    @Override
    public void onSubscribe(Disposable disposable) {fillIn.addDisposable(disposable);}

    @Override
    public void onNext(String data) {
        fillIn.onPageRefresh();
        try {
            // A parse failure leaves refundInfo null and fillInItems empty, so no earlier load's
            // rows are shown again.
            fillIn.refundInfo = JsonHelper.getInstance().fromJson2(ContinueStudyFillInBean.class, data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FillInbean warn = null;
        fillIn.fillInItems = new ArrayList<>();
        if (fillIn.refundInfo != null && fillIn.refundInfo.getResult() != null) {
            List<FillInbean> topInfo = fillIn.refundInfo.getResult().getApplyCourseScoreList();
            List<FillInbean> bulkInfo = fillIn.refundInfo.getResult().getApplyInfoList();
            List<FillInbean> rightsInfo = fillIn.refundInfo.getResult().getBankApplyInfoList();

            // The first top item with show type "6" becomes warn for the tip view; it also stays
            // in the list, and warn stays null when no item matches.
            if (!ListUtil.isEmpty(topInfo)) {
                for (FillInbean item : topInfo) {
                    if ("6".equals(item.getShowType())) {
                        warn = item;
                        break;
                    }
                }
                fillIn.fillInItems.addAll(topInfo);
            }

            // One marker item with show type -5 precedes each non-empty bulk and rights group, and
            // the same instance is added twice when both exist. Example: 2 top, 3 bulk and 0
            // rights items give 2 + 1 + 3 = 6 rows.
            FillInbean item = new FillInbean();
            item.setShowType("-5");
            if (!ListUtil.isEmpty(bulkInfo)) {
                fillIn.fillInItems.add(item);
                fillIn.fillInItems.addAll(bulkInfo);
            }
            if (!ListUtil.isEmpty(rightsInfo)) {
                fillIn.fillInItems.add(item);
                fillIn.fillInItems.addAll(rightsInfo);
            }
        }

        if (ListUtil.isEmpty(fillIn.fillInItems)) {
            fillIn.showStatus(fillIn.getResources().getString(R.string.course_upgrade_no_data), false);
        } else {
            fillIn.bindTipView(warn);
            fillIn.refreshAdapter();
        }
    }

    @Override
    public void onError(Throwable t) {
        fillIn.onPageRefresh();
        fillIn.showStatus(t.getMessage(), true);
    }

    @Override
    public void onComplete() {

    }
}

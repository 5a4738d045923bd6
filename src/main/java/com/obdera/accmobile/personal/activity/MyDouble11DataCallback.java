/*
 * Receives MyDouble11Activity's data and hides the loading view. It then stores the first item in
 * the activity's data field and refreshes the page, or shows the error view when the list is null
 * or empty.
 */
package com.obdera.accmobile.personal.activity;

import android.content.Context;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.personal.bean.MyDouble11;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

class MyDouble11DataCallback implements DataCallback {
    final MyDouble11Activity activity;

    MyDouble11DataCallback(MyDouble11Activity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Returns before any view work once the activity is gone, so a late response touches
        // nothing.
        if (EbookUtils.isActivityDead((Context) activity.context)) return;
        activity.hideLoading();
        if (response.getData() != null) {
            ArrayList<MyDouble11> data = (ArrayList<MyDouble11>) response.getData();
            if (data != null && data.size() > 0) {
                activity.data = data.get(0);
                activity.refreshPage();
            } else {
                activity.showErrorView();
            }
        } else {
            activity.showErrorView();
        }
    }
}

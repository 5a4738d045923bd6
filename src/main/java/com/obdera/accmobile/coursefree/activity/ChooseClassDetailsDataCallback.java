/*
 * Replaces ChooseClassDetailsActivity's list with the items returned by the server and refreshes
 * the adapter, or shows the error view.
 */
package com.obdera.accmobile.coursefree.activity;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

//列表设置数据
class ChooseClassDetailsDataCallback implements DataCallback {
    private final ChooseClassDetailsActivity activity;

    ChooseClassDetailsDataCallback(ChooseClassDetailsActivity chooseClassDetailsActivity) {
        activity = chooseClassDetailsActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Content is shown and the error hidden up front, and the branches below may show the
        // error again.
        activity.showContentHideError();
        // Null data passes this check because only non-null empty lists are rejected here; it then
        // fails the test below and shows the error through the else branch.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.context) || !response.getSuccess() || (response.getData() != null && response.getData().size() <= 0)) {
            activity.showError("");
            return;
        }

        if (response.getSuccess() && response.getData()!=null && response.getData().size()>0) {
            List courseList = response.getData();
            // Clearing before addAll replaces the previous items, so the list holds only this
            // reply's items, added unchecked as they come.
            activity.freeClumes.clear();

            activity.freeClumes.addAll(courseList);
            //刷新列表
            activity.refreshAdapter();
            activity.showContent();
        } else {
            activity.showError("");
        }
    }
}

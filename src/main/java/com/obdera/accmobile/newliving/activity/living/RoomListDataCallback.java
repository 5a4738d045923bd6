/*
 * Fills MyNewLiveClassActivity's room list from the list response. It stops at the first problem
 * and shows a message: a failed request, no data, a null first bean, a bean code other than 1, or
 * an empty room list. Only full success sets the adapter data and hides the loading and error
 * views.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newliving.entity.MyLiveClassBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class RoomListDataCallback implements DataCallback {
    final MyNewLiveClassActivity<?> activity;

    RoomListDataCallback(MyNewLiveClassActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Returns without touching any views once the activity is gone.
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        if (!response.getSuccess()) {
            // The second argument to showMessage is true for failures, such as a failed request or
            // a bad bean code, and false for empty results.
            activity.showMessage(activity.getResources().getString(R.string.str_not_connection), true);
            return;
        }
        List myLiveClassBeanList = response.getData();
        if (myLiveClassBeanList == null || myLiveClassBeanList.size() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.str_not_course), false);
            return;
        }
        // Only the first element is read. The raw list is cast per item, so an element of another
        // type would throw ClassCastException.
        MyLiveClassBean myLiveClassBean = (MyLiveClassBean) myLiveClassBeanList.get(0);
        if (myLiveClassBean == null) {
            activity.showMessage(activity.getResources().getString(R.string.str_not_course), false);
            return;
        }
        if (myLiveClassBean.getCode() != 1) {
            activity.showMessage(myLiveClassBean.getMsg(), true);
            return;
        }
        // roomList is assigned before the emptiness check, so an empty result still replaces the
        // previous list.
        activity.roomList = myLiveClassBean.getRoomList();
        if (activity.roomList == null || activity.roomList.size() == 0) {
            activity.showMessage(activity.getResources().getString(R.string.str_not_course), false);
            return;
        }
        activity.adapter.setData(activity.roomList);
        activity.loadingView.hideView();
        activity.errorView.hideView();
    }
}

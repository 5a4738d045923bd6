/*
 * Applies the handout list reply to CourseDownloadHandoutsActivity. A failure shows the error
 * view, and a non-empty list replaces the activity's handouts and rebuilds the adapter. An empty
 * list shows the empty view with an item count of 0. The loading view is hidden in every case.
 */
package com.obdera.accmobile.hlsplayer.activity;

import com.obdera.accmobile.R;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ListUtil;

import java.util.List;

class HandoutListCallback implements DataCallback {

    final CourseDownloadHandoutsActivity activity;

    HandoutListCallback(CourseDownloadHandoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoadingView();
        if (!response.getSuccess()) {
            activity.errorView.setErrorText( R.string.questions_failed );
            activity.showErrorView();
        } else {
            List data = response.getData();
            if (!ListUtil.isEmpty(data)) {
                activity.hideErrorView();
                activity.recyclerView.setItemCount(data.size());
                // Clearing before adding means a refresh replaces the list instead of appending to
                // it.
                activity.handouts.clear();
                activity.handouts.addAll(data);
                activity.setupAdapter();
            }
            else {
                activity.showEmptyView(true);
                activity.recyclerView.setItemCount(0);
            }
        }
    }

}

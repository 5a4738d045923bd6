/*
 * Handles the chapter list response for HighFrequencyActivity. It clears the loading view and the
 * pull-to-refresh header first on every response. It then either shows the request error message,
 * or stores the response's course id and chapter list on the activity and rebuilds the list.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.HighFrequencyListBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class HighFrequencyDataCallback implements DataCallback {
    final HighFrequencyActivity activity;

    HighFrequencyDataCallback(HighFrequencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoadingView();
        activity.expandListView.hideFreshHead(true);
        if (!response.getSuccess()) {
            // A failed request is the only case that offers retry; empty or malformed data shows
            // the same message without it.
            activity.showStatus(activity.getResources().getString(R.string.dl_request_error_message), true);
        }else if (response.getSuccess()) {
            List list = (List) response.getData();
            if (list != null && list.size() != 0) {
                HighFrequencyListBean highFrequencyListBean = (HighFrequencyListBean) list.get(0);
                if (highFrequencyListBean == null) {
                    activity.showStatus(activity.getResources().getString(R.string.dl_request_error_message), false);
                    return;
                }
                // courseID is assigned before chapterItems is checked, so it is updated even when
                // the chapter list turns out empty.
                activity.courseID=highFrequencyListBean.getCourseID();
                activity.chapterItems = highFrequencyListBean.getList();
                if(activity.chapterItems==null || activity.chapterItems.size()<=0){
                    activity.showStatus(activity.getResources().getString(R.string.dl_request_error_message), false);
                }else{
                    activity.refreshList();
                }
            } else {
                activity.showStatus(activity.getResources().getString(R.string.dl_request_error_message), false);
            }

        }

    }
}

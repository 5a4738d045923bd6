/*
 * Picks the history source for the course record screen: a non-empty data list loads remote
 * history, while an empty or null list loads local history.
 */
package com.obdera.accmobile.coursenew.activity;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class CourseRecordDataCallback implements DataCallback {
    final CourseRecordActivity activity;

    CourseRecordDataCallback(CourseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // Any exception, including the one a null response raises at getData, shows the
        // no-videos-watched message in the error view.
        try {
            List data = buildResponse.getData();
            if (data != null && data.size() > 0) {
                activity.loadRemoteHistory();
            } else {
                activity.loadLocalHistory();
            }
        } catch (Exception e) {
            activity.errorView.show("您还没有看过视频");
            activity.showErrorView();
        }
    }
}

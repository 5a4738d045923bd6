/*
 * Handles the result of a course-process details request for CourseProcessDetailActivity. It hides
 * the loading view first. A successful response whose first data item has code 1 and at least one
 * point puts those points on the activity and into its adapter. Any failed request, other code or
 * empty point list shows the empty view instead.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Build;

import com.obdera.accmobile.jijiao.entity.CourseProcessDetailsResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CourseProcessDataCallback2 implements DataCallback {
    CourseProcessDataCallback2(CourseProcessDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        this.activity.hideLoadingView();
        if(buildResponse.getSuccess()) {
            // A missing or empty data list returns without showing the empty view, so the screen
            // is left as it was once loading was hidden.
            if(buildResponse.getData() == null || buildResponse.getData().size() <= 0) {
                return;
            }
            CourseProcessDetailsResponse response = (CourseProcessDetailsResponse)buildResponse.getData().get(0);
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices check
            // isFinishing alone; either way an activity that is closing gets no UI update.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if(this.activity.isFinishing() || this.activity.isDestroyed()) {
                    return;
                }
            } else if(this.activity.isFinishing()) {
                return;
            }

            if(response != null && response.getCode() == 1 && response.getPoints().size() > 0) {
                this.activity.points = response.getPoints();
                if(this.activity.points != null && this.activity.points.size() > 0) {
                    this.activity.adapter.setData(this.activity.points);
                }

                return;
            }
        }

        this.activity.showEmptyView();
    }
    final CourseProcessDetailActivity activity;
}

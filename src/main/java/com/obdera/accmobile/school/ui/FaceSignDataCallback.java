/*
 * Turns a finished sign-in query into one of three outcomes: a no-data message on failure, an
 * empty-data message, or the first result passed to showSignResult.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.builder.BuildResponse;

import java.util.List;

/**
 * Handles the face sign-in query result for {@link FaceAttendanceActivity}.
 */
class FaceSignDataCallback implements DataCallback {
    final FaceAttendanceActivity activity;

    FaceSignDataCallback(FaceAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        // Both views are hidden before any branch, so neither stays visible whatever the outcome.
        activity.hideErrorView();
        activity.hideLoadingView();
        if (!result.getSuccess()) {
            activity.showMessage(activity.getString(R.string.school_sign_no_data), true);
            return;
        }
        List<FaceSiginBean> list = result.getData();
        FaceSiginBean faceSiginBean = null;
        // Only the first element is used. A null or empty list is treated like a null entry and
        // shows the empty-data message.
        if (list != null && list.size() > 0) {
            faceSiginBean = list.get(0);
        }
        if (faceSiginBean == null) {
            activity.showMessage(activity.getString(R.string.school_data_empty), true);
        } else {
            activity.showSignResult(faceSiginBean);
        }
    }
}

/*
 * Response callback for the topicType 0 points request, passing each response as is to
 * ErrorsOfPointsFragment.handleResponse for checking and display.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ErrorPointsCallback implements DataCallback {
    final ErrorsOfPointsFragment fragment;

    ErrorPointsCallback(ErrorsOfPointsFragment myErrorPointsFragment) {
        fragment = myErrorPointsFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        fragment.handleResponse(response);
    }
}

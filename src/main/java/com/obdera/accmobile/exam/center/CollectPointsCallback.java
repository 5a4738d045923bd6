/*
 * Response callback for the topicType 1 points request; it hands each response unchanged to
 * ErrorsOfPointsFragment.handleResponse, where all checks and display happen.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class CollectPointsCallback implements DataCallback {
    final ErrorsOfPointsFragment fragment;

    CollectPointsCallback(ErrorsOfPointsFragment myErrorPointsFragment) {
        fragment = myErrorPointsFragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        fragment.handleResponse(response);
    }
}

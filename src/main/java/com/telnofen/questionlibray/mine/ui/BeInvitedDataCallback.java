/*
 * Data callback for the invited list: it ends the loading state first, then returns early when the
 * activity's checkResponse returns true, and otherwise hands the response to handleResponse.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class BeInvitedDataCallback implements DataCallback {
    final BeInvitedListActivity activity;

    BeInvitedDataCallback(BeInvitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.finishLoading();
        if (activity.checkResponse(response)) return;
        activity.handleResponse(response);
    }
}

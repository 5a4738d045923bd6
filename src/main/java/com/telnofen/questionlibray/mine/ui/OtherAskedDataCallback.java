/*
 * Receives the other-asked list response. The loading state is ended first on every outcome, and
 * the response then goes to handleResponse when handleError returns false.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class OtherAskedDataCallback implements DataCallback {
    private final OtherAskedListActivity activity;

    OtherAskedDataCallback(OtherAskedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.finishLoading();
        // Only responses that pass the error check reach handleResponse.
        if (!activity.handleError(response)) {
            activity.handleResponse(response);
        }
    }
}

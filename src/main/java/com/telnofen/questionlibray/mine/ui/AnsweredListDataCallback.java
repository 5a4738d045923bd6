/*
 * Handles a list response for the answered list: the list state is reset first in every case, and
 * the response reaches handleResponse only when isResponseInvalid returns false.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class AnsweredListDataCallback implements DataCallback {
   final  AnsweredListActivity activity;
    AnsweredListDataCallback(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        activity.resetListState();
        if (!activity.isResponseInvalid(buildResponse)) {
            activity.handleResponse(buildResponse);
        }
    }
}

/*
 * Receives the followed-people list response. Loading is ended first, whatever the outcome, and
 * the response then goes to handleResponse only when checkResponse returns false.
 */
package com.telnofen.questionlibray.mine.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class AttentionPeopleDataCallback implements DataCallback {
    private final AttentionPeopleListActivity activity;

    AttentionPeopleDataCallback(AttentionPeopleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.finishLoading();
        if (!activity.checkResponse(response)) {
            activity.handleResponse(response);
        }
    }
}

/*
 * Sync listener for the history submission started by LoadCourseAndRecordService; onSuccess and
 * onFail are empty, so the result changes no service state.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;

class SuccessCallback implements SyncHistoryRequest.SyncListener {

    final LoadCourseAndRecordService service;

    SuccessCallback(LoadCourseAndRecordService loadCourseAndRecordService) {
        service = loadCourseAndRecordService;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }
}

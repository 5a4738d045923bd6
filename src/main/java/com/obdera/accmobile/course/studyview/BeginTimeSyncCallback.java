/*
 * Chains two steps after a history upload. On success it asks the server for one subject's next
 * begin time, and NextBeginTimeCallback reports to the listener once that reply arrives. On
 * failure it posts a FailureNotifier to the dispatcher instead of calling the listener directly.
 */
package com.obdera.accmobile.course.studyview;

import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.CountdownTimer;

final class BeginTimeSyncCallback implements SyncHistoryRequest.SyncListener {
    final String subjectId;
    final HistoryManager.BeginTimeListener listener;
    final CountdownTimer dispatcher;

    BeginTimeSyncCallback(String subjectId, HistoryManager.BeginTimeListener listener, CountdownTimer dispatcher) {
        this.subjectId = subjectId;
        this.listener = listener;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onSuccess() {
        String subjectId = this.subjectId;
        if (subjectId == null) {
            subjectId = "";
        }
        RequestType beginTimeQuery = ApiAction.GET_NEXT_BEGIN_TIME;
        // The parameter is added to the shared GET_NEXT_BEGIN_TIME constant before the loader
        // reads it. A null subject id is sent as an empty string.
        beginTimeQuery.addParam("eduSubjectID", subjectId);
        CwareLoader beginTimeRequest = new CwareLoader(beginTimeQuery, new NextBeginTimeCallback(this));
        beginTimeRequest.start();
    }

    @Override
    public void onFail() {
        // When either the dispatcher or the listener is missing, the failure is not reported.
        if(dispatcher != null && listener != null) {
            dispatcher.post(new FailureNotifier(this));
        }
    }
}

/*
 * Face-verification callback for HistoryActivity: success and failure both call requestCwares, and
 * the success map is not read.
 */
package com.obdera.accmobile.jijiao.ui;

import java.util.Map;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;

class HistoryCallback implements FaceVerifyCallback<Map<String, String>> {
    final HistoryActivity activity;

    HistoryCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        activity.requestCwares();
    }

    @Override
    public void onFailed() {
        activity.requestCwares();
    }
}

/*
 * Upload callback that ignores the result string and starts an error-record upload through a new
 * ExamScoreSyncer bound to the application instance.
 */
package com.obdera.accmobile.app.service;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.datamanager.UploadCallback;

public class ErrorRecordUploadCallback extends UploadCallback {

    @Override
    public void onUploadResult(String s) {
        new ExamScoreSyncer<>(BaseApplication.instance).uploadErrorRecords();
    }
}

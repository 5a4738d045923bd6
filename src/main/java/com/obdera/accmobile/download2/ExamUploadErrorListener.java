/*
 * Handles a failed exam-point upload by logging the Volley error message, when it has one, and
 * reporting failure to the uploader's callback if one is set.
 */
package com.obdera.accmobile.download2;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class ExamUploadErrorListener implements Response.ErrorListener {
        final ExamPointUploader task;

        ExamUploadErrorListener(ExamPointUploader task) {
            this.task = task;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (error != null && error.getMessage() != null) {
                Log.d("UpdateExamPoint", error.getMessage() + "-------examuplad");
            }
            if (task.callback != null) {
                task.callback.onFailure();
            }
        }
    }

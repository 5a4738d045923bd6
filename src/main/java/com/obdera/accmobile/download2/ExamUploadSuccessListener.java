/*
 * Handles the server's reply to the exam-point upload: a code of "1" clears the user's uploaded
 * records and then reports success with the reply map, while any other code reports failure and
 * leaves the records pending.
 */
package com.obdera.accmobile.download2;

import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.QuestionService;

import java.util.Map;

    class ExamUploadSuccessListener implements Response.Listener<Map<String, String>> {
        final ExamPointUploader task;

        ExamUploadSuccessListener(ExamPointUploader task) {
            this.task = task;
        }

        @Override
        public void onResponse(Map<String, String> response) {
            if ("1".equals(response.get("code"))) {
                Log.d("UpdateExamPoint", "examuplad" + "---sucess");
                QuestionService.clearUploaded(PageExtra.getUid());
                if (task.callback != null) {
                    task.callback.onSuccess(response);
                }
            } else {
                if (task.callback != null) {
                    task.callback.onFailure();
                }
            }
        }
    }

/*
 * Runs the question-analysis reply through the owner's parser. The callback then gets what -1 on a
 * null result, or what 0 with the owner's question in obj.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.scan.entity.ScanQuestion;

class QuestionAnalysisResponseListener implements Response.Listener<String> {
    private final QuestionAnalysisRequest owner;

    QuestionAnalysisResponseListener(QuestionAnalysisRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // The raw reply is logged even when there is no callback.
        AppLogger2.debug(">>>>QuestionAnalysisRequest response =  " + response);
        if (owner.callback != null) {
            Message message = Message.obtain();

            // Parsing happens only when a callback exists, so without one the question is not
            // updated.
            ScanQuestion question = owner.parseQuestion(response);

            if (question == null) {
                message.what = -1;
            } else {
                message.what = 0;
                // This is the same object parseQuestion returned, because the parser fills and
                // returns the owner's question.
                message.obj = owner.question;
            }

            owner.callback.onResult(message);
        }
    }
}

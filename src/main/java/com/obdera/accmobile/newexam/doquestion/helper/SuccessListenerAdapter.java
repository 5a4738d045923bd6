/*
 * Passes a successful Volley response body unchanged to ExamRequestCallback.onSuccess; it pairs
 * with ErrorListenerAdapter in sendJsonRequest.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.android.volley.Response;

class SuccessListenerAdapter implements Response.Listener<String>{
    final ExamRequestHelper.ExamRequestCallback callback;

    SuccessListenerAdapter(ExamRequestHelper.ExamRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String s) {
        callback.onSuccess(s);
    }
}

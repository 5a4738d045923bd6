/*
 * Adapts a Volley error listener to ExamRequestCallback, so request failures reach the callback as
 * message text.
 */
package com.obdera.accmobile.newexam.doquestion.helper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListenerAdapter implements Response.ErrorListener {
    final ExamRequestHelper.ExamRequestCallback callback;

    ErrorListenerAdapter(ExamRequestHelper.ExamRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Throwable.getMessage returns null when the error has no detail message, so onFailure can
        // be passed null.
        callback.onFailure(volleyError.getMessage());
    }
}

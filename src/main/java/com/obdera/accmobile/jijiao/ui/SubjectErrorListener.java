/*
 * Turns a failed Volley request in SubjectActivity into message 1002 on its messageHandler, which
 * then tries locally loaded subjects; nothing is sent if the handler is null.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SubjectErrorListener implements Response.ErrorListener {
    final SubjectActivity activity;

    SubjectErrorListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.activity.messageHandler != null) {
            this.activity.messageHandler.sendEmptyMessage(1002);
        }
    }
}

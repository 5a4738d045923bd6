/*
 * Logs a fixed error under the infoRequest tag when SubjectActivity's info request fails; the
 * Volley error itself is not logged and the UI does not change.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class SubjectInfoErrorListener implements Response.ErrorListener {
    final SubjectActivity activity;

    SubjectInfoErrorListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("infoRequest", "requestError");
    }
}

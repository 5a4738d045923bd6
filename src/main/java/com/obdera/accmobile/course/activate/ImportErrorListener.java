/*
 * Any failed check request marks the current file with status 6, the same code as no network, and
 * moves on to the next file.
 */
package com.obdera.accmobile.course.activate;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImportErrorListener implements Response.ErrorListener {

    final ActivationActivity activity;

    ImportErrorListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.setStatusAndContinue(6);
    }
}

/*
 * Volley error listener for point-test question requests that only logs the error message. It
 * sends nothing to the loader's handler, so a failed request delivers no result message.
 */
package com.obdera.accmobile.exam.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class PointTestErrorListener implements Response.ErrorListener {

    final PointTestQuestionLoader loader;

    PointTestErrorListener(PointTestQuestionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            Logger.debug("url", error.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * Error listener of the e-book requests that need no handling: the error is only logged.
 */
class DefaultErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("EbookUtils", "request failed: " + error);
    }
}

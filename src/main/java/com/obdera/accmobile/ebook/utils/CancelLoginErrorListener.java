package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * Failure of the cancel-login (log out of the web session) request; only logged.
 */
class CancelLoginErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("EbookUtils", "CancelLogin failed: " + error);
    }
}

package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * Failure of the phone-login (token check) request; only logged.
 */
class PhoneLoginErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("EbookUtils", "PhoneLogin failed: " + error);
    }
}

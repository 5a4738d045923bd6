package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

/**
 * Answer of the phone-login (token check) request; the request has no follow-up, so the answer is only logged.
 */
class PhoneLoginListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        Logger.debug("EbookUtils", "PhoneLogin: " + response);
    }
}

package com.obdera.accmobile.ebook.utils;

import android.content.ContentValues;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

/**
 * Listener of the e-book requests answered with content values that need no handling: the
 * answer is only logged.
 */
class ContentListener implements Response.Listener<ContentValues> {

    @Override
    public void onResponse(ContentValues response) {
        Logger.debug("EbookUtils", "response: " + response);
    }
}

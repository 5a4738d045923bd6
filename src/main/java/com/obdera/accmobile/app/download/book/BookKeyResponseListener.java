/*
 * Volley success handler for the book key request: parses the JSON body and hands the callback
 * either the derived key or an error.
 */
package com.obdera.accmobile.app.download.book;

import com.android.volley.Response;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import org.json.JSONObject;

final class BookKeyResponseListener implements Response.Listener<String> {

    final BookKeyCallback callback;

    BookKeyResponseListener(BookKeyCallback bookKeyCallback) {
        this.callback = bookKeyCallback;
    }

    @Override
    public void onResponse(String response) {
        Logger.info("BookKeyRequest", "BookKeyRequest KEY res received");
        // Holds the server code once parsed, otherwise stays empty; this value is what onKeyError
        // receives.
        String str2 = "";
        if (StringUtils.isNotEmpty(response) && response.contains("code")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                str2 = jsonObject.getString("code");
                if ("1".equals(str2)) {
                    String string = jsonObject.getString("key");
                    // Requires code "1" and a non-empty key; a key shorter than four characters
                    // throws inside the try and falls through to onKeyError.
                    if (string != null && !"".equals(string)) {
                        // The usable key is the first four and the last four characters of the returned value
                        String substring = string.substring(0, 4);
                        String substring2 = string.substring(string.length() - 4);
                        BookKeyCallback bookKeyCallback = callback;
                        if (bookKeyCallback != null) {
                            bookKeyCallback.onKeyReceived(substring + substring2);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for an empty or code-less body, any other code, an empty key, or a parse
        // failure. Unlike the error listener, this path does not retry over HTTP.
        BookKeyCallback bookKeyCallback2 = callback;
        if (bookKeyCallback2 != null) {
            bookKeyCallback2.onKeyError(str2, "密钥不正确");
        }
    }
}

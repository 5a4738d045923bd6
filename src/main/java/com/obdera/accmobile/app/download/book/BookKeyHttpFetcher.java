/*
 * Runnable for the fallback key request. It fetches JSON from a prepared URL with HttpClient and
 * calls the callback on the same thread that runs it, which BookKeyRequester starts for this
 * purpose.
 */
package com.obdera.accmobile.app.download.book;

import com.android.volley.ex.HttpClient;

import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;

import org.json.JSONObject;

final class BookKeyHttpFetcher implements Runnable {

    final String url;

    final BookKeyCallback callback;

    BookKeyHttpFetcher(String str, BookKeyCallback bookKeyCallback) {
        this.url = str;
        this.callback = bookKeyCallback;
    }

    @Override
    public void run() {
        // Stays empty unless a code field was parsed, so onKeyError gets the server code when
        // there was one and an empty string otherwise.
        String str3 = "";
        try {
            String json = new HttpClient().getJson(this.url);
            Logger.info("startBookKeyFromHttp", "startBookKeyFromHttp response received");
            if (StringUtils.isNotEmpty(json) && json.contains("code")) {
                JSONObject jsonObject = new JSONObject(json);
                str3 = jsonObject.getString("code");
                if ("1".equals(str3)) {
                    String string = jsonObject.getString("key");
                    // For example, "ABCDEFGHIJ" yields "ABCDGHIJ". A value shorter than four
                    // characters throws, and the catch leads to onKeyError.
                    if (string != null && !"".equals(string)) {
                        // The usable key is the first four and the last four characters of the returned value
                        String str = string.substring(0, 4);
                        String str2 = string.substring(string.length() - 4);
                        BookKeyCallback bookKeyCallback = this.callback;
                        if (bookKeyCallback != null) {
                            bookKeyCallback.onKeyReceived(str + str2);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e2) {
            Logger.info("startBookKeyFromHttp", "startBookKeyFromHttp ex = " + e2.toString());
        }
        // Reached for an empty or code-less body, a code other than "1", an empty key, or any
        // exception.
        BookKeyCallback bookKeyCallback2 = this.callback;
        if (bookKeyCallback2 != null) {
            bookKeyCallback2.onKeyError(str3, "获取密钥失败");
        }
    }
}

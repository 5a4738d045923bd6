/*
 * Volley error callback for the reading screen; it is built with the reading activity so the
 * handler can reach that activity's state.
 */
package com.obdera.accmobile.ebook.txtread;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求失败的回调
 */
class ReadTxtErrorListener implements Response.ErrorListener {

    private final ReadTxtActivity activity;

    ReadTxtErrorListener(ReadTxtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {

    }
}

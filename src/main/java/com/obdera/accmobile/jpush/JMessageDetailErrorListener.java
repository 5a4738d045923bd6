package com.obdera.accmobile.jpush;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class JMessageDetailErrorListener implements Response.ErrorListener {

    final JMessageDetailActivity activity;

    JMessageDetailErrorListener(JMessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}

/*
 * On a Volley request error, it logs the error, replaces the service's tags with an empty set and
 * stops the service. A failed fetch therefore leaves no tags applied.
 */
package com.obdera.accmobile.jpush;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;

class JpushServiceErrorListener implements Response.ErrorListener {


    final JpushService service;

    JpushServiceErrorListener(JpushService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v("jpush", error.toString());
        service.setJpushTags(new HashSet<String>());
        service.stopSelf();
    }
}

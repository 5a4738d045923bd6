/*
 * When the request fails, the listener logs the error, hands the push service an empty tag set to
 * save, and then stops the service.
 */
package com.obdera.accmobile.jijiao.service;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;

class JpushErrorListener implements Response.ErrorListener {

    final JpushService service;

    JpushErrorListener(JpushService jpushservice) {
        service = jpushservice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        Log.v("jpush", volleyerror.toString());
        service.saveTags(new HashSet<String>());
        service.stopSelf();
    }

}

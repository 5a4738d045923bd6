/*
 * Handles a successful Volley string response for the tag request. JpushService.parseTags parses
 * the body, the resulting set goes to setJpushTags, and the service is stopped.
 */
package com.obdera.accmobile.jpush;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;

import java.util.Set;

class JpushServiceListener implements Response.Listener<String> {


    final JpushService service;

    JpushServiceListener(JpushService service) {
        this.service = service;
    }


    @Override
    public void onResponse(String response) {
        // An empty response stops the service without applying any tags.
        if (TextUtils.isEmpty(response) || response == null) {
            service.stopSelf();
            return;
        }
        Log.v("jpush", response);
        // Both paths end in stopSelf, whether or not tags were applied.
        Set<String> data = JpushService.parseTags(response);
        service.setJpushTags(data);
        Log.v("jpush", "jpush service over");
        service.stopSelf();
    }
}

/*
 * On a reply, parses the body into a tag set and saves it through the push service, then stops
 * that service.
 */
package com.obdera.accmobile.jijiao.service;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;

import java.util.Set;

class JpushResponseListener implements Response.Listener<String> {
    final JpushService service;

    JpushResponseListener(JpushService jpushservice) {
        service = jpushservice;
    }

    @Override
    public void onResponse(String response) {
        // An empty or null body sets no tags; the service stops either way.
        if (!TextUtils.isEmpty(response)) {
            Log.v("jpush", response);
            // Parsing is done by the static JpushService.parseTags, so this listener holds no tag
            // state of its own.
            Set<String> sSet = JpushService.parseTags(response);
            service.saveTags(sSet);
            Log.v("jpush", "jpush service over");
        }
        service.stopSelf();
    }

}

/*
 * Runs the course-ware reply through the owner's parser. The callback then gets what -1 when
 * parsing yields null, or what 0 with arg1 1000 and the ScanCwareList in obj.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.scan.entity.ScanCwareList;

class CwareListResponseListener implements Response.Listener<String> {
    private final CwareListRequest owner;

    CwareListResponseListener(CwareListRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Parsing runs before the callback check, so its preference writes happen even when there
        // is no callback.
        ScanCwareList cwareList = owner.parseCwareList(response);
        if (owner.callback != null) {
            Message message = Message.obtain();
            if (cwareList == null) {
                message.what = -1;
            } else {
                message.what = 0;
                message.arg1 = 1000;
                message.obj = cwareList;
            }
            owner.callback.onResult(message);
        }
    }
}

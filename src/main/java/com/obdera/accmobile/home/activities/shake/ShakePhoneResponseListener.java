/*
 * Volley success callback for the shake request. It logs the raw reply, stores the result of
 * Parser.parseShakePhone in shakeBean, and posts message 0 to requestHandler so the result is
 * handled on that handler's thread.
 */
package com.obdera.accmobile.home.activities.shake;

import com.android.volley.Response;
import com.obdera.accmobile.home.entity.Parser;
import com.obdera.framework.log.Logger;

class ShakePhoneResponseListener implements Response.Listener<String> {
    final ShakeActivity activity;

    ShakePhoneResponseListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String label = "shakePhone() 摇一摇";
        Logger.debug("Request", ShakeActivity.TAG + label + "response = " + response);
        // Clearing first ensures shakeBean does not keep the previous shake's result.
        this.activity.shakeBean = null;
        this.activity.shakeBean = Parser.parseShakePhone(response);
        this.activity.requestHandler.sendEmptyMessage(0);
    }
}

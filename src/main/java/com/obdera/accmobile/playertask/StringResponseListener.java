/*
 * Adapts a Volley string response to a LoadCallback; responses that StringUtils reports as empty
 * are dropped, and no callback is made for them.
 */
package com.obdera.accmobile.playertask;

import com.android.volley.Response;
import com.obdera.accmobile.common.widget.LoadCallback;
import com.obdera.framework.util.StringUtils;

final class StringResponseListener implements Response.Listener<String> {

    final LoadCallback listener;

    StringResponseListener(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        if (StringUtils.isNotEmpty(response)) {
            listener.onSuccess(response);
        }
    }
}

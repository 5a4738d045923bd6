/*
 * Handles a failed Volley token request by logging the error under TOKEN_API_ERROR and calling the
 * callback's onFailure, which Callback2 defines as final and empty.
 */
package com.obdera.web.bridge;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

final class TokenErrorListener implements Response.ErrorListener {
    final TokenManager.Callback2 callback;

    TokenErrorListener(TokenManager.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("TOKEN_API_ERROR", error.toString());
        if (callback != null) {
            callback.onFailure();
        }
    }
}

/*
 * Logs the text of a failed token request under TOKEN_API_ERROR and leaves any stored token as it
 * was.
 */
package app.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

/**
 * Request token error
 */
final class TokenErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.toString();
        Logger.error("TOKEN_API_ERROR", errorMessage);
    }
}

/*
 * Error side of a token refresh: it logs the failure under TOKEN_API_ERROR and, unlike
 * TokenRefreshListener, never executes the held TokenRequestTask.
 */
package app.session;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

class TokenRefreshErrorListener implements Response.ErrorListener {
    final TokenRequestTask callback;
    /**
     * 更新Token
     * @param callback
     */
    TokenRefreshErrorListener(TokenRequestTask callback){
         this.callback=callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMessage = error.toString();
        Logger.error("TOKEN_API_ERROR", errorMessage);
    }
}

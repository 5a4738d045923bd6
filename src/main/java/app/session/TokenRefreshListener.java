/*
 * Success side of a token refresh. When the reply's code is "1", it decodes paramValue with
 * RequestDataCodec and reads token, longtime and timeout from the decoded JSON. It saves them
 * through SessionPrefs and only then executes the held TokenRequestTask.
 */
package app.session;

import com.android.volley.Response;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.session.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * define http request listener
 */
class TokenRefreshListener implements Response.Listener<String> {

    final TokenRequestTask callback;

    /**
     * 更新Token
     * @param callback
     */
    TokenRefreshListener(TokenRequestTask callback){
         this.callback=callback;
    }

    @Override
    public void onResponse(String responseStr) {
        if (null != responseStr) {
            try {
                JSONObject responseObj = new JSONObject(responseStr);
                String code = responseObj.getString("code");
                // Any other code, a null reply, or an exception while parsing, decoding or saving
                // ends the call without saving and without running the callback.
                if ("1".equals(code)) {
                    String encryptParamValue = responseObj.getString("paramValue");
                    String decodeResultStr = RequestDataCodec.decodeRequestData(encryptParamValue);
                    JSONObject resultObj = new JSONObject(decodeResultStr);
                    String tokenStr = resultObj.getString("token");//access_token
                    String longTime = resultObj.getString("longtime");//expires_in
                    String timeDiff = resultObj.getString("timeout");//服务器的时间和本机时间的diff
                    SessionPrefs.getInstance().saveToken(tokenStr, longTime, timeDiff);
                    // Reached only after saveToken returns, so a failure anywhere above skips the
                    // task.
                    callback.execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

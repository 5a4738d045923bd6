/*
 * Posts a request through NetProvider and turns the JSON reply into a callback. Code "1" passes
 * the server's msg to onData, and any other code passes msg to onError. Unparseable text or a
 * network failure gives fixed error texts.
 */
package app.faq.network;

import app.callback2.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptAnswerProvider extends NetProvider {
    private DataCallback<String> callback;

    public AcceptAnswerProvider(String url, Map<String, String> params) {
        super(1, url, params);
    }

    /**
     * Must be set before the reply arrives; every path calls it without a null check.
     */
    public void setCallback(DataCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsons = new JSONObject(response);
            // optString yields "" for a missing key, so a reply with no code goes to onError.
            String code = jsons.optString("code");
            String msg = jsons.optString("msg");
            if ("1".equals(code)) {
                callback.onData(msg);
            } else {
                callback.onError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("AcceptAnswerProvider", response);
            callback.onError("数据解析异常");
        }
    }

    @Override
    public void onError(String msg) {
        // The framework's message is dropped in favour of a fixed network text.
        callback.onError("访问服务器失败，请检查网络");
    }
}

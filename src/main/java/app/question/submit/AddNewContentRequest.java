/*
 * Sends a POST with the given parameters and turns the JSON reply into callback calls: a fixed
 * success message when "code" is "1", the server's "msg" otherwise, and fixed error texts for an
 * unparseable reply or a network failure.
 */
package app.question.submit;

import app.callback2.DataCallback;
import com.android.volley.Request;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewContentRequest extends NetProvider {
    /**
     * Must be set through setCallback before a response arrives, because every handler below calls
     * it directly.
     */
    private DataCallback<String> callback;

    public AddNewContentRequest(String url, Map<String, String> params) {
        super(Request.Method.POST, url, params);
    }

    public void setCallback(DataCallback<String>callback){
        this.callback=callback;
    }

    @Override
    public void onSuccess(String data) {
        JSONObject root;
        try {
            root = new JSONObject(data);
            String code = root.optString("code");
            if ("1".equals(code)) {
                callback.onData("补充答案成功");
            } else {
                String msg = root.optString("msg");
                // msg is an empty string if the reply has no "msg" key.
                callback.onError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("AddNewContentProvider", data);
            callback.onError("数据解析异常");
        }
    }

    @Override
    public void onError(String msg) {
        // The framework's message is discarded; the callback always gets the same network error
        // text.
        callback.onError("访问服务器失败，请检查网络");
    }
}

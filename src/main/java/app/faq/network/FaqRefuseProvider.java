/*
 * Sends a request built from the URL alone, passing 0 and no parameters to NetProvider where the
 * other providers pass 1 and a map. It turns the JSON reply into a boolean callback: true on code
 * "1", the server's msg as an error otherwise.
 */
package app.faq.network;

import app.callback2.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqRefuseProvider extends NetProvider {
    private DataCallback<Boolean> callback;

    public FaqRefuseProvider(String url) {
        super(0, url, null);
    }

    public void setCallback(DataCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // A reply whose code is "0" or missing goes to onError with msg, which may be "".
            if ("1".equals(code)){
                callback.onData(true);
            }else {
                String msg = jsonObject.optString("msg");
                callback.onError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("FaqRefuseProvider", response);
            callback.onError("数据解析异常");
        }

    }

    @Override
    public void onError(String msg) {
        // Network failures always report the same fixed text, whatever msg the framework gives.
        callback.onError("访问服务器失败，请检查网络");
    }
}

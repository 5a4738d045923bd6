/*
 * Posts a report and reduces the reply to a boolean callback. Code "1" sends true, and any other
 * code sends the server's msg as an error. A parse or network failure sends a fixed text, and
 * false is never sent.
 */
package app.faq.network;

import app.callback2.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqPutReportProvider extends NetProvider {
    private DataCallback<Boolean> callback;

    public FaqPutReportProvider(String url,Map<String,String> params) {
        super(1, url,params);
    }

    /**
     * Must be set before the reply arrives; every path calls it without a null check.
     */
    public void setCallback(DataCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsons = new JSONObject(response);
            String code = jsons.optString("code");
            // A numeric code also matches because optString converts it, e.g. {"code":1} gives
            // "1".
            if ("1".equals(code)){
                callback.onData(true);
            }else {
                String msg = jsons.optString("msg");
                callback.onError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("FaqPutReportProvider", response);
            callback.onError("数据解析失败");
        }
    }

    @Override
    public void onError(String msg) {
        callback.onError("访问服务器失败，请检查网络");
    }
}

/*
 * Posts a request and returns the reply's counts as a SidePair. On code "1" downCount goes into
 * left and upCount into right; otherwise the server's msg goes to onError. Parse and network
 * failures give fixed texts.
 */
package app.faq.network;

import app.callback2.DataCallback;
import app.feedback.entity.SidePair;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqZanProvider extends NetProvider {
    public FaqZanProvider(String url, Map<String, String> params) {
        super(1, url, params);
    }

    private DataCallback<SidePair> callback;

    /**
     * Must be set before the reply arrives; every path calls it without a null check.
     */
    public void setCallback(DataCallback<SidePair> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsons = new JSONObject(response);
            String code = jsons.optString("code");
            if ("1".equals(code)) {
                String downCount = jsons.optString("downCount");
                String upCount = jsons.optString("upCount");
                SidePair data = new SidePair();
                // Left is the down count and right the up count. With
                // {"code":"1","downCount":2,"upCount":7}, left is "2" and right "7", since
                // optString turns numbers into strings.
                data.setLeft(downCount);
                data.setRight(upCount);
                callback.onData(data);

            } else {
                String msg = jsons.optString("msg");
                callback.onError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("FaqZanProvider", response);
            callback.onError("数据解析失败");
        }

    }

    @Override
    public void onError(String msg) {
        callback.onError("访问服务器失败，请检查网络");
    }
}

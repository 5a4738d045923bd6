/*
 * Reads a pay-status reply into a PayStatus for a DataCallback. On code "1" it copies isFree,
 * updateVersionFlag and msg as strings; otherwise it reports msg as an error. Parse and network
 * failures give fixed texts.
 */
package app.faq.network;

import app.callback2.DataCallback;
import app.feedback.entity.PayStatus;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqPayProvider extends NetProvider {
    public FaqPayProvider(String url, Map<String, String> params) {
        super(1, url, params);
    }

    private DataCallback<PayStatus> callback;

    /**
     * Must be set before the reply arrives; every path calls it without a null check.
     */
    public void setCallback(DataCallback<PayStatus> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                // Fields stay strings and a missing key becomes "", e.g. {"code":"1","isFree":"0"}
                // yields isFree "0" with updateVersionFlag and msg both "".
                PayStatus status = new PayStatus();
                status.setIsFree(jsonObject.optString("isFree"));
                status.setUpdateVersionFlag(jsonObject.optString("updateVersionFlag"));
                status.setMsg(jsonObject.optString("msg"));

                callback.onData(status);
            } else {
                String msg = jsonObject.optString("msg");
                callback.onError(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("FaqPayProvider", response);
            callback.onError("数据解析异常");
        }
    }

    @Override
    public void onError(String msg) {
        callback.onError("访问服务器失败，请检查网络");
    }
}

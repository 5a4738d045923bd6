/*
 * Posts an answer's parameters and maps the reply for AnswerSubmitter's postAnswer callback. Code
 * "1" gives a fixed success text to onData and ignores the server's msg. Any other code hands msg
 * to onError.
 */
package app.faq.network;

import app.callback2.DataCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaqPostAnswerProvider extends NetProvider {

    public static String TAG = "FaqPostAnswerProvider";
    private DataCallback<String> callback;

    public FaqPostAnswerProvider(String url,
                                 Map<String, String> params) {
        super(1, url, params);
    }

    public void setCallback(DataCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject json = new JSONObject(s);
            String code = json.optString("code");
            if ("1".equals(code)) {
                callback.onData("上传成功");
            } else {
                String msg = json.optString("msg");
                callback.onError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Logged at error level with the raw reply so the unparsed text can be seen.
            Logger.error(TAG, s);
            callback.onError("数据解析异常");
        }
    }

    @Override
    public void onError(String error) {
        // The framework's error detail is replaced by a fixed text, which AnswerSubmitter then
        // sends with code -108.
        callback.onError("访问服务器失败，请检查网络");
    }
}

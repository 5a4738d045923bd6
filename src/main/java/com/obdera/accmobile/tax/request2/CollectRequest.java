/*
 * Sends a collect or uncollect request through NetProvider and reports the outcome to an optional
 * CollectCallback as a success flag plus a message. The reply JSON must carry a numeric code. A
 * code of 1 means success, and whether msg contains "取消" decides which of the two success texts is
 * reported.
 */
package com.obdera.accmobile.tax.request2;

import com.obdera.framework.provider.NetProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏或取消收藏
 */
public class CollectRequest extends NetProvider {

    public interface CollectCallback {
        void onResult(boolean isSuccess, String msg);
    }

    /**
     * May stay null, in which case every report is skipped.
     */
    private CollectCallback callback;

    public CollectRequest(String url) {
        super(0, url, null);
    }

    public void setCallback(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(String errorMsg) {
        if (callback != null) {
            callback.onResult(false, errorMsg);
        }
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // 判断服务器接口返回的收藏状态值
            int code = Integer.valueOf(object.optString("code"));
            String msg = object.optString("msg");
            if (code == 1) {
                // 收藏或者已取消收藏请求完成
                if (callback != null) {
                    String result;
                    if (msg.contains("取消")) {
                        result = "取消收藏成功";
                    } else {
                        result = "收藏成功";
                    }
                    callback.onResult(true, result);
                }
            } else {
                if (callback != null) {
                    callback.onResult(false, msg);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false, "解析数据异常，收藏失败");
            }
        }
    }
}

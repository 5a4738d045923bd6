/*
 * Turns a server JSON response into a WeChat PayReq. The response comes in two shapes. In one, a
 * "data" field holds camelCase keys plus "package". In the other, a "jsonBody" field holds
 * lowercase keys, and the package value is fixed to "Sign=WXPay". Either way the outer JSON is
 * parsed, the inner field is read as a string and parsed again as its own object, and the values
 * are trimmed into the PayReq. Empty input, an empty inner field or malformed JSON gives null.
 */
package app.pay.wxpay;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付JSON解析器
 */
public class WXPayParser {

    public static PayReq parseDataPayReq(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        PayReq payReq = null;
        try {
            JSONObject json = new JSONObject(response);
            // org.json's optString returns the text of a nested object, so "data" can be either a
            // JSON string or an embedded object; if it is absent, the result is "".
            String data = json.optString("data", "");
            WXPayInfo payInfo = parseDataPayInfo(data);
            if (payInfo != null) {
                payReq = new PayReq();
                // Safe to trim without null checks, because a non-null payInfo has every field
                // filled by optString with a "" default.
                payReq.appId = payInfo.appId.trim();
                payReq.partnerId = payInfo.partnerId.trim();
                payReq.prepayId = payInfo.prepayId.trim();
                payReq.nonceStr = payInfo.nonceStr.trim();
                payReq.timeStamp = payInfo.timestamp.trim();
                payReq.packageValue = payInfo.packageValue.trim();
                payReq.sign = payInfo.sign.trim();
                Log.v("WXPay", String.format("req.appId = %s,req.partnerId = %s,req.prepayId = %s,req.nonceStr = %s " +
                                ",req.timeStamp = %s,req.packageValue = %s,req.sign = %s.",
                        payReq.appId, payReq.partnerId, payReq.prepayId, payReq.nonceStr,
                        payReq.timeStamp, payReq.packageValue, payReq.sign));
            }

        } catch (JSONException e) {
            // Only the outer JSONObject constructor throws here; payReq is still null, so
            // malformed input returns null.
            e.printStackTrace();
            Log.e("WXPay", e.toString());
        }
        // Missing keys come through as blank fields rather than null; nothing checks that the
        // request is complete.
        return payReq;
    }

    public static PayReq parseJsonBodyPayReq(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        PayReq payReq = null;
        try {
            JSONObject json = new JSONObject(response);
            String data = json.optString("jsonBody", "");
            WXPayInfo payInfo = parseJsonBodyPayInfo(data);
            if (payInfo != null) {
                payReq = new PayReq();
                payReq.appId = payInfo.appId.trim();
                payReq.partnerId = payInfo.partnerId.trim();
                payReq.prepayId = payInfo.prepayId.trim();
                payReq.nonceStr = payInfo.nonceStr.trim();
                payReq.timeStamp = payInfo.timestamp.trim();
                // Fixed value, ignoring any package key in the jsonBody shape.
                payReq.packageValue = "Sign=WXPay";
                payReq.sign = payInfo.sign.trim();
                Log.v("WXPay", String.format("req.appId = %s,req.partnerId = %s,req.prepayId = %s,req.nonceStr = %s " +
                                ",req.timeStamp = %s,req.packageValue = %s,req.sign = %s.",
                        payReq.appId, payReq.partnerId, payReq.prepayId, payReq.nonceStr,
                        payReq.timeStamp, payReq.packageValue, payReq.sign));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("WXPay", e.toString());
        }
        return payReq;
    }

    /**
     * 解析之前得到的预订单返回的参数
     * @param json
     * @return WXPayInfo
     */
    private static WXPayInfo parseDataPayInfo(String json) {
        WXPayInfo payInfo = null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // 解析数据
            payInfo = new WXPayInfo();
            // Keys are camelCase except "noncestr"; for example
            // {"appId":"x","noncestr":"n","package":"p"} gives appId x, nonceStr n, packageValue p
            // and "" for the rest.
            payInfo.partnerId = object.optString("partnerId", "");
            payInfo.appId = object.optString("appId", "");
            payInfo.prepayId = object.optString("prepayId", "");
            payInfo.timestamp = object.optString("timestamp", "");
            payInfo.nonceStr = object.optString("noncestr", "");
            payInfo.sign = object.optString("sign", "");
            // A missing package key gives "", overwriting the "Sign=WXPay" default.
            payInfo.packageValue = object.optString("package", "");
        } catch (JSONException e) {
            // Reached only when the inner string is not a JSON object; payInfo is still null then.
            e.printStackTrace();
            Log.e("WXPayer", e.toString());
        }
        return payInfo;
    }

    private static WXPayInfo parseJsonBodyPayInfo(String json) {
        WXPayInfo payInfo = null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            // 解析数据
            payInfo = new WXPayInfo();
            // Keys in this shape are all lowercase; app_signature is read into appSignature, and
            // package is not read.
            payInfo.partnerId = object.optString("partnerid", "");
            payInfo.appId = object.optString("appid", "");
            payInfo.prepayId = object.optString("prepayid", "");
            payInfo.timestamp = object.optString("timestamp", "");
            payInfo.appSignature = object.optString("app_signature", "");
            payInfo.nonceStr = object.optString("noncestr", "");
            payInfo.sign = object.optString("sign", "");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("WXPayer", e.toString());
        }
        return payInfo;
    }

    /** 微信支付订单 */
    static class WXPayInfo {
        String appId;
        String partnerId;
        String prepayId;
        String nonceStr;
        String timestamp;
        /**
         * The default survives only on the jsonBody path, because parseDataPayInfo always
         * overwrites it.
         */
        String packageValue = "Sign=WXPay";
        String appSignature;
        String sign;
    }
}

/*
 * Sends a coupon operation for CouponChooseActivity and reports the outcome in a toast: "操作成功" for
 * code 1, the server's msg for other codes or failures, "操作失败" when the body is not JSON. Both
 * callbacks dismiss loading first and always end with finishWithCoupons.
 */
package com.obdera.accmobile.shopping.activities;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

/**
 * 优惠券操作请求，提示结果后调用 finishWithCoupons。
 */
class CouponOperationRequest extends NetProvider {

    private final CouponChooseActivity activity;

    CouponOperationRequest(CouponChooseActivity activity, int requestType, String url, Map<String, String> params) {
        super(requestType, url, params);
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        activity.dismissLoading();
        Logger.info(activity.TAG, msg + "");
        try {
            JSONObject json = new JSONObject(msg);
            json.optInt("code");
            String info = json.optString("msg");
            activity.showToast(info);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("操作失败");
        }
        // Runs after the toast in every failure case, so a failed operation still passes control
        // to finishWithCoupons.
        activity.finishWithCoupons();
    }

    @Override
    public void onSuccess(String msg) {
        activity.dismissLoading();
        Logger.info(activity.TAG, msg + "");
        try {
            JSONObject json = new JSONObject(msg);
            int errorCode = json.optInt("code");
            if (errorCode == 1) {
                activity.showToast("操作成功");
            } else {
                String info = json.optString("msg");
                activity.showToast(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("操作失败");
        }
        activity.finishWithCoupons();
    }
}

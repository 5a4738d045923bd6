/*
 * Saves an address for AddressEditActivity and reads the JSON reply. Code 1 builds a MailAddress
 * from the shopMemPostInfoObj object, or passes null when that object is absent, to
 * finishWithResult; any other code only shows the server's msg. Network failures and replies that
 * are not JSON show a toast and never call finishWithResult.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.MailAddress;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

/**
 * 地址保存请求，成功后把返回的地址交给 finishWithResult。
 */
class AddressSaveRequest extends NetProvider {

    private final AddressEditActivity activity;

    AddressSaveRequest(AddressEditActivity activity, int requestType, String url, Map<String, String> params) {
        super(requestType, url, params);
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        // The raw reply is logged before parsing, so a body that is not JSON still leaves a trace
        // in the log.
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
    }

    @Override
    public void onSuccess(String msg) {
        Logger.info(activity.TAG, msg + "");
        try {
            JSONObject json = new JSONObject(msg);
            int errorCode = json.optInt("code");
            String info = json.optString("msg");
            JSONObject shopMemPostInfoObj = json.optJSONObject("shopMemPostInfoObj");
            if (errorCode == 1) {
                if (shopMemPostInfoObj != null) {
                    // Only postHisID, mobile, fullAddress and fullName are copied; optString turns
                    // a missing key into an empty string rather than failing.
                    activity.showToast(info);
                    MailAddress mailAddress = new MailAddress();
                    mailAddress.setPostHisID(shopMemPostInfoObj.optString("postHisID"));
                    mailAddress.setMobile(shopMemPostInfoObj.optString("mobile"));
                    mailAddress.setFullAddress(shopMemPostInfoObj.optString("fullAddress"));
                    mailAddress.setFullName(shopMemPostInfoObj.optString("fullName"));
                    activity.finishWithResult(mailAddress);
                } else {
                    // Code 1 without shopMemPostInfoObj still counts as saved, so the activity
                    // finishes with a null address and no toast.
                    activity.finishWithResult(null);
                }
            } else {
                activity.showToast(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("操作失败");
        }
    }
}

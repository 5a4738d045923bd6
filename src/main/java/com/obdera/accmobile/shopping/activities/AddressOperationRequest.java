/*
 * Sends one address operation request and reports the server's JSON reply back to the address list
 * screen. Both callbacks first hide the loading view, then show the reply's msg as a toast. Only a
 * success reply with code 1 also ends the screen, handing back the address given at construction.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AddressOperationRequest extends NetProvider {
    final AddressListActivity activity;
    final MailAddress address;

    /**
     * address is held only so it can be returned through finishWithAddress when the server answers
     * with code 1.
     */
    AddressOperationRequest(AddressListActivity activity, int method, String url,
                            Map<String, String> params, MailAddress address) {
        super(method, url, params);
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onFailure(String errorStr) {
        activity.hideLoadingView();
        Logger.info(activity.TAG, "" + errorStr);
        try {
            // An error body is read as JSON in the same shape as a success reply, so the server's
            // own msg is shown. When that key is absent, optString yields an empty string.
            JSONObject json = new JSONObject(errorStr);
            json.optInt("code");
            String msg = json.optString("msg");
            activity.showToast(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            // Any body that is not a JSON object ends up here and shows the fixed fallback message
            // instead.
            activity.showToast("操作失败");
        }
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoadingView();
        Logger.info(activity.TAG, "" + response);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            // code is 0 when missing, so a reply without it counts as a failure and only its msg
            // is shown.
            if (code == 1) {
                activity.showToast(msg);
                activity.finishWithAddress(address);
            } else {
                activity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("操作失败");
        }
    }
}

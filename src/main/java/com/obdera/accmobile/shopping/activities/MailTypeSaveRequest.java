/*
 * Saves the chosen MailType for MailTypeActivity. Code "1" shows a success toast and returns the
 * MailType captured at construction through finishWithResult; other codes show the server's msg,
 * if any, and log the reply. Network failures and unparseable replies both end in onFailure's log
 * entry and short failure toast.
 */
package com.obdera.accmobile.shopping.activities;

import android.widget.Toast;

import com.obdera.accmobile.shopping.bean.MailType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.ToastUtils;

/**
 * 保存邮寄方式的请求。
 */
class MailTypeSaveRequest extends NetProvider {

    private final MailTypeActivity activity;
    private final MailType mailType;

    MailTypeSaveRequest(MailTypeActivity activity, int requestType, String url, Map<String, String> params, MailType mailType) {
        super(requestType, url, params);
        this.activity = activity;
        this.mailType = mailType;
    }

    @Override
    public void onFailure(String msg) {
        Logger.info(activity.TAG, "保存失败" + msg);
        ToastUtils.showToast(activity.context, "保存失败！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(String msg) {
        try {
            JSONObject object = new JSONObject(msg);
            String code = object.optString("code");
            String message = object.optString("msg");
            // code is read with optString, so a numeric 1 in the JSON also equals "1" here.
            if (code.equals("1")) {
                ToastUtils.showToast(activity.context, "保存成功！", Toast.LENGTH_SHORT);
                activity.finishWithResult(mailType);
            } else {
                // An empty msg shows no toast at all; only the log records the failure.
                if (message != null && message.length() != 0) {
                    ToastUtils.showToast(activity.context, message + "", Toast.LENGTH_LONG);
                }
                Logger.info(activity.TAG, "保存失败" + msg);
            }
        } catch (JSONException e) {
            // A response that does not parse is printed, logged and reported with a toast.
            e.printStackTrace();
            onFailure(msg);
        }

    }
}

/*
 * Handles the reply to a web-login cancel request. The code branches take no action, so whatever
 * the reply contains, a log line is written and the session's student number is cleared.
 */
package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelScanResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws JSONException when code is missing; the exception is caught, so the
            // clearing below still runs.
            String code = jsonObject.getString("code");
            if (code.equals("0")) {
                // 成功
            } else {
                // 失败
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.error("AppUtil.cancelScan()", "网页登陆取消请求成功");
        // 清空studentNumber
        SessionFacade.setStudentNumber("");
    }
}

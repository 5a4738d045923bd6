/*
 * Handles the web-login reply. A code of "-1" posts a changeUI ScanLoginEvent on the tag CHANGEUI,
 * any other code posts finish on the same tag, and the student number is cleared in every case.
 */
package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.entity.ScanLoginEvent;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

final class WebLoginResponseListener implements Response.Listener<String> {

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code or an unparsable body throws JSONException, so no event is posted at
            // all and only the stack trace is printed.
            String code = jsonObject.getString("code");
            if (code.equals("-1")) {
                Logger.error("AppUtil.webLogin()", "网页登陆失败，code=-1");
                EventBus.getDefault().post(new ScanLoginEvent("changeUI"), "CHANGEUI");
            } else {
                Logger.error("AppUtil.webLogin()", "网页登陆成功");
                EventBus.getDefault().post(new ScanLoginEvent("finish"), "CHANGEUI");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 清空studentNumber
        SessionFacade.setStudentNumber("");
    }
}

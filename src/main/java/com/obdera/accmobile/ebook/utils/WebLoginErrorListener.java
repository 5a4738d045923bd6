/*
 * Handles a failed web-login request. It logs when an error object is present, posts a changeUI
 * ScanLoginEvent on the tag CHANGEUI, and clears the student number.
 */
package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.scan.entity.ScanLoginEvent;
import com.obdera.framework.log.Logger;

import org.simple.eventbus.EventBus;

final class WebLoginErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            Logger.error("AppUtil.webLogin()", "网页登陆失败");
        }
        // The event is posted even when error is null, so the UI is updated either way.
        EventBus.getDefault().post(new ScanLoginEvent("changeUI"), "CHANGEUI");
        // 登录失败之后，清空studentNumber
        SessionFacade.setStudentNumber("");
    }
}

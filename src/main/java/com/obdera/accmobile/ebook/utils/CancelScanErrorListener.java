/*
 * Handles a failed web-login cancel request by logging an error and clearing the session's student
 * number, as the success listener also does.
 */
package com.obdera.accmobile.ebook.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;

final class CancelScanErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error("AppUtil.cancelScan()", "网页登陆取消请求失败");
        // 清空studentNumber
        SessionFacade.setStudentNumber("");
    }
}

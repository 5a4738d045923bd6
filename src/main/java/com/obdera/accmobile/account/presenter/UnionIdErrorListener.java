/*
 * When the unionId request fails in Volley, reports a null user failure and then an error message
 * to the QQ controller's callback, in that order.
 */
package com.obdera.accmobile.account.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UnionIdErrorListener implements Response.ErrorListener {
    final QqLoginController controller;

    UnionIdErrorListener(QqLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        controller.loginCallback.onUserFailure(null);
        controller.loginCallback.onFailure("QQ获取信息失败！");
    }
}

/*
 * Pulls the unionId out of the QQ response text and signs in on channel 1 through a new
 * AccountPresenter built from the controller's context and callback. A body without "unionid", or
 * any exception, reports failure instead.
 */
package com.obdera.accmobile.account.presenter;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

class UnionIdSuccessListener implements Response.Listener<String> {
    final QqLoginController controller;

    UnionIdSuccessListener(QqLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(String response) {
        Logger.debug(controller.logTag, "获取qq unionID= " + response);
        try {
            if (response.contains("unionid")) {
                // Parsing is by position: for text ending "unionid":"U1"}, the part after the last
                // colon is "U1"}, and its second quote-delimited piece is U1.
                String lastPart = response.split(":")[response.split(":").length - 1];
                String unionId = lastPart.split("\"")[1];
                AccountPresenter phoneLoginSupport = new AccountPresenter(controller.context, controller.loginCallback);
                // channel 1 is the QQ login
                phoneLoginSupport.loginWithType(unionId, 1);
            } else {
                controller.loginCallback.onUserFailure(null);
                controller.loginCallback.onFailure("QQ获取信息出错！");
            }
        } catch (Exception e) {
            controller.loginCallback.onUserFailure(null);
            controller.loginCallback.onFailure("QQ获取信息出错！");
            e.printStackTrace();
        }
    }
}

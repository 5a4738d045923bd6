/*
 * Token listener for AppService's network setup. It keeps the base class's success handling and
 * logs only that a token arrived, never the token itself.
 */
package com.obdera.accmobile.app.service;

import com.obdera.dlnet.UserTokenApi;
import com.obdera.framework.log.Logger;

class TokenCallback extends UserTokenApi {

    final AppService service;

    TokenCallback(AppService appService) {
        service = appService;
    }

    @Override
    public void onTokenSuccess(String token) {
        super.onTokenSuccess(token);
        // 不输出token内容
        Logger.debug("TAG", "onTokenSuccess");
    }
}

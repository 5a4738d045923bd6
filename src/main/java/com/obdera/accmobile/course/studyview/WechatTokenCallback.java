/*
 * Receives the token-exchange reply that WeChatAuthorizer starts and stores the openid from its
 * JSON body in AppPreferences and OpenIdStore and as the UserSession school ID. Errors are only
 * logged under the authorizer's tag.
 */
package com.obdera.accmobile.course.studyview;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.UserSession;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;
import thirdparty.social.login.store.OpenIdStore;

class WechatTokenCallback extends NetProvider {
    final WeChatAuthorizer authorizer;

    WechatTokenCallback(WeChatAuthorizer authorizer, int method, String url, Map params) {
        super(method, url, params);
        this.authorizer = authorizer;
    }

    @Override
    public void onError(String error) {
        Logger.info(authorizer.tag, "" + error);
    }

    @Override
    public void onSuccess(String response) {
        try {
            AppLogger.error(">>>>>");
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.optString("code");
            jsonObject.optString("unionid", "");
            // optString with a default returns the empty string when openid is absent, so the
            // three stores then receive that empty value.
            String openid = jsonObject.optString("openid", "");
            jsonObject.optString("access_token", "");
            if (openid != null) {
                AppPreferences.getInstance().setOpenId(openid);
                OpenIdStore.getInstance().saveOpenId(openid);
                UserSession.getInstance().setSchoolId(openid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs WeChat login through the Tencent open SDK. The constructor creates and registers an IWXAPI
 * from the configured wxappid, sendAuthRequest subscribes to EventBus and sends a SendAuth
 * request, and the handler tagged wx_login_code receives the returned code. That handler tells the
 * listener, unsubscribes, and exchanges a non-empty code for a token through WechatTokenCallback.
 * Without a context or app ID at construction, sendAuthRequest reports failure through onCode.
 */
package com.obdera.accmobile.course.studyview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.accmobile.account.model.Messages;
import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.coursenew.entity.WechatUserBean;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WeChatAuthorizer {
    private Context context;
    private WechatAuthListener listener;
    /**
     * Log tag that WechatTokenCallback also uses.
     */
    String tag = "WeChatAuthorizeUtil";
    private IWXAPI wxApi;

    public WeChatAuthorizer(Context context, WechatAuthListener listener) {
        this.context = context;
        this.listener = listener;
        String appid = ConfigManager.getInstance().getProperties().getProperty("wxappid");
        if (context == null || TextUtils.isEmpty(appid)) {
            Logger.error("WXPay", "[WXTask]context==null||TextUtils.isEmpty(mAppId)");
            // Returning here leaves wxApi null, which sendAuthRequest treats as failure.
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, appid);
        // When WeChat is missing or too old, only a toast is shown; wxApi stays set, so
        // sendAuthRequest still sends the request.
        if (null != wxApi && wxApi.isWXAppInstalled()) {
            // 微信客户端支持的 API 版本需不低于 570425345
            boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
            if (isPaySupported) {
                wxApi.registerApp(appid);
            } else {
                ToastUtils.show(context, "\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\u4e0d\u652f\u6301\u652f\u4ed8\u529f\u80fd!", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.show(context, "", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 用code去请求token
     */
    private void requestAccessToken(String code) {
        try {
            RequestType requestType = com.obdera.accmobile.signin.parse.request.RequestType.LOGIN_ACCESS_TOKEN;
            requestType.addParam("", code);
            String url = ApiRequestBuilder.getInstance().getUrl(requestType);
            // Runs WechatTokenCallback with the built URL and no params; any exception is printed
            // and the token step is skipped.
            new WechatTokenCallback(this, 0, url, null).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收微信返回的code
     * 用code换取token
     */
    @Subscriber(tag = "wx_login_code")
    private void updateAllCourse(String code) {
        AppLogger.error("wx_login_code");
        if (code != null && code.length() != 0) {
            WechatUserBean wechatUserBean = new WechatUserBean();
            wechatUserBean.setRetCode(code);
            // At this point the listener gets only the code; WechatTokenCallback handles the token
            // reply later.
            listener.onUserInfo(wechatUserBean);
        } else {
            listener.onCode(Messages.messageFive);
        }
        // Unregistering after the first event means each sendAuthRequest delivers at most one
        // code.
        EventBus.getDefault().unregister(this);
        if (code != null && code.length() != 0) {
            requestAccessToken(code);
        }
    }

    /**
     * 请求获取授权码
     */
    public void sendAuthRequest() {
        if (wxApi == null) {
            listener.onCode(Messages.messageFive);
            return;
        }
        // Registering before sendReq ensures the subscriber exists before the code event can
        // arrive.
        EventBus.getDefault().register(this);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }
}

/*
 * Starts WeChat OAuth and turns the returned code into a login through AccountPresenter with login
 * type 2. The constructor creates the API object only when a context and the wxappid config value
 * exist. Otherwise wxApi stays null and startWxLogin reports failure at once. startWxLogin
 * registers this object on EventBus before sending the auth request. onWxLoginCode receives the
 * code posted under the "wx_login_code" tag, unregisters, and then either fails or logs in.
 */
package com.obdera.accmobile.account.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.account.model.Messages;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 微信授权类控制类，不需要控制页面，只需填入context和callback
 *
 * 使用方式: 创建后调用startWxLogin()开始授权。
 */
public class WeixinLoginController {

    private String TAG = "WXLoginController";

    private Context context;

    private IWXAPI wxApi;

    private LoginCallback loginCallback;

    public WeixinLoginController(Context context, LoginCallback loginCallback) {
        this.context = context;
        this.loginCallback = loginCallback;
        String wxAppId = ConfigManager.getInstance().getProperties().getProperty("wxappid");

        // Returning here leaves wxApi null, which startWxLogin treats as failure.
        if (this.context == null || TextUtils.isEmpty(wxAppId)) {
            Logger.error("WXPay", "[WXTask]" + "context==null||TextUtils.isEmpty(mAppId)");
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId);
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            // Compares the installed app's supported API level with a fixed minimum; below it,
            // registerApp is skipped and only a toast is shown.
            boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
            if (isPaySupported) {
                wxApi.registerApp(wxAppId);
            } else {
                ToastUtils.showToast(context, "您的微信版本过低不支持支付功能!", Toast.LENGTH_SHORT);
            }

        } else {
            ToastUtils.showToast(context, "您尚未安装微信!", Toast.LENGTH_SHORT);
        }
    }


    @Subscriber(tag = "wx_login_code")
    private void onWxLoginCode(String code) {
        // Unregisters first so one auth request is handled once; a later startWxLogin registers
        // again.
        EventBus.getDefault().unregister(this);
        // A null or empty code is reported as Messages.messageFive instead of logging in.
        if (code == null || code.length() == 0) {
            loginCallback.onFailure(Messages.messageFive);
            return;
        }
        AccountPresenter accountPresenter = new AccountPresenter(context, loginCallback);
        accountPresenter.login(code, 2);
    }

    public void startWxLogin() {
        if (wxApi == null) {
            loginCallback.onFailure(Messages.messageFive);
            return;
        }
        // Registration must come before sendReq so the code event is not missed.
        EventBus.getDefault().register(this);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }
}

/*
 * A third-party login panel with QQ, WeChat and Weibo icons plus a service-terms link. setup
 * inflates the layout and wires this view as the click handler. A click checks the network and a
 * fast-click guard, records loginType and starts the matching controller; WeChat first goes
 * through a runtime permission request, and PermissionCallback starts the WeChat login. Activity
 * results arrive over EventBus with the tag activityresult_callback and are routed by loginType to
 * the QQ or Weibo controller, while the other tags replay an icon click.
 */
package com.obdera.accmobile.login.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginCallback;
import com.obdera.accmobile.login.LoginResult;
import com.obdera.accmobile.account.presenter.QqLoginController;
import com.obdera.accmobile.account.presenter.WeiboLoginController;
import com.obdera.accmobile.account.presenter.WeixinLoginController;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginPlatformView extends BaseLoginView implements View.OnClickListener {

    private LinearLayout container;
    private ImageView qqIcon, wechatIcon, weiboIcon;
    private TextView registerText;

    private QqLoginController qqLogin;
    private WeiboLoginController weiboLogin;
    Context loginContext;
    private boolean showThirdParty;
    WeixinLoginController wechatLogin;
    /**
     * Chooses which controller receives activity results: 0 for QQ, 1 for WeChat, 2 for Weibo. The
     * default is 0.
     */
    int loginType = 0;
    /**
     * The storage and phone-state permissions requested before WeChat login starts.
     */
    private final String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    LoginCallback callback;

    /**
     * This constructor neither builds the views nor registers with EventBus, so the icons stay
     * null and no click listeners are set.
     */
    public LoginPlatformView(Context context) {
        super(context);
        this.loginContext = context;
    }

    public LoginPlatformView(Context context, LoginCallback callback,boolean showThirdParty) {
        super(context);
        // Registration happens before setup, so the subscriber methods are live as soon as the
        // view exists. release or unregisterBus undoes it.
        EventBus.getDefault().register(this);
        this.callback = callback;
        this.loginContext = context;
        this.showThirdParty = showThirdParty;
        setup(context);
    }

    /**
     * Replays a QQ icon click. The String payload is ignored, and the lookup skips the replay when
     * the icon is not in this view's tree.
     */
    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_QQ")
    private void onQQClick(String empty) {
        if (findViewById(R.id.qq_icon) != null) {
            onClick(findViewById(R.id.qq_icon));
        }
    }

    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_WECHAT")
    private void onWeChatClick(String empty) {
        if (findViewById(R.id.wechat_icon) != null) {
            onClick(findViewById(R.id.wechat_icon));
        }
    }

    @Subscriber(tag = "EVENT_TAG_RESET_DEVICE_LOGIN_WEIBO")
    private void onWeboClick(String empty) {
        if (findViewById(R.id.weibo_icon) != null) {
            onClick(findViewById(R.id.weibo_icon));
        }
    }

    /**
     * Forwards the result to the active controller and then unregisters. A later QQ or Weibo click
     * therefore registers again in onClick before starting its login.
     */
    @Subscriber(tag = "activityresult_callback")
    private void setCallBack(LoginResult requester) {
        handleActivityResult(requester.getRequestCode(), requester.getResultCode(), requester.getIntent());
        EventBus.getDefault().unregister(this);
    }

    public void bindListeners() {
        qqIcon.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        weiboIcon.setOnClickListener(this);
        registerText.setOnClickListener(this);
    }

    /**
     * With loginType 1 (WeChat) nothing is forwarded. A controller that is still null, because its
     * login never started, is skipped.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (loginType) {
            case 0:
                if (qqLogin != null) {
                    qqLogin.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 1:
                break;
            case 2:
                if (weiboLogin != null) {
                    weiboLogin.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_login_platform, null);
        container = (LinearLayout) view.findViewById(R.id.platform_container);
        qqIcon = (ImageView) view.findViewById(R.id.qq_icon);
        wechatIcon = (ImageView) view.findViewById(R.id.wechat_icon);
        weiboIcon = (ImageView) view.findViewById(R.id.weibo_icon);
        registerText = (TextView) view.findViewById(R.id.register_notice);

        // The notice text is filled in only when the third-party row is shown. The app name comes
        // from the inherited context field, not from the parameter.
        if (showThirdParty) {
            container.setVisibility(VISIBLE);
            registerText.setText(context.getString(R.string.notice_by_register,AppInfoUtils.getAppName(this.context)));
        } else{
            container.setVisibility(GONE);
        }

        // A stored preference controls QQ visibility independently of showThirdParty.
        if (AppPreferences.isQqLoginEnabled()) {
            qqIcon.setVisibility(VISIBLE);
        } else {
            qqIcon.setVisibility(GONE);
        }

        addView(view);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setup(Context context) {
        initView(context);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The network check runs before everything else, so an offline tap reports failure through
        // the callback even for the register link.
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.appContext)) {
            callback.onFailure("网络错误");
            return;
        }
        // Taps that come too soon after the previous one are dropped, after the network check has
        // passed.
        if (ExitTimerUtils.isFastClick())
            return;
        switch (v.getId()) {
            // Each login branch records loginType before starting, so a later activity result
            // reaches the controller created here.
            case R.id.qq_icon:
                //qq登录
                EventBus.getDefault().register(this);
                loginType = 0;
                EventStatistics.trackNavButtonClick("登录注册页", "其他登录-QQ");
                qqLogin = new QqLoginController(loginContext, callback);
                qqLogin.login();
                break;
            case R.id.weibo_icon:
                //微博登录
                EventBus.getDefault().register(this);
                loginType = 2;
                EventStatistics.trackNavButtonClick("登录注册页", "其他登录-微博");
                weiboLogin = new WeiboLoginController(loginContext, callback);
                weiboLogin.startAuth();
                break;
            case R.id.wechat_icon:
                //微信登录
                loginType = 1;
                EventStatistics.trackNavButtonClick("登录注册页", "其他登录-微信");
                // Requesting permissions needs an Activity, so the inherited context is checked
                // here, while the controllers are built with loginContext.
                if (context instanceof Activity) {
                    String text = context.getString(R.string.wechat_per_text) + "\n" + context.getString(R.string.access_phone_state);
                    // PermissionCallback starts the WeChat login when permission is granted and
                    // shows a toast when it is denied.
                    PermissionRequester.requestPermissions((Activity) context, new PermissionCallback(this), text, permissions);
                } else {
                    ToastUtil.showToast(context, "失败");
                }
                break;
            case R.id.register_notice:
                Intent intent = new Intent(loginContext, PubH5DetailAcitivty.class);
                // The page URL comes from the ACC_SERVICE property of the app configuration and is
                // passed as the url extra.
                intent.putExtra("url", ConfigManager.getInstance().getConfig().getProperty("ACC_SERVICE"));
                loginContext.startActivity(intent);
                break;
        }
    }

    /**
     * Owners must call this when discarding the view so that EventBus stops holding a reference to
     * it.
     */
    @Override
    public void release() {
        unregisterBus();
    }
}

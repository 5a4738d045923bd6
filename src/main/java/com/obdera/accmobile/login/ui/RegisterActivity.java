package com.obdera.accmobile.login.ui;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.obdera.account.AccountStore;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.course.helper.CourseHelper;
import com.obdera.accmobile.login.api.url.UrlKey;
import com.obdera.accmobile.login.api.url.UrlProvider;
import com.obdera.accmobile.login.helper.LoginCallback;
import com.obdera.accmobile.login.task.LoginTask;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.login.ui.widget.MessageDialog;
import com.obdera.basemodule.model.UserInfo;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.crypto.CryptoUtil;
import com.obdera.framework.log.Logger;
import com.obdera.startup.sync.task.UserSyncTask;
import com.obdera.web.X5JSWebActivity;
import com.obdera.web.bridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends X5JSWebActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private String userName, password, mobile, ssoUid;
    
    /**
     * 注册页面地址
     */
    @Override
    protected String webUrl() {
        // The register page is the web page under UrlKey.REGISTER_WEB; the result comes back
        // through the JS bridge.
        return UrlProvider.getInstance().getUrl(UrlKey.REGISTER_WEB);
    }
    
    @Override
    protected void onSetView() {
    }
    
    @Override
    protected String setTitle() {
        return null;
    }
    
    @Override
    public TitleBar createTitleBar() {
        return new AppTitleBar(this);
    }
    
    /**
     * 供 h5 调用原生方法的接口名
     */
    @Override
    protected String jsFunction() {
        // The page must call registerFinished on an object with this exact name.
        return "JavaScriptInterface";
    }
    
    @Override
    protected void setJSFunction() {
        // registerFinished is called by the page on a non-UI thread, so the login is handed to the
        // main-thread handler.
        jsInterface = new JsBridge(webView) {
        	@JavascriptInterface
            public void registerFinished(String message) {
                Logger.info("accmobile_log", TAG + "registerFinished");
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String code = jsonObject.optString("code");
                    // Only code "0" continues; any other code or malformed JSON is ignored,
                    // leaving the user on the page.
                    if ("0".equals(code)) {
                        userName = jsonObject.optString("userName");
                        // Password and mobile arrive encrypted and are decrypted before use in the
                        // login.
                        password = CryptoUtil.decrypt(jsonObject.optString("pwd"));
                        mobile = CryptoUtil.decrypt(jsonObject.optString("mobile"));
                        ssoUid = jsonObject.optString("ssouid");
                        // Message 101 starts loginFromNet on the handler's thread; the fields
                        // above are set before it is sent.
                        handler.sendEmptyMessage(101);
						AppConfig.saveUid(ssoUid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }
	
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            	case 101:
            		loginFromNet();
            		break;
            	default:
            		break;
            }
        }
    };
	
	/**
	 * Stores the account locally, then logs in with the details from the register page; the screen
	 * closes on either outcome.
	 */
	protected void loginFromNet() {
        showLoading();
        try {
        	// A failure to store or sync is only logged and the login still goes ahead.
        	AccountStore.save(ssoUid, mobile, userName);
            new UserSyncTask(ssoUid, userName);
        } catch (Exception e) {
            Logger.error("accmobile_log", TAG + "loginFromNet: " + e);
        }
        UserInfo user = new UserInfo();
        user.setUid(ssoUid);
        user.setMobile(mobile);
        user.setUserName(userName);
        new LoginTask(new LoginCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                CourseHelper.onLoginSuccess(ModelApplication.appContext);
                MessageDialog dialog = new MessageDialog(RegisterActivity.this, "登录成功");
                dialog.show();
                // Finishing right after show means the dialog is tied to a closing activity.
                finish();
            }
            
            @Override
            public void onFailure(int message) {
                dismissLoading();
                MessageDialog dialog = new com.obdera.accmobile.login.ui.widget.MessageDialog(RegisterActivity.this, "登录失败，请手动登录");
                dialog.show();
                finish();
            }
        }).login(user);
    }
    
    private LoadingDialog loadingDialog;
    
    public void showLoading() {
        // Only one dialog is created; repeated calls while one is showing do nothing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.withMessage("正在登录，请稍候...").withCancelable(false).show();
        }
    }
    
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}

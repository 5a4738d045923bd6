/*
 * Hosts the registration web page in an X5 web activity and finishes the flow natively once the
 * page reports success. The page calls registerFinished on the bridge exposed under the name from
 * jsFunction. On code "0" that method decrypts the credentials into fields and posts message 101
 * to the handler. The handler calls loginFromNet, which saves the account data and signs in
 * through LoginManager with the stored user name and password. On success it refreshes the subject
 * list, and the screen closes however the login ends.
 */
package com.obdera.accmobile.login.ui;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import app.runtime.core.KeyHolder;
import app.feedback.provider.UserRegistProvider;
import com.obdera.accmobile.app.config.AppConfig;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.course.util.CourseRefresher;
import com.obdera.accmobile.account.presenter.LoginManager;
import com.obdera.accmobile.api.request3.ApiRequestBuilder;
import com.obdera.accmobile.signin.parse.request.RequestType;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.framework.util.ToastUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.crypto.CryptoUtil;
import com.obdera.framework.log.Logger;
import io.reactivex.disposables.Disposable;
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
        // The page address comes from the request builder's REGISTER_WEB entry.
        return ApiRequestBuilder.getInstance().getUrl(RequestType.REGISTER_WEB);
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
        return "JavaScriptInterface";
    }
    
    @Override
    protected void setJSFunction() {
        // JavascriptInterface methods run on a WebView-owned thread, not the UI thread, so the
        // login is handed to the handler instead of being started here.
        jsInterface = new JsBridge(webView) {
        	@JavascriptInterface
            public void registerFinished(String message) {
                Logger.info("accmobile_log", TAG + "registerFinished");
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    String code = jsonObject.optString("code");
                    // Any other code, or a missing one, leaves the fields untouched and starts
                    // nothing.
                    if ("0".equals(code)) {
                        userName = jsonObject.optString("userName");
                        password = CryptoUtil.decrypt(jsonObject.optString("pwd"));
                        mobile = CryptoUtil.decrypt(jsonObject.optString("mobile"));
                        ssoUid = jsonObject.optString("ssouid");
                        // Queued for the main thread, where loginFromNet reads the fields set
                        // above.
                        handler.sendEmptyMessage(101);
						AppConfig.saveUid(ssoUid);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed, so the native login never starts.
                    e.printStackTrace();
                }
            }
        };
    }
	
	/**
	 * Created in a field initializer while the activity is constructed on the main thread, so
	 * messages are handled on the main looper.
	 */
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
	
	protected void loginFromNet() {
        // The dialog stays up until one of the two login callbacks dismisses it.
        showLoading();
        try {
        	// Failures in these saves are only logged, so the sign-in below still runs.
        	KeyHolder.save(ssoUid, mobile, userName);
            new UserRegistProvider(ssoUid, userName);
        } catch (Exception e) {
            Logger.error("accmobile_log", TAG + "loginFromNet: " + e);
        }
        // Signs in with the account the register page just made.
        new LoginManager(new LoginManager.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                dismissLoading();
                CourseRefresher.refreshSubjectList(ModelApplication.appContext);
                ToastUtils.show(RegisterActivity.this, "登录成功");
                // Both outcomes finish the activity; on failure the user is told to log in by
                // hand.
                finish();
            }

            @Override
            public void onLoginFailed(int message) {
                dismissLoading();
                ToastUtils.show(RegisterActivity.this, "登录失败，请手动登录");
                finish();
            }

            @Override
            public void onSubscribed(Disposable disposable) {
            }
        }).login(userName, password);
    }
    
    private LoadingDialog loadingDialog;
    
    /**
     * Creates at most one dialog; a second call while one is held does nothing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.withMessage("正在登录，请稍候...").withCancelable(false).show();
        }
    }
    
    public void dismissLoading() {
        if (loadingDialog != null) {
            // Clearing the field lets the next showLoading build a fresh dialog.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}

/*
 * Runs registration in an H5 page. When the page reports success through the registerFinished
 * bridge method, the activity logs the new user in natively. The bridge stores the returned
 * credentials in fields and posts message 101 to handler, which calls loginFromNet. That method
 * records statistics, shows a non-cancelable loading dialog and sends a RegisterTask whose
 * callback hides the dialog, shows a toast and closes the page. The fields are the only state
 * shared between the bridge and loginFromNet.
 */
package com.obdera.accmobile.login.activities;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.widget.AppTitleBar;
import com.obdera.accmobile.login.core.LoginRecord;
import com.obdera.accmobile.login.core.RegisterCallback;
import com.obdera.accmobile.login.net.task.RegisterTask;
import com.obdera.accmobile.login.net.url.LoginUrlBuilder;
import com.obdera.accmobile.login.net.url.LoginUrlType;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.statistics.StatisticsUtil;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.crypto.EncryptUtil;
import com.obdera.framework.log.LogUtil;
import com.obdera.startup.report.user.UserReport;
import com.obdera.web.X5JSWebActivity;
import com.obdera.web.js.JsBridge2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5注册页面
 * 
 */
public class RegisterActivity extends X5JSWebActivity {
    /**
     * Filled by registerFinished. password and mobile hold EncryptUtil output, not the raw values.
     * mobile is used only for statistics, while the task gets ssoUid, userName and password.
     */
    private String userName, password, mobile, ssoUid;
    private LoadingDialog loadingDialog;

    @Override
    protected void setJSFunction() {
        jsBridge = new JsBridge2() {
            @JavascriptInterface
            public void registerFinished(String params) {
                LogUtil.info("jsToAndroid", "registerFinished");
                try {
                    JSONObject json = new JSONObject(params);
                    // optString returns an empty string for a missing key, so a payload without
                    // "code", or with any code other than "0", is ignored. Malformed JSON is only
                    // printed.
                    if (json.optString("code").equals("0")) {
                        userName = json.optString("userName");
                        password = EncryptUtil.encrypt(json.optString("pwd"));
                        mobile = EncryptUtil.encrypt(json.optString("mobile"));
                        ssoUid = json.optString("ssouid");
                        // The login is queued on handler rather than run here, so loginFromNet
                        // executes on the handler's thread.
                        handler.sendEmptyMessage(101);
                        UserSession.saveSsoUid(ssoUid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

    }

    @Override
    public TitleBar createTitleBar() {
        return new AppTitleBar(this);
    }

    @Override
    protected void imageLongClick() {

    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {

        LoginUrlType url = LoginUrlType.REGIESTER_WEB;
        LoginUrlBuilder urlbuilder = new LoginUrlBuilder(this);
        return urlbuilder.build(url);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {

    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:// 从服务器获取信息
                    loginFromNet();
                    break;
            }
        }
    };

    /** 登录 */
    protected void loginFromNet() {
        // Reporting is wrapped so that any exception from statistics is dropped and the login
        // request still goes out.
        try {
            // 统计用户信息
            StatisticsUtil.recordUser(ssoUid, mobile, userName);
            new UserReport(ssoUid, userName);
        } catch (Exception e) {
        }
        showLoadingDialog();
        RegisterTask requestTask = new RegisterTask(this, new RegisterCallback() {

            @Override
            public void onFailure() {
                hideLoadingDialog();
                Toast.makeText(getApplicationContext(), "登录失败，请手动登录", Toast.LENGTH_SHORT).show();
                // On success and on failure alike, the page closes after its message is shown.
                finish();
            }

            @Override
            public void onSuccess() {
                hideLoadingDialog();
                LoginRecord.save(RegisterActivity.this);
                Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                finish();

            }
        });
        requestTask.request(ssoUid, userName, password);
    }

    public void showLoadingDialog() {
        // The null check keeps a second call from stacking another dialog. withCancelable(false)
        // stops the user from dismissing it while the request runs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.withMessage("正在登录，请稍候...").withCancelable(false).show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference lets the next showLoadingDialog build a fresh dialog, and
            // makes repeated hides do nothing.
            loadingDialog = null;
        }
    }

}

/*
 * Loading screen that receives scanned QR text in the "URI" extra and acts on it by content while
 * an animation plays. A sign-in URL with a fixed prefix is submitted with the user's grade; JSON
 * with scanType "1" opens a user profile; text containing "dl" requests a sign code; a code-login
 * URL on one configured domain opens a login confirmation; text shaped like key=code_days saves a
 * school code and day count and sends a verification; anything else goes to the system as a view
 * intent. Paths that need login start the login screen and close this one instead.
 */
package com.obdera.accmobile.scan.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.webcast.R;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.ui.ScanLoginConfirmActivity;
import com.obdera.accmobile.personal.activity.MyInfoMainActivity;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.entity.ScanUserInfo;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.request.ScanResultRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanLoadingActivity<S> extends BaseModelActivity {

    /**
     * Set once a scan leads to a profile or a sign-code request; verifyAndLoad does nothing while
     * it is true.
     */
    private boolean handled = false;
    private String scanUrl;
    ScanResult scanResult;
    private ScanResultRequest signTask;
    private ImageView loadingImage;
    Context context10;
    /**
     * 对扫描结果的回调处理
     */
    private ResultCallback listener = new ScanLoadingMessageListener(this);

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it; the only way out
     * is the confirm button, whose listener holds this activity.
     */
    public void showTipDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setIcon(R.drawable.alert_dialog_icon);
        builder.setPositiveButton("确定", new ScanExitDialogListener(
                this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 验证并请求认证
     */
    private void verifyAndLoad() {
        // Runs only when a day count has been stored (not the -1 reset value) and no other path
        // has handled the scan; the request is created once and then reused.
        if (SessionFacade.getStudyDays() != -1 && !handled) {
            if (NetworkUtil.isConnected(ScanLoadingActivity.this)) {
                if (signTask == null) {
                    signTask = new ScanResultRequest(listener);
                }
                signTask.send();
            } else {
                // When offline, a toast is shown and nothing is sent; the activity stays open.
                ToastUtils.show(
                        (Context) this,
                        (CharSequence) "操作失败，请检查您的网络连接");
            }
        }
    }

    /**
     * 处理扫描获得的结果
     * 
     */
    private void handleScanResult() {

        // 判断code是否为空
        Bundle bundle = getIntent().getExtras();
        //取得二维码扫描出来后传回的Uri
        if (bundle != null) {
            // With no extras, scanUrl keeps its earlier value, which is null on the first run.
            scanUrl = bundle.getString("URI");
        }

        if (StringUtils.isEmpty(scanUrl)) {
            ToastUtils.show(this, "扫描内容为空", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The fixed-prefix sign-in URL is submitted when the user is signed in; otherwise login
        // starts and this screen closes. Either way, no other branch is tried.
        if (scanUrl.startsWith("http://manage.mobile.school-platform.example/school/auth/mianshou/getCodePreserve")) {
            if (SessionFacade.isSignedIn()) {
                submitUserLogin(scanUrl, SessionFacade.getUserGrade());
            } else {
                LoginUtils.startLogin(this);
                finish();
            }
            return;
        }

        // JSON business card: only scanType "1" is acted on. Any other type, or a parse failure
        // that leaves scanType null, falls through to the code_days handling and the system-open
        // step below.
        if (scanUrl != null && scanUrl.contains("scanType")) {
            //二维码名片分享使用JSON解析
            try {
                ScanUserInfo scanUser = parseScanUser(scanUrl);
                if (scanUser.getScanType().equals("1")) {
                    Intent intent = new Intent(this, MyInfoMainActivity.class);
                    intent.putExtra("uid", scanUser.getUserID());
                    startActivity(intent);
                    finish();
                    handled = true;
                    return;
                }
            } catch (Exception e) {

            }
        } else if (scanUrl != null && scanUrl.contains("dl")) {
            // 二维码中含 dl 时需要登录后处理
            if (SessionFacade.isSignedIn()) {
                // requestSignCode parses the whole scan text as JSON and closes the screen unless
                // dl is "ms".
                requestSignCode();
            } else {
                LoginUtils.startLogin(this);
                finish();
            }

            return;
        } else if (scanUrl.startsWith("http://member.learning-site.example/uc/member/codeLogin")
                && BaseVolleyApplication.domain.equals("@learning-site.example")) {
            //扫码登录
            InputStreamRequest streamRequest = new InputStreamRequest(Request.Method.GET, scanUrl, new ScanImageListener(this), new ScanErrorListener(this));
            // Used only when the app's domain setting matches: the URL is fetched in the
            // background under this activity's tag, while the confirmation screen opens at once.
            BaseVolleyApplication.getInstance().addToRequestQueue(streamRequest, TAG);
            Intent intent = new Intent(this, ScanLoginConfirmActivity.class);
            // The part after the first '=' becomes the student name and marks the confirmation
            // usable; "a?c=abc" splits to ["a?c", "abc"] and saves "abc", while "a?c=" splits to
            // one element and is marked not usable.
            String[] splitStr = scanUrl.split("=");
            if (splitStr.length >= 2) {
                SessionFacade.setStudentName(splitStr[1]);
                intent.putExtra("usable", true);
            } else {
                intent.putExtra("usable", false);
            }
            startActivity(intent);
            finish();
            return;
        }
        if (scanUrl != null) {
            // Expects exactly one '=' and exactly one '_' after it; for example "x?c=AB12_30"
            // gives code "AB12" and 30 days, while a day part that is not a number falls through
            // to the reset below.
            String[] codeArray = scanUrl.split("=");
            if (codeArray != null && codeArray.length == 2) {
                codeArray = codeArray[1].split("_");

                if (codeArray != null && codeArray.length == 2) {
                    try {
                        int studyDays = Integer.valueOf(codeArray[1]);
                        // 保存码值和天数信息
                        SessionFacade.setSchoolCode(codeArray[0]);
                        SessionFacade.setStudyDays(studyDays);
                        // Returns without finishing, so this screen stays up while the
                        // verification request runs.
                        verifyAndLoad();
                        return;
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        // 重置码值和天数信息
        SessionFacade.setSchoolCode("-1");
        // With the day count reset to -1, verifyAndLoad will not send anything for this code.
        SessionFacade.setStudyDays(-1);
        // 其他内容交给系统打开
        Uri scanUri = Uri.parse(scanUrl);
        // Any failure to open the text, such as no app handling the intent, is ignored, and the
        // screen closes.
        try {
            Intent newintent = new Intent(Intent.ACTION_VIEW,
                    scanUri);
            startActivity(newintent);
        } catch (Exception e) {
        }
        finish();
    }

    /**
     * 请求签到码接口，仅在登录后调用
     */
    private void requestSignCode() {
        try {
            // The scan text must itself be a JSON object; invalid JSON or a dl value other than
            // "ms" ends at finish().
            JSONObject jobject = new JSONObject(scanUrl);
            String dl = jobject.optString("dl");
            if (dl.equals("ms")) {
                handled = true;
                String courseID = jobject.optString("courseID");
                RequestType signCodeSign = SchoolApi.GET_CODE_SIGN;
                // Adds courseID to the GET_CODE_SIGN request type, from which the sign-in URL is
                // built.
                signCodeSign.addParam("courseID", courseID);
                ScanSignInRequest request = new ScanSignInRequest(
                        ScanLoadingActivity.this, 0, SchoolUrlFactory
                        .getInstance().getUrl(signCodeSign), null);
                // On this path the screen is not finished here; it stays open while the request
                // runs.
                request.execute();
                return;
            }
        } catch (Exception e) {

        }
        finish();
    }

    /**
     * 进行重新刷新当前加载的动画
     */
    private void startLoadingAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.scan_loading_animator);
        // Linear interpolation keeps the loading animation at a constant speed.
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        if (animation != null) {
            loadingImage.startAnimation(animation);
        }
    }

    private void submitUserLogin(String url, String userName) {
        // Appends userName as one more query parameter; for example "a?c=1" with grade G becomes
        // "a?c=1&userName=G".
        String result = url + "&userName=" + userName;
        ScanSignInRetryRequest request = new ScanSignInRetryRequest(
                ScanLoadingActivity.this, 0, result, null);

        request.execute();
    }

    public void finishAfterDelay(boolean success) {
        // The result task runs after 1 s and the finish task after 1.5 s, so the result is
        // launched before this activity closes.
        new Handler().postDelayed(new ScanResultLauncher(this, success), 1000);
        new Handler().postDelayed(new FinishActivityTask(this), 1500);

    }

    /**
     * 解析JSON数据
     */
    private ScanUserInfo parseScanUser(String json) {
        // Missing keys become empty strings; invalid JSON leaves both fields unset on the returned
        // object.
        ScanUserInfo userInfo = new ScanUserInfo();
        try {
            JSONObject jobject = new JSONObject(json);
            String scanType = jobject.optString("scanType", "");
            String userID = jobject.optString("userID", "");
            userInfo.setScanType(scanType);
            userInfo.setUserID(userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context10 = this;
        // Started before the scan is handled, so it is already running while any request is
        // pending.
        startLoadingAnimation();
        handleScanResult();
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initExtras() {

    }

    @Override
    public void init2() {
        setContentView(R.layout.scan_loading_activity);
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setListeners() {
        loadingImage = (ImageView) findViewById(R.id.scan_loading_activity_image);
    }
}

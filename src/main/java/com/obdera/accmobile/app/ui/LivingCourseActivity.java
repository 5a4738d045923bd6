/*
 * Hosts a live-course web page in an X5WebView and links it to native screens. updateUI builds a
 * login URL whose key is an MD5 digest over user data, the sign key and a timestamp. It also
 * exposes three script bridges and configures the image loader. When the page calls setUserInfo
 * with a key that verifies, the user data is copied into Global, the websocket service starts, and
 * Welcome opens for a result. onActivityResult turns that result into a toast. onResume and
 * onPause track foreground time into Global.useTotalTime and persist it to shared preferences.
 */
package com.obdera.accmobile.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.CookieWebViewClient;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.widget.X5WebView;
import com.obdera.webcast.activity.Welcome;
import com.obdera.webcast.consts.Global;
import com.obdera.webcast.consts.UrlDefine;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.tencent.smtt.sdk.WebChromeClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LivingCourseActivity extends BaseModelActivity {
    X5WebView webView;

    private TitleWithDividerView dividerTitleBar;
    private String loginTime;


    /**
     * Appended to the digest inputs in both updateUI and setUserInfo, so keys only match when the
     * page side hashes with the same value.
     */
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * Reset in updateUI and onResume; onPause subtracts it from pauseTime to accumulate foreground
     * time.
     */
    private long resumeTime;
    private long pauseTime;
    private long lastTime = 0;
    private String userName;
    private String userId;
    private String liveDomain;


    /**
     * Starts the service registered for the "com.app.websocketServer" action. setPackage limits
     * resolution to this app's own package. The only caller is setUserInfo, and only after its key
     * check passes.
     */
    private void startWebSocketService() {
        Intent intent = new Intent();
        intent.setAction("com.app.websocketServer");
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * Page script can call this as StartActivity.getAppVer() and receives a fixed value.
     */
    @JavascriptInterface
    public int getAppVer() {
        return 2;
    }


    @Override
    public TitleBar createTitleBar() {
        // Kept in a field because initExtras and updateUI configure it later, so both need
        // createTitleBar to have run first.
        dividerTitleBar = new TitleWithDividerView(this);
        return dividerTitleBar;
    }

    /**
     * Only request code 1, used when setUserInfo starts Welcome, is handled. Result 2 toasts that
     * the user was removed from the classroom, 3 that the account logged in elsewhere, 4 a request
     * error and 5 a persistent-connection error. Any other result returns with no toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String KickText = "";
        if (requestCode == 1) {
            switch (resultCode) {
                case 2: {
                    KickText = "你被请出了该教室!!!";
                    break;
                }
                case 3: {
                    KickText = "你的帐户在其他地方登录!!!";
                    break;
                }
                case 4: {
                    KickText = "请求异常!!!";
                    break;
                }
                case 5: {
                    KickText = "长连接连接异常!!!";
                    break;
                }
                default:
                    return;
            }
            ToastUtils.showToast(this, KickText, Toast.LENGTH_SHORT);
            return;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("初始界面的onDestroy方法");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = new Date().getTime();
        // Foreground time is added in whole seconds through integer division: a pause 125,900 ms
        // after resume adds 125, and the fraction is dropped.
        Global.useTotalTime += ((pauseTime - resumeTime) / 1000);
        SharedPreferences pre = getSharedPreferences(
                Global.sharePreferenceName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = pre.edit();
        // The running total and a runSP entry are saved together; runSP holds the app info, "#"
        // and the pause time as yyyy-MM-dd HH:mm. commit writes synchronously before the web view
        // is paused.
        edit.putString("totalTime", String.valueOf(Global.useTotalTime));
        System.out.println("初始界面的onPause方法____总时间：" + Global.useTotalTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String onPause_nxStr = sdf.format(pauseTime);
        edit.putString("runSP", AppInfoUtils.getAppInfo(this) + "#" + onPause_nxStr);
        edit.commit();
        webView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("初始界面的onResume方法");
        resumeTime = new Date().getTime();
        webView.onResume();


    }

    @Override
    protected void setListeners() {
        // Needs the layout from init2. updateUI, onResume and onPause all call webView, so they
        // rely on this lookup having happened.
        webView = (X5WebView) findViewById(R.id.webView_zhiboke);
    }

    @Override
    protected void initExtras() {
        // Depends on createTitleBar having built dividerTitleBar; the divider's click behaviour
        // lives in LivingCourseDividerClickListener.
        dividerTitleBar.divider.setOnClickListener(new LivingCourseDividerClickListener(this));
    }

    @Override
    protected void findViews() {
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void init2() {
        setContentView(R.layout.activity_living_course);
    }

    @Override
    protected void updateUI() {
        dividerTitleBar.getTitle_text().setText("直播课");
        dividerTitleBar.getLeft_button().setOnClickListener(new LivingCourseBackListener(this));
        dividerTitleBar.divider.setVisibility(View.VISIBLE);
        resumeTime = new Date().getTime();
        // With no network the error view is shown. The web view, bridges and image loader setup
        // below it then never run.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            errorView.setErrorText("当前网络不可用，请检查网络设置");
            showErrorView();
            return;
        }
        String phoneName = Build.MODEL;
        String os_version = Build.VERSION.RELEASE;
        // The device model and OS release are spliced into a JSON string kept in Global; the other
        // fields stay empty.
        Global.androidJsonStr = "{\"platform\":\"" + phoneName + "\",\"appName\":\"\",\"OS\":\"android\",\"OS_version\":\"" + os_version + "\",\"client_type\":1,\"client_version\":\"\",\"deviceID\":\"\"}";
        webView.setWebChromeClient(new WebChromeClient());
        // userName comes from getUserGrade and userId from the session token; both feed the key
        // and the URL below.
        userName = SessionFacade.getUserGrade();
        userId = SessionFacade.getSessionToken();
        liveDomain = ConfigManager.getInstance().getProperties().getProperty("livedomain");
        if (StringUtils.isEmpty(liveDomain)) {
            liveDomain = ConfigManager.getInstance().getProperties().getProperty("livedomain");
        }
        webView.setWebViewClient(new CookieWebViewClient());
        // Three script names are exposed: StartActivity maps to this activity's annotated methods,
        // demo to LivingCourseRef and getExitValue to JsExitBridge.
        webView.addJavascriptInterface(this, "StartActivity");
        long time = new Date().getTime();
        // The key hashes userName, userId, liveDomain, the sign key and a millisecond time. The
        // same time value is sent as the t parameter.
        String key = Md5Utils.Md5(userName + userId + liveDomain + signKey + time, 16);
        // userName and the domain are URL-encoded; the session token goes out as sid.
        String url = "https://m.webcast.example/api/loginDispose.shtm?gotoURL=" +
                UrlDefine.gotoURL + "&userName=" + StringUtils.urlEncode(userName) + "&t=" + time + "&domain=" + StringUtils.urlEncode(liveDomain) + "&sid=" + userId + "&key=" + key;
        webView.loadUrl(url);
        webView.addJavascriptInterface(new LivingCourseRef(
                this), "demo");

        webView.addJavascriptInterface(new JsExitBridge(this),
                "getExitValue");
        // 初始化图片加载配置
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder cb = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple())
                .imageDownloader(
                        new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getApplicationContext(),
                                5 * 1000, 30 * 1000));
        // The built configuration uses 3 worker threads, LIFO task order, 2 MB memory limits and a
        // 50 MB, 100-file disk cache with MD5 file names. Downloads use 5 s connect and 30 s read
        // timeouts. init then sets up the singleton ImageLoader.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = cb.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }

    @JavascriptInterface
    public void setUserInfo(String course_code, String userName, String userId, String userNick, String loginTime, String key, String sid) {
        // The incoming key must equal a digest over course_code, userId, loginTime, userName, the
        // sign key and sid, in that order. On a mismatch nothing is stored and no screen opens.
        String compareKey = Md5Utils.Md5(course_code + userId + loginTime + userName + signKey + sid, 16);
        if (!compareKey.equals(key)) {
            return;
        }
        startWebSocketService();
        Global.userName = userName;
        Global.userNick = userNick;
        // A null or empty nickname falls back to the user name.
        if (Global.userNick == null || Global.userNick.equals("")) {
            Global.userNick = Global.userName;
        }
        Global.userId = userId;
        Global.course_code = course_code;
        this.loginTime = loginTime;
        Global.sid = sid;

        Logger.debug("request", "Welcome");
        Intent intent = new Intent(this, Welcome.class);
        intent.putExtra("loginTime", loginTime);
        // Request code 1 ties the Welcome result to the requestCode check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @JavascriptInterface
    public void startCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Unless CALL_PHONE has been granted, the method returns and the dial screen never opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Exposed to the page as getExitValue. The page passes "0" to navigate back and "1" to close
     * this screen; any other text is ignored.
     */
    class JsExitBridge {
        Context context;

        public JsExitBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void jsMethod(String text) {
            if (text.equals("0")) {
                // Posted through webView so that LivingCourseGoBackTask runs on the view's UI
                // thread.
                webView.post(new LivingCourseGoBackTask(this));
            } else if (text.equals("1")) {
                finish();
            }
        }

    }


}

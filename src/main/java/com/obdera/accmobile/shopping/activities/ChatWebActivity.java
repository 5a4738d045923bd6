/*
 * Hosts a customer-service chat page in a WebView and gives the page native help with images,
 * photos and voice clips. initExtras asks for phone-state permission through
 * ChatPermissionCallback. startChat sets up the WebView, registers ChatJsBridge as "app" and loads
 * a URL built from the session token, device id, org image URL, entry page, app version and app
 * name. Page script calls the bridge to show a large image, open the image picker or record voice.
 * Captured or picked files come back through onActivityResult and are uploaded on new threads to
 * ShoppingUrls.getBaseUrl plus a configured action path, and callJs runs page script on the UI
 * thread.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppNameUtils;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.shopping.conants.ChatVoiceRecorder;
import com.obdera.accmobile.shopping.conants.InternalStorageContentProvider;
import com.obdera.accmobile.shopping.conants.ShoppingUrls;
import com.obdera.accmobile.shopping.view.ImagePickDialog;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.dlpermison.permison.request.PermissionRequester;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ExitTimerUtils;
import com.obdera.framework.util.NetworkUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import lib.common.app.info.AppInfoHelper;

public class ChatWebActivity extends BaseModelActivity {
    /**
     * Static, so it is shared by all instances; it is requested only before a clip longer than one
     * second is handed on.
     */
    private static String[] recordPermissions = {"android.permission.RECORD_AUDIO"};

    private TitleBarView titleBarView;
    protected WebView webView;
    /**
     * Holds the path returned by the last stopRecording; it stays empty until the first recording
     * ends.
     */
    String recordedPath = "";
    protected ProgressBar progressBar;
    private LinearLayout errorLayout;
    private TextView subtitleText;
    private TextView retryButton;
    /**
     * Created in setListeners and set to null in onDestroy, so the bridge's recording methods rely
     * on setListeners having run.
     */
    com.obdera.accmobile.shopping.conants.ChatVoiceRecorder voiceRecorder;

    /**
     * Filled from SessionFacade.getSessionToken in setListeners and sent as the sid query
     * parameter.
     */
    private String userId;
    /**
     * Set in findViews; takePhoto needs it, and onActivityResult passes its path to every picture
     * upload.
     */
    private File photoFile;
    /**
     * Appended to the package name to form the FileProvider authority; package "a.b" gives
     * "a.b.fileprovider".
     */
    private final String fileProviderSuffix = ".fileprovider";

    /**
     * From the "from" extra; loadChatPage picks the URL variant by this value.
     */
    private String fromType = null;

    /**
     * From the "frompage" extra and appended to every chat URL.
     */
    private String fromPage = null;

    /**
     * Requested in initExtras with the phone-permission message.
     */
    private final String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};

    /**
     * Attached to the title bar's left button in updateUI; it is protected, so a subclass can swap
     * it before then.
     */
    protected View.OnClickListener leftClickListener = new ChatWebBackListener(this);

    Handler handler = new CallJsHandler(this);

    /**
     * Hides the web view and the spinner and shows the error layout; each call sets a new retry
     * listener in place of the last one.
     */
    private void showError() {
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Installed in initWebView before the first load.
     */
    private WebViewClient webViewClient = new ChatWebViewClient(this);

    public class ChatJsBridge {

        final ChatWebActivity activity = ChatWebActivity.this;

        ChatJsBridge() {
        }

        @JavascriptInterface
        public void bigImg(String imgSrc) {
            // ChatWebImgActivity loads the "imgsrc" extra as its page URL.
            Intent intent = new Intent(ChatWebActivity.this, ChatWebImgActivity.class);
            intent.putExtra("imgsrc", imgSrc);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openImg() {

            ImagePickDialog imagePickDialog = new ImagePickDialog(ChatWebActivity.this);
            imagePickDialog.show();
        }

        @JavascriptInterface
        public void startRecord() {
            voiceRecorder.startRecording();
        }

        @JavascriptInterface
        public void stopRecord(String vtime) {
            // The recorder is stopped and released before vtime is checked, so both branches work
            // on a finished file.
            recordedPath = voiceRecorder.stopRecording();
            voiceRecorder.release();

            // vtime must parse as an integer, or NumberFormatException leaves the method. "1"
            // sends the clip at once; "5" first requests RECORD_AUDIO, and
            // ChatWebPermissionCallback gets the bridge and vtime.
            if (Integer.parseInt(vtime) <= 1) {
               voiceRecorder.sendRecording(recordedPath);
                return;
            }

            // Any exception from the permission request is printed and swallowed, so the page gets
            // no error back.
            try {
                PermissionRequester.request(ChatWebActivity.this,
                        new ChatWebPermissionCallback(this, vtime),
                        getString(R.string.framework_permission_record), recordPermissions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Keeps the title bar so that setListeners and updateUI can set its text, icon and click
     * listeners.
     */
    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        return titleBarView;
    }

    /**
     * The bridge and clients are set before loadChatPage, so the first page already sees
     * window.app. Form data and passwords are not saved, the app cache is off, and LOAD_NO_CACHE
     * makes each load go to the network.
     */
    final void initWebView() {

        ChatJsBridge jsBridge = new ChatJsBridge();

        webView.addJavascriptInterface(jsBridge, "app");

        webView.setOnLongClickListener(new ChatLongClickListener(this));

        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed both by the chat page and for bridge calls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setAppCacheEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(new ChatWebChromeClient(this));
        loadChatPage();

    }

    /**
     * The three URLs differ only in their leading parameters. fromType "personal" with a non-null
     * fromPage adds utype=5, and "form_coursefree" adds utype=1. Anything else, including
     * "personal" with a null fromPage, gets neither. A null fromPage is appended by StringBuilder
     * as the text "null".
     */
    final void loadChatPage() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            String deviceId = AppInfoHelper.getDeviceId(ChatWebActivity.this);
            if (fromType != null && fromType.equals("personal") && fromPage != null) {
                webView.loadUrl(new StringBuilder().append(ShoppingUrls.getBaseUrl()).append("?utype=5&from=ydkt&sid=").append(userId)
                        .append("&deviceID=").append(deviceId).append("&iconUrl=").append(AppPreferences.getInstance().getImageUrl(SessionFacade.getOrgName()))
                        .append("&frompage=").append(fromPage).append("&appversion=").append(AppInfoUtils.getAppVersion(this))
                        .append("&app=").append(AppNameUtils.getAppName(this)).toString());
            } else if (fromType != null && fromType.equals("form_coursefree")) {
                webView.loadUrl(new StringBuilder().append(ShoppingUrls.getBaseUrl()).append("?utype=1&from=ydkt&sid=").append(userId)
                        .append("&deviceID=").append(deviceId).append("&iconUrl=").append(AppPreferences.getInstance().getImageUrl(SessionFacade.getOrgName()))
                        .append("&frompage=").append(fromPage).append("&appversion=").append(AppInfoUtils.getAppVersion(this))
                        .append("&app=").append(AppNameUtils.getAppName(this)).toString());
            } else {
                webView.loadUrl(new StringBuilder().append(ShoppingUrls.getBaseUrl()).append("?from=ydkt&sid=").append(userId)
                        .append("&deviceID=").append(deviceId).append("&iconUrl=").append(AppPreferences.getInstance().getImageUrl(SessionFacade.getOrgName()))
                        .append("&frompage=").append(fromPage).append("&appversion=").append(AppInfoUtils.getAppVersion(this))
                        .append("&app=").append(AppNameUtils.getAppName(this)).toString());
            }

        } else {
            // Offline, nothing is loaded; the retry listener set by showError handles a later
            // attempt.
            showError();
        }
    }

    /**
     * Starts the chat once the phone permission is granted: sets up the web view and loads the page.
     */
    final void startChat() {
        initWebView();
    }

    /**
     * Runs the phone-state request with ChatPermissionCallback, which is given this activity.
     */
    @Override
    protected void initExtras() {
        // Android6.0请求权限
        PermissionRequester.request(this, new ChatPermissionCallback(this), getString(R.string.cdeledu_permissions_phone), permissions);
    }

    /**
     * From an Activity the chat starts with request code 101, so the caller's onActivityResult
     * sees it finish; any other context uses plain startActivity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChatWebActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 101);
        } else {
            context.startActivity(intent);
        }

    }

    /**
     * 上传音频
     */
    final void uploadAudio(String recordedPath, String filename) {
        // The upload URL is the base URL followed by the WEB_CHAT_AMR property; if the property is
        // missing, string concatenation appends "null".
        String base_url = ShoppingUrls.getBaseUrl();
        ConfigManager configManager = ConfigManager.getInstance();
        String action = configManager.getProperties().getProperty("WEB_CHAT_AMR");
        final String updateUrl = base_url + action;
        // StatsUploadTask runs on its own new thread, so this method returns at once, before the
        // upload ends.
        Thread uploadThread = new Thread(new StatsUploadTask(this, recordedPath, updateUrl, filename));
        uploadThread.start();

    }

    /**
     * Same as uploadAudio but with the WEB_CHAT_PIC property and PictureUploadTask, whose
     * constructor takes the file name before the URL.
     */
    private void uploadPicture(String recordedPath, String filename) {
        // 上传图片
        String base_url = ShoppingUrls.getBaseUrl();
        ConfigManager configManager = ConfigManager.getInstance();
        String action = configManager.getProperties().getProperty("WEB_CHAT_PIC");
        final String updateUrl = base_url + action;
        Thread uploadThread = new Thread(new PictureUploadTask(this, recordedPath, filename, updateUrl));
        uploadThread.start();
    }

    final void trackButtonClick(String buttonName) {
        // The first event parameter is the service page label and the other five are empty; the
        // button name is added under its own key.
        Map<String, String> prop = EventTracker.buildEventParams("在线客服", "", "", "", "", "");
        prop.put("按钮名称", buttonName);
        EventTracker.trackEvent("APP-点击-功能导航按钮", prop);
    }

    // 拍照的照片的存储位置
    public static String tempPhotoName = "temp_photo_chat.jpg";

    // 调用系统相机拍照
    public void takePhoto() {
        // 执行拍照前，应该先判断SD卡是否存在
        String SDState = Environment.getExternalStorageState();
        // With external storage mounted, the camera writes to photoFile through a FileProvider
        // URI; otherwise it writes to InternalStorageContentProvider.CONTENT_URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(SDState)
                    ? FileProvider.getUriForFile(ChatWebActivity.this, getPackageName() + fileProviderSuffix, photoFile)
                    : InternalStorageContentProvider.CONTENT_URI);
            intent.putExtra("return-data", true);
            // Request code 9528 makes onActivityResult read photoFile; a failure such as an
            // unknown FileProvider authority is only logged.
            startActivityForResult(intent, 9528);
        } catch (Exception e) {
            Log.d(TAG, "cannot take picture", e);
        }

    }

    /**
     * Posts ChatTipRunnable to the UI thread, so any thread can call it.
     */
    public void showLoading() {
        runOnUiThread(new ChatTipRunnable(this));
    }

    /**
     * Clears WebView's static sConfigCallback field by reflection, passing null as the target
     * because the field is static. Before Jelly Bean the field's class is reached through
     * mWebViewCore and mBrowserFrame; later the class is looked up by name. A missing class or
     * field is ignored, so the call then has no effect.
     */
    public void clearWebViewCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field1 = WebView.class.getDeclaredField("mWebViewCore");
                Field field2 = field1.getType().getDeclaredField("mBrowserFrame");
                Field field3 = field2.getType().getDeclaredField("sConfigCallback");
                field3.setAccessible(true);
                field3.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                Class<?> sysClass = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallback = sysClass.getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            String path = "";

            switch (requestCode) {
                case 28:
                    path = ChatVoiceRecorder.getPathFromUri(this, data.getData());
                    break;
                case 9528:
                    path = photoFile.getAbsolutePath();
                    break;
                default:
                    break;
            }
            if (path == null || path.length() == 0) {
                return;
            }
            // The loading tip is shown before the upload thread starts, on both paths.
            showLoading();
            uploadPicture(path, photoFile.getAbsolutePath());
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place when the base class's onCreate runs.
        statusBarEnabled = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The view is hidden and its children removed before destroy, and the static callback is
        // cleared after it; any exception is printed so super.onDestroy still runs.
        if (webView != null) {
            try {
                webView.setVisibility(View.GONE);
                webView.removeAllViews();
                webView.destroy();
                clearWebViewCallback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        voiceRecorder = null;
        super.onDestroy();
    }

    /**
     * WebView must be driven from the UI thread, so ChatCallJsTask is posted there with the script
     * name and JSON; any thread may call this.
     */
    public void callJs(final String js, final String json) {
        runOnUiThread(new ChatCallJsTask(this, js, json));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with page history is handled here. If ExitTimerUtils.isExpired is
        // false, the page goes back and the key is used up. Otherwise the activity finishes and
        // the key still goes on to super. Without history, back goes straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (!ExitTimerUtils.isExpired() && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setListeners() {
        // Binds the views and creates the recorder, which the rest of the class uses, and reads
        // the session token into userId.
        progressBar = (ProgressBar) findViewById(R.id.id_pb);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        errorLayout = (LinearLayout) findViewById(R.id.error_layout);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        retryButton = (TextView) findViewById(R.id.retry_button);
        webView = (WebView) findViewById(R.id.id_webview);
        userId = SessionFacade.getSessionToken();
        voiceRecorder = new ChatVoiceRecorder(this);
        webView.setVisibility(View.VISIBLE);
        titleBarView.getTitle_text().setText(R.string.customerservice_title);
        titleBarView.getRight_button().setText("");
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_kefumore);
        // setCompoundDrawables draws by the drawable's bounds, so they are set to its minimum size
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleBarView.getRight_button().setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void updateUI() {
        // The left button gets leftClickListener and the right button gets CallPhoneClickListener.
        titleBarView.getLeft_button().setOnClickListener(leftClickListener);

        titleBarView.getRight_button().setOnClickListener(new CallPhoneClickListener(this));
    }

    @Override
    protected void findViews() {
        // 标记是哪一个页面进入的在线客服
        fromType = getIntent().getStringExtra("from");
        fromPage = getIntent().getStringExtra("frompage");
        // The photo target is in external storage's root when it is mounted, and in the app's
        // files directory otherwise.
        photoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), tempPhotoName) : new File(getFilesDir(), tempPhotoName);
    }

    @Override
    protected void init2() {
        // The view ids read in setListeners come from this layout.
        setContentView(R.layout.webview_common);
    }

}

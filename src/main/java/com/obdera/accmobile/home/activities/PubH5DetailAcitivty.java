/*
 * Web activity that shows one H5 page in the app's X5 web view and adds title, share and back
 * handling around it. createTitleBar fills url, title, hasShare and fromPush. These come either
 * from a valid push intent, whose JSON data carries the url, or from the extras set by launch and
 * launchForResult. webUrl, setTitle and onSetView read those fields afterwards. A PubH5JsBridge is
 * installed as the page's script interface. Photos taken or picked return through onActivityResult
 * and are uploaded with ImageUploader. Event bus refreshes, restarts on the sign-in page and the
 * pay result receiver all act on the same web view.
 */
package com.obdera.accmobile.home.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.faq.upload.ImageUploader;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.camera.path.PhotoDirectory;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.X5JSWebActivity;

import app.ui.Dialogs;
import app.push.LocalImageListener;
import app.push.DataCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 公共H5详情页
 */
public class PubH5DetailAcitivty extends X5JSWebActivity{
    /**
     * Page address, used as the share link. webUrl extends it with buildQueryString for the double
     * activity page.
     */
    private String url;//统一的链接


    public final String targetKey = "target";
    /**
     * 连续签到页面路径
     */
    public final String keepSignInPath = "OtherItem/apph5/keepSignIn7.8.8/index.shtml";//
    private ProgressDialog progressDialog;
    private String title;
    /**
     * Read in finish(), where it is passed on to JpushAction.launchSplashIfFirst.
     */
    private boolean fromPush;// 是否是推送过来的

    /**
     * Taken from the intent extra and forced to false on the sign-in page. It decides whether the
     * title bar's right button is visible.
     */
    boolean hasShare;
    /**
     * Share thumbnail from the intent extra. shareContent ignores it when it is empty or is the
     * literal text "null".
     */
    private String thumbnail;
    /**
     * When non-null, it is unregistered from the local broadcast manager in onDestroy. It also
     * unregisters itself after handling a pay result.
     */
    WxPayResultReceiver wxPayReceiver;
    /**
     * Script run in the page. It takes the content of the description meta tag, falls back to the
     * keywords meta tag when that is empty, and passes the text to JavaScriptInterface.getContent.
     */
    private final String shareDescScript = "javascript:(function(){var meta = document.getElementsByTagName(\"meta\");var share_desc = '';for(i in meta){ if(typeof meta[i].name!=\"undefined\"&&meta[i].name.toLowerCase()==\"description\"){  share_desc = meta[i].content; }}if (share_desc == null || share_desc == undefined || share_desc == '') { var meta = document.getElementsByTagName(\"meta\");for(i in meta){ if(typeof meta[i].name!=\"undefined\"&&meta[i].name.toLowerCase()==\"keywords\"){  share_desc = meta[i].content; }}} window.JavaScriptInterface.getContent(share_desc);})()";//获取share_desc

    /**
     * 拍照的保存路径
     */
    private File cameraPhotoFile;
    String tag = PubH5DetailAcitivty.class.getSimpleName();
    /**
     * Appended to the package name to form the FileProvider authority used for camera output on
     * Android N and later.
     */
    private final String fileProviderSuffix = ".fileprovider";

    /**
     * Turns a picked image's content Uri into a file path by reading the media store DATA column.
     * It returns an empty string when the intent, cursor or column is missing, and
     * onActivityResult then skips the upload.
     */
    private String getPathFromIntent(Intent img) {
        if (img == null) {
            return "";
        }
        Uri originalUri = img.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        // 好像是android多媒体数据库的封装接口，具体的看Android文档
        Cursor cursor = managedQuery(originalUri, proj, null, null, null);
        if (cursor == null) {
            return "";
        }
        // 按我个人理解 这个是获得用户选择的图片的索引值
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0) {
            return "";
        }
        // 将光标移至开头 ，这个很重要，不小心很容易引起越界
        cursor.moveToFirst();
        // 最后根据索引值获取图片路径
        String path = cursor.getString(column_index);
        return path;
    }

    /**
     * Starts this page for a result, with url, title and hasShare extras that createTitleBar reads
     * back. An empty url only shows a toast and starts nothing.
     */
    public static void launchForResult(Activity activity, String url, String title, boolean hasShare, int requestCode) {
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(activity, PubH5DetailAcitivty.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("hasShare", hasShare);
            activity.startActivityForResult(intent, requestCode);
        } else {
            ToastUtils.showToast(activity, "跳转页面失败，地址为空", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Uses the same extras as launchForResult but needs only a Context and expects no result.
     */
    public static void launch(Context context, String url, String title, boolean hasShare) {
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(context, PubH5DetailAcitivty.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("hasShare", hasShare);
            context.startActivity(intent);
        } else {
            ToastUtils.showToast(context, "跳转页面失败，地址为空", Toast.LENGTH_SHORT);
        }

    }

    /**
     * Opens the target screen when signed in, otherwise the login screen. In both cases this page
     * finishes afterwards.
     */
    void openPage(Class target) {
        if (SessionFacade.isSignedIn()) {
            Intent coursesListIntent = new Intent(this, target);
            coursesListIntent.putExtra("from", "homeRecommentFragment");
            startActivity(coursesListIntent);
        } else {
            LoginUtils.startLogin(this);
        }
        finish();
    }


    /**
     * 分享
     *
     * @param content 分享内容
     */
    final void shareContent(String content) {
        // The share message uses the given text, the web view's current page title and the stored
        // url. Nothing is shared while the web view is null.
        if (webView != null) {
            ShareMessage shareMsg = new ShareMessage();

            shareMsg.setContent(content);
            shareMsg.setTitle(this.webView.getTitle());
            if (!StringUtils.isEmpty(thumbnail) && !("null").equals(thumbnail)) {
                shareMsg.setThumbUrl(thumbnail);
            }
            shareMsg.setUrl(this.url);
            ShareHelper.share(this, shareMsg, "share_web");
            if(webView!=null){
                webView.setShareFlag(true);
            }

        }
    }


    /**
     * 显示进度条
     *
     * @param text 提示文字
     */
    final void showProgress(String text) {
        // Any dialog still held is cancelled first, so the field keeps at most one progress
        // dialog; dismissProgress clears the same field.
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
        this.progressDialog = LoadingDialogFactory.create(this, text);
        this.progressDialog.show();
    }

    /**
     * 上传图片
     */
    private void uploadImage(String cameraPhotoFile) {

        // Uploads a single path. With a network, it shows a loading dialog and starts the uploader
        // with a one-item list and a PubH5ImageCallback listener. Offline, it only shows a toast.
        // Exceptions are logged and not rethrown.
        try {
            if (NetworkUtil.isConnected(this)) {
                Dialogs.showLoading(this, "正在上传图片...");

                List<String> filesPath = new ArrayList<String>();

                filesPath.add(cameraPhotoFile);

                ImageUploader uploader = new ImageUploader(filesPath, null, PubH5DetailAcitivty.this);
                uploader.setListener(new PubH5ImageCallback(PubH5DetailAcitivty.this));
                uploader.uploadNext();

            } else {
                ToastUtils.showToastRes(getApplicationContext(), R.string.network_exception_message, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            Logger.error(tag, e.toString());
        }

    }

    /**
     * 获得拍照文件
     *
     * @return 拍照文件，没有SD卡时为之前的值
     */
    private File getPhotoFile() {
        // The field is replaced with the org's photo path only when external storage is mounted.
        // Otherwise the previous value, possibly null, is returned, and takePhoto treats null as
        // no memory card.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            cameraPhotoFile = new File(PhotoDirectory.getInstance().getPhotoPath(SessionFacade.getOrgName(), this).toString());
        }
        return cameraPhotoFile;
    }

    /**
     * 后退或者结束
     */
    final void goBackOrFinish() {
        // Steps back through the web view history first and closes the page only when there is no
        // earlier entry.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 隐藏进度条
     */
    final void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }



    /**
     * 初始化js脚本
     */
    private void initJsBridge() {
        // setJSFunction calls this; the bridge receives this activity and the current web view.
        jsInterface = new PubH5JsBridge(this, webView);
    }



    /**
     * 获取页面描述用于分享
     */
    final void injectShareScript() {

        // The description script runs only when a url is set and the web view exists.
        if (this.url != null && this.url.length() != 0) {

            if (this.webView != null) {
                this.webView.loadUrl(shareDescScript);
            }

        }

    }




    /**
     * 创建标题栏
     */
    @Override
    public TitleBar createTitleBar() {
        // A valid push payload wins over normal extras. Its title is used, and url comes from the
        // url key of its JSON data; fromPush is set only if that JSON parses. Otherwise all four
        // values come from the extras set by launch, and hasShare defaults to false.
        Intent intent = getIntent();
        if (intent != null) {
            DataCallback result = LocalImageListener.parsePushIntent(getIntent());
            if (result.isValid()) {
                title = result.getTitle();
                try {
                    // optString returns an empty string for a missing key, which the empty check
                    // below treats as having no page.
                    url = new JSONObject(result.getData()).optString("url");
                    fromPush = true;// 推送跳转过来的标记,判断跳转到闪屏Activity
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else {

                title = getIntent().getStringExtra("title");
                hasShare = getIntent().getBooleanExtra("hasShare", false);
                thumbnail = getIntent().getStringExtra("thumbnail");
                url = getIntent().getStringExtra("url");
                fromPush = JpushAction.isFromJpush(intent); // 是否来自推送

            }
        }
        // An empty url finishes the activity, but the title bar is still built and returned below.
        if (TextUtils.isEmpty(url)) {
            finish();
        }
        TitleWithDividerView title = new TitleWithDividerView(this);
        if (this.url != null && this.url.contains(keepSignInPath)) {//签到页面，不显示分享按钮
            hasShare = false;
        }
        // The right button is made INVISIBLE rather than GONE, so it keeps its space in the bar.
        if (this.hasShare) {
            title.getRight_button().setVisibility(View.VISIBLE);
        } else {
            title.getRight_button().setVisibility(View.INVISIBLE);
        }
        title.divider.setOnClickListener(new PubH5BackClickListener(this));

        title.getRight_button().setOnClickListener(new PubH5ToggleClickListener(this));
        title.getLeft_button().setOnClickListener(new PubH5ClickListener(this));

        return title;
    }

    /**
     * Sends the camera intent with request code 9528, which onActivityResult handles by uploading
     * the photo path. Without mounted storage nothing happens. A null file only shows a toast.
     */
    public void takePhoto() {

        String state = Environment.getExternalStorageState();

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File photoFile = this.getPhotoFile();
                if (photoFile == null) {
                    ToastUtil.show(BaseApplication.appContext, "请安装内存卡");
                } else {
                    Uri uri;
                    // From Android N a plain file Uri may not be handed to another app, so a
                    // content Uri from the FileProvider is used; older versions pass the file Uri
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 通过FileProvider创建一个content类型的Uri
                        uri = FileProvider.getUriForFile(this, getPackageName() + fileProviderSuffix, photoFile);
                    } else {
                        uri = Uri.fromFile(photoFile);
                    }
                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    takePhotoIntent.putExtra("return-data", true);
                    startActivityForResult(takePhotoIntent, 9528);
                }
            }

        } catch (Exception e) {

            // Failures such as a missing camera app are only logged.
            Log.d(tag, "cannot take picture", e);

        }

    }

    @Override
    public void finish() {
        // After finishing, fromPush is handed to launchSplashIfFirst, so leaving a page opened
        // from a push can bring up the splash screen.
        super.finish();
        JpushAction.launchSplashIfFirst(this, fromPush);
    }


    /**
     * @return 资讯页面的尾部参数
     */
    public String buildQueryString() {
        // userID is the org name, or "-1" when empty, and time is the current formatted date. pkey
        // is the MD5 of userID, site code, "1", version name, time, login key and a configured
        // key, joined in that order. For example, with no org name the hashed text begins with
        // "-1" followed by the site code and "1". The same "1" is sent as platformSource.
        String time, pkey, version, ltime, pkey3, userID;
        userID = SessionFacade.getOrgName();
        if (StringUtil.isEmpty(userID)) {
            userID = "-1";
        }
        time = DateUtil.format(new Date());
        pkey3 = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        ltime = AppPreferences.getInstance().getLoginTime();
        AppInfoUtils.getVersionCode(BaseApplication.appContext);
        version = AppInfoUtils.getVersionName(BaseApplication.appContext);
        pkey = Md5Util.md5Utf8(userID + SiteCodeResolver.getSiteCode() + "1" + version + time + AppPreferences.getInstance().getLoginKey() + pkey3);
        return "?" + "ltime=" + ltime + "&pkey=" + pkey + "&platformSource=1&time=" + time + "&userID=" + userID + "&version=" + version;
    }

    @Override
    protected String jsFunction() {
        // Name under which the bridge is exposed. The share script calls
        // window.JavaScriptInterface, so the two names must match.
        return "JavaScriptInterface";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent img) {
        super.onActivityResult(requestCode, resultCode, img);
        // Cancelled or failed picks and captures are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 如果是直接从相册获取
            case 28:
                // Request 28 carries a picked image Uri; an empty path means nothing is uploaded.
                String path = getPathFromIntent(img);

                if (!TextUtils.isEmpty(path)) {
                    this.uploadImage(path);
                }
                break;
            // 拍照
            case 9528:
                // The camera wrote to the org's photo path, so that path is computed again here
                // instead of being read from the result intent.
                String filePath = PhotoDirectory.getInstance().getPhotoPath(SessionFacade.getOrgName(), this).toString();
                this.uploadImage(filePath);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getApplication()).getActivityManager().addActivity(this);
        // Registering lets onRefreshEvent receive "refresh" events; onDestroy unregisters before
        // the activity goes away.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (wxPayReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
        ((BaseApplication) getApplication()).getActivityManager().removeActivity(this);
    }

    /*收到刷新事件时重新加载页面*/
    @Subscriber(tag = "refresh")
    public void onRefreshEvent(Bundle url){
        // The Bundle argument is not read. Any refresh-tagged event reloads the current page.
        if (webView != null){
            webView.reload();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the sign-in page reloads when the activity comes back to the foreground.
        if (this.url.contains(keepSignInPath)) {
            if (webView != null) {
                webView.reload();
            }
        }
    }


    @Override
    protected void onSetView() {
        // When no title was given, the web view's page title is shown instead.
        titleBar.getTitle_text().setText(title);
        if (StringUtils.isEmpty(title) && webView != null) {
            titleBar.getTitle_text().setText(webView.getTitle());
        }

    }


    @Override
    protected void setJSFunction() {
        initJsBridge();
    }

    @Override
    protected String setTitle() {
        return title;
    }

    @Override
    protected String webUrl() {
        // courseapi is read from config and joined with the activity path. Only a url containing
        // that text gets buildQueryString appended.
        String courseapi = ConfigManager.getInstance().getProperties().getProperty("courseapi");//双单活动 设置链接
        if (url != null && url.contains(courseapi + "/mobilewap/wap/school/doubleDan/activity.shtm")) {
            //需要附加尾部参数
            url = url + buildQueryString();
        }
        return url;
    }

    //接收微信支付结果的广播
    class WxPayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            {
                // Acts only on the package-specific pay result action. Success runs
                // appPayOverRedirect in the page and failure shows a toast. In both cases the
                // dialog is closed and the receiver unregisters itself.
                if (intent != null && intent.getAction().equals(getPackageName() + ".action.WXPayResult")) {
                    boolean result = intent.getBooleanExtra("WXPayResult", false);
                    dismissProgress();
                    if (result) {
                        //这里的js方法是微信支付成功后用来跳转页面的
                        webView.loadUrl("javascript:appPayOverRedirect()");

                    } else {
                        dismissProgress();
                        ToastUtils.showToast(getApplicationContext(), getResources().getString(R.string.wx_pay_failure), Toast.LENGTH_LONG);
                    }

                    if (wxPayReceiver != null) {
                        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(wxPayReceiver);
                    }
                }
            }
        }
    }
}

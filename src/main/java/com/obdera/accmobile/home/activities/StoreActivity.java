/*
 * Hosts a web store page in a web view and turns special URLs from the page into app actions:
 * dial, payment, share, login, opening a child page, and several back-and-refresh moves. Every
 * instance pushes itself onto a static stack in readIntentExtras and leaves it in removeAndFinish
 * or onDestroy, so the bottom entry is the oldest store page still open, which the back-to-root
 * markers keep while finishing the rest. A page with no url extra asks the server for a login URL
 * through loadLoginPage, whose answer goes to loginCallback; a login_success event repeats that
 * request with the current page as redirect. Child pages are started for result with code 100 and
 * reply with a url under the same code, which the parent then loads.
 */
package com.obdera.accmobile.home.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.home.widget.web.WebViewListener;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.accmobile.live.request.JsonResultRequest;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;
import com.tencent.smtt.sdk.WebView;
import e.e.theme.ThemeColor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StoreActivity<S> extends BaseModelActivity implements View.OnClickListener {
    protected String url;
    Map<String, String> headers;
    X5ProgressWebView webContainer;
    private String TAG = "StoreActivity";
    private String bannerUrl, currentUrl;
    /**
     * Shared by all instances: read once from the first web view's settings with a fixed app tag
     * appended, then reused by every later instance.
     */
    private static String userAgent;
    /**
     * Set on the root instance by a dbbackrootrefresh link; onResume then reloads the intent's url
     * and clears it.
     */
    protected Boolean needReload = false;
    private ShareMessage shareMessage = new ShareMessage();
    /**
     * URL-encoded target from the dbredirect extra; sent decoded as the login redirect, and when
     * set, a page that opens a child finishes itself.
     */
    private String redirectUrl;
    /**
     * Used both as the child's request code and as the result code of a dbbackrefresh reply, which
     * onActivityResult matches against 100.
     */
    private int requestCode = 100;
    private String homeUrl = "https://activity.m.duiba.com.cn";
    private JsBridge javascriptBridge;

    private DataCallback<S> loginCallback = new StoreDataCallback(this);
    WebViewListener navListener = new StoreWebViewListener(this);

    /**
     * 堆栈
     */
    private static Stack<StoreActivity> activityStack;

    /**
     * Opens a store page with no url extra, so initData requests a login URL and sends this path
     * as the redirect.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("dbredirect", path);
        context.startActivity(intent);
    }

    /**
     * Only the text after dbredirect= is used: "p?dbredirect=abc" splits into two parts and starts
     * a page with redirect "abc", while a url without the marker opens a plain store page.
     */
    public static void startFromUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.contains("dbredirect=")) {
            Intent intent = new Intent(context, StoreActivity.class);
            context.startActivity(intent);
        } else {
            // If the marker occurs twice the split gives three parts, and if nothing follows it
            // Java drops the trailing empty part, leaving one; in both cases no page is started.
            String[] redirectParts = url.split("dbredirect=");
            if (redirectParts != null && redirectParts.length == 2) {
                String redirect = redirectParts[1];
                if (!TextUtils.isEmpty(redirect)) {
                    start(context, redirect);
                }
            }
        }
    }

    /**
     * The size is read once, then size minus one entries are popped from the top, so with three
     * pages the two newest finish and the bottom one stays.
     */
    public void finishAll() {
        for (int i = 0, size = activityStack.size(); i < size - 1; i++) {
            activityStack.pop().finish();
        }
    }


    /**
     * Result code 99 with an empty intent; the parent's onActivityResult acts only on 100, so
     * nothing is reloaded.
     */
    protected void finishWithResult() {
        setResult(99, new Intent());
        removeAndFinish(this);
    }

    /**
     * 从堆栈移除Activity并关闭
     *
     * @param activity
     */
    public void removeAndFinish(Activity activity) {
        // The stack is created here if no instance has pushed yet, and finish runs whether or not
        // the activity was listed.
        if (activity != null) {
            if (activityStack == null) {
                activityStack = new Stack<StoreActivity>();
            }
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 拦截所有的解析
     *
     * @param webView     webView对象
     * @param overrideUrl 重定位的url
     */
    protected boolean handleUrl(WebView webView, String overrideUrl) {
        // currentUrl records every intercepted link before any branch returns.
        final Uri uri = Uri.parse(overrideUrl);
        currentUrl = overrideUrl;
        // The page's own starting url is loaded again with the Referer header instead of being
        // tested against the markers below.
        if (url.equals(overrideUrl)) {
            webView.loadUrl(overrideUrl, headers);
            return true;
        }
        // tel 协议
        if (overrideUrl.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        //微信支付
        if (overrideUrl.startsWith("weixin://wap/pay?")) {
            // If no app can handle the payment link, startActivity throws; the user gets a toast
            // and this page closes.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(overrideUrl));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(ModelApplication.getAppContext(), R.string.no_weixin_tip);
                e.printStackTrace();
                Logger.error(TAG, "微信支付失败");
                finish();
            }
            return true;
        }

        // Only http and https links reach the markers below; any other scheme returns false and is
        // left to the caller.
        if (overrideUrl.startsWith("http://") || overrideUrl.startsWith("https://")) {
            //客户端分享
            if ("/client/dbshare".equals(uri.getPath())) {
                // content must split on '|' into exactly four parts: "a|b|c|d" gives share url a,
                // title c and content d, and shows the share button; any other count leaves the
                // button untouched.
                String host = uri.getQueryParameter("content");
                if (null != navListener && null != host) {
                    String[] shares = host.split("\\|");
                    if (shares != null && shares.length == 4) {
                        shareMessage.setUrl(shares[0]);
                        shareMessage.setTitle(shares[2]);
                        shareMessage.setContent(shares[3]);
                        titleBar.getRight_button().setVisibility(View.VISIBLE);
                        titleBar.getRight_button().setText("分享");
                        titleBar.getRight_button().setClickable(true);
                        // Clicks come to onClick, which shares only when the view's id is
                        // db_share.
                        titleBar.getRight_button().setOnClickListener(this);
                    }
                }
                return true;
            }
            //客户端登录
            if ("/client/dblogin".equals(uri.getPath())) {
                if (null != navListener) {
                    // The reload is posted to the web view's queue rather than run inside this
                    // callback.
                    webContainer.webView.post(new UrlReloadRunnable(this));
                }
                return true;
            }
            //新页面打开
            if (overrideUrl.contains("dbnewopen")) {
                Intent intent = new Intent();
                intent.setClass(this, StoreActivity.class);
                intent.putExtra("navColor", Color.BLUE);
                intent.putExtra("titleColor", ThemeColor.themeColor);
                String url = overrideUrl.replace("dbnewopen", "none");
                intent.putExtra("url", url);
                startActivityForResult(intent, requestCode);
                // A page opened with a redirect closes after handing off to the child.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    removeAndFinish(this);
                    return true;
                }
                return true;
                //返回刷新
            } else if (overrideUrl.contains("dbbackrefresh")) {
                String url = overrideUrl.replace("dbbackrefresh", "none");
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("navColor", Color.BLUE);
                intent.putExtra("titleColor", ThemeColor.themeColor);
                // Result code 100 with the url makes the parent's onActivityResult load that url.
                setResult(requestCode, intent);
                removeAndFinish(this);
                return true;
                // 返回刷新根页面
            } else if (overrideUrl.contains("dbbackrootrefresh")) {
                String newUrl = overrideUrl.replace("dbbackrootrefresh", "none");
                // With more than one page listed, the bottom page is flagged so its onResume
                // reloads, then every page above it is finished.
                if (activityStack.size() != 1) {
                    activityStack.get(0).needReload = true;
                    finishAll();
                } else {
                    removeAndFinish(this);
                }
                return true;
                // 返回根页面
            } else if (overrideUrl.contains("dbbackroot")) {
                String url = overrideUrl.replace("dbbackroot", "none");
                // Same as the root refresh but without flagging the bottom page, so it resumes
                // showing what it had.
                if (activityStack.size() != 1) {
                    finishAll();
                } else {
                    removeAndFinish(this);
                }
                return true;

                //返回页面
            } else if (overrideUrl.contains("dbback")) {
                String url = overrideUrl.replace("dbback", "none");
                removeAndFinish(this);
                return true;
            } else if (overrideUrl.endsWith(".apk") || overrideUrl.contains(".apk?")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else {
                // Any other web link stays in this page, loaded with the Referer header.
                webView.loadUrl(overrideUrl, headers);
                return true;
            }
        }
        return false;
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleWithDividerView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 100 reply from a dbbackrefresh child carries a url; it is loaded without the
        // headers map, and needReload is cleared so the onResume that follows does not load the
        // intent url over it.
        if (resultCode == 100) {
            if (null != data.getStringExtra("url")) {
                String url = data.getStringExtra("url");
                webContainer.webView.loadUrl(url);
                needReload = false;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        int id = v.getId();
        if (id == R.id.db_share) {
            ShareHelper.share(this, shareMessage, "share_web");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initLayout.
        EventBus.getDefault().unregister(this);
        // Entries already popped by finishAll or removed by removeAndFinish are simply not found
        // here.
        if (activityStack != null) {
            activityStack.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with result 99, and the key is still passed to super, whose value is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscriber(tag = "login_success")
    public void onLoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        // The current page becomes bannerUrl, so decodeBannerUrl sends it as the redirect unless a
        // dbredirect value is set.
        bannerUrl = webContainer.webView.getUrl();
        loadLoginPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needReload comes from a child's dbbackrootrefresh; the page reloads its original url
        // extra.
        if (needReload) {
            url = getIntent().getStringExtra("url");
            if (webContainer.webView != null) {
                webContainer.webView.loadUrl(url, headers);
                needReload = false;
            }
        }
    }

    @Override
    protected void initViews() {
        webContainer = findViewById(R.id.webContainer);
        javascriptBridge = new StoreJsBridge(this, webContainer.webView);
        webContainer.webView.setWebViewClient(new StoreWebViewClient(this));
        // Two script interfaces are exposed under the names the page calls: one for the store
        // bridge, one for the general client.
        webContainer.webView.addJavascriptInterface(javascriptBridge, "duiba_app");
        webContainer.webView.addJavascriptInterface(new StoreWebClient(this, webContainer.webView), "JavaScriptInterface");
        // Computed only by the first instance in the process; later instances reuse the static
        // value.
        if (null == userAgent) {
            userAgent = webContainer.webView.getSettings().getUserAgentString();
            userAgent += " Duiba/1.0.7";
        }
        webContainer.webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    protected void initData() {
        webContainer.setTitle(titleBar.getTitle_text());
        webContainer.shopLoadingView.setVisibility(View.GONE);

        // Without a url extra the page must first get a login URL from the server.
        if (!TextUtils.isEmpty(url)) {
            webContainer.webView.loadUrl(url, headers);
        } else {
            loadLoginPage();
        }
    }

    private void loadLoginPage() {
        RequestType duibalogin = HomeRequestType.DUIBALOGIN;
        // Signed-out users send the literal string "null" for both uid and userName.
        if (SessionFacade.isSignedIn()) {
            duibalogin.addParam("uid", SessionFacade.getOrgName());
            String userName = SessionFacade.getUserGrade();
            // 设置不同平台的用户后缀
            switch (BaseVolleyApplication.domainSuffix) {
                case "@site-c.example":
                    userName = userName + "@site-c.example";
                    break;
                case "@site-b.example":
                    userName = userName + "@site-b.example";
                    break;
                case "@site-a.example":
                    userName = userName + "@site-a.example";
                    break;
                default:
                    break;
            }
            duibalogin.addParam("userName", userName);
        } else {
            duibalogin.addParam("uid", "null");
            duibalogin.addParam("userName", "null");
        }
        // A set dbredirect takes priority over bannerUrl; if decoding it throws, the banner value
        // is sent instead.
        if (!TextUtils.isEmpty(redirectUrl)) {
            try {
                duibalogin.addParam("redirect", URLDecoder.decode(redirectUrl, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
                duibalogin.addParam("redirect", decodeBannerUrl());
            }
        } else {
            duibalogin.addParam("redirect", decodeBannerUrl());
        }
        duibalogin.addParam("vip", AppPreferences.getInstance().getLevel());
        String urlPrefix = HomeUrlFactory.getInstance().getUrlPrefix(duibalogin);
        // The server reply goes to loginCallback, which was created with this activity.
        JsonResultRequest jsonResultRequest = new JsonResultRequest(urlPrefix, HomeUrlFactory.getInstance().buildParams(duibalogin), loginCallback);
        jsonResultRequest.execute();
    }

    private String decodeBannerUrl() {
        // Returns the text "null" when bannerUrl is empty, equals the bare host, or fails to
        // decode; otherwise "a%2Fb" becomes "a/b".
        String decode = "null";
        if (!StringUtils.isEmpty(bannerUrl)) {
            try {
                if (!"www.duiba.com.cn".equals(bannerUrl)) {
                    decode = URLDecoder.decode(bannerUrl, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return decode;
    }

    @Override
    protected void readIntentExtras() {
        new TaskProvider<>("jbsc", null);
        url = getIntent().getStringExtra("url");
        bannerUrl = getIntent().getStringExtra("bannerUrl");
        redirectUrl = getIntent().getStringExtra("dbredirect");
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Each instance pushes itself once here; removeAndFinish and onDestroy take it out again.
        activityStack.push(this);
        headers = new HashMap<>();
        // Every headers-based load in this page sends homeUrl as the Referer.
        headers.put("Referer", homeUrl);
    }

    @Override
    protected void initLayout() {
        // Registration happens before the layout is set, so login_success events reach
        // onLoginSuccess until onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.db_activity_base_web_layout);
    }


    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(new StoreButtonClickListener(this));
        ((TitleWithDividerView) titleBar).divider.setOnClickListener(new StoreCloseClickListener(this));
    }

}

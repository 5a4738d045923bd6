/*
 * Shows one news item in an X5 web view and lets the user collect, uncollect or share it. The item
 * arrives as a serializable InforBean extra. initData registers a JavaScript bridge and calls
 * loadPage. loadPage opens the item's file path, adding signed query parameters for one course API
 * page, and then asks the server whether the item is collected. The three ApiRequest fields are
 * built on first use and kept. Their callbacks, along with the EventBus subscribers for login,
 * logout and JS share events, drive isCollected and the collect button. The back key walks back
 * through web history before it closes the screen.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.StatusView;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.home.request.task.ApiRequest;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.share.ShareEvent2;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.widget.X5ProgressWebView;
import com.obdera.web.widget.X5WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InfoH5DetailNewAcitivty<S> extends BaseModelActivity implements View.OnClickListener {
    private X5ProgressWebView webView;
    private StatusView statusView;
    private InforBean inforBean;
    private ApiRequest isCollectedRequest;
    private ApiRequest addCollectionRequest;
    private ApiRequest cancelCollectionRequest;
    private RelativeLayout rootLayout;
    TextView collectButton;                                       // 收藏
    private TextView shareButton;                                       // 分享
    /**
     * Chooses whether a collect tap cancels or adds; the logout subscriber resets it to false.
     */
    boolean isCollected;                                               // 是否被收藏

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_info_h5_detail);
        // Paired with the unregister in onDestroy; without it the login, logout and JS share
        // subscribers below never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    public TitleBar createTitleBar() {
        TitleWithDividerView titleWithDividerView = new TitleWithDividerView(this);
        String title = getIntent().getStringExtra("title");
        // Falls back to the fixed news-detail heading when the intent has no title or an empty
        // one.
        titleWithDividerView.setTitle(StringUtils.isEmpty(title) ? "资讯详情" : title);
        // The right button is hidden and its background is cleared; the divider gets the close
        // listener instead.
        titleWithDividerView.getRight_button().setVisibility(View.INVISIBLE);
        titleWithDividerView.divider.setOnClickListener(new InfoH5CloseListener(this));
        titleWithDividerView.getRight_button().setBackground(null);
        return titleWithDividerView;
    }

    @Override
    protected void initViews() {
        webView = (X5ProgressWebView) findViewById(R.id.info_h5_detail_new_web_view);
        collectButton = (TextView) findViewById(R.id.collection_text);
        shareButton = (TextView) findViewById(R.id.share_lout);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_info_detail_root);
        statusView = new StatusView(this);
        statusView.get_view().setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The status view covers the whole root layout and stays hidden until loadPage finds no
        // network.
        rootLayout.addView(statusView.get_view(), params);
    }

    @Override
    protected void initData() {
        X5WebView realWebView = webView.x5WebView;
        // Added before loadPage so the page being loaded can reach the bridge under the name
        // JavaScriptInterface.
        realWebView.addJavascriptInterface(new InfoH5JsBridge(this, realWebView), "JavaScriptInterface");
        loadPage();
    }

    @Override
    protected void getIntentData() {
        inforBean = (InforBean) getIntent().getSerializableExtra("inforBean");
    }

    @Override
    protected void setListeners() {
        collectButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleBarView.getLeft_button().setOnClickListener(new InfoH5ButtonClickListener(this));

        statusView.setReloadListener(new InfoH5RefreshClickListener(this));
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Collect taps do nothing while inforBean is null; otherwise isCollected picks cancel or
        // add.
        if (v.getId() == R.id.collection_text) {
            if (inforBean != null)
                if (isCollected) { // 取消收藏
                    cancelCollection();
                } else { // 添加收藏
                    addCollection();
                }

        } else if (v.getId() == R.id.share_lout) {  // 分享
            share();
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * Steps back through web history while there is any, so only a back press on the first page
     * closes the activity.
     */
    final void goBackOrFinish() {
        if (webView.x5WebView.canGoBack()) {
            webView.x5WebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * After a login, the collected state is fetched again, because queryCollectionState sends
     * nothing while signed out.
     */
    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        queryCollectionState();
    }

    /**
     * 查询是否被收藏
     */
    private void queryCollectionState() {
        // Nothing is sent when there is no item or the user is signed out; the login_success
        // subscriber calls this again after login.
        if (inforBean != null && SessionFacade.isSignedIn()) {
            if (isCollectedRequest == null) {
                // The request and its callback are built once and reused on later queries.
                isCollectedRequest = new ApiRequest<>(HomeRequestType.GET_IS_COLLECTION_NEWS, new CollectionStateCallback(this));
            }
            isCollectedRequest.getParams().addParam("flag", inforBean.getFlag());
            isCollectedRequest.getParams().addParam("newsID", inforBean.getNewsID());
            isCollectedRequest.send();
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        // Signed-out users are sent to login instead, and the tap is not replayed afterwards.
        if (SessionFacade.isSignedIn()) {
            if (addCollectionRequest == null) {
                addCollectionRequest = new ApiRequest<>(HomeRequestType.ADD_COLLECTION_NEWS, new InfoH5FavoriteCallback(this), 1);
            }
            // Sends the item's flag, ID, update time, title, file path and user for the new
            // collection entry.
            addCollectionRequest.getParams().addParam("flag", inforBean.getFlag());
            addCollectionRequest.getParams().addParam("newsID", inforBean.getNewsID());
            addCollectionRequest.getParams().addParam("newsTime", inforBean.getNewsUptime());
            addCollectionRequest.getParams().addParam("newsTitle", inforBean.getNewsTitle());
            addCollectionRequest.getParams().addParam("newsUrl", inforBean.getNewsFilepath());
            addCollectionRequest.getParams().addParam("newsUser", inforBean.getNewsUser());
            addCollectionRequest.send();
        } else {
            LoginUtils.startLogin(this);
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        if (SessionFacade.isSignedIn()) {
            // Built once like the add request; only flag and newsID identify the entry to remove.
            if (cancelCollectionRequest == null) {
                cancelCollectionRequest = new ApiRequest<>(HomeRequestType.CANCEL_COLLECTION_NEWS, new InfoH5CancelCollectionCallback(this), 1);
            }
            cancelCollectionRequest.getParams().addParam("flag", inforBean.getFlag());
            cancelCollectionRequest.getParams().addParam("newsID", inforBean.getNewsID());
            cancelCollectionRequest.send();
        } else {
            LoginUtils.startLogin(this);
        }
    }

    /**
     * 分享
     */
    private void share() {
        // The content is the item title. The share title is the loaded page's title, or the fixed
        // word for news if the page has none.
        if (inforBean != null) {
            ShareMessage message = new ShareMessage();

            String details = inforBean.getNewsTitle();

            message.setContent(details);

            String title = "资讯";
            if (!StringUtils.isEmpty(webView.x5WebView.getTitle())) {
                title = webView.x5WebView.getTitle();
            }
            message.setTitle(title);

            String url = "";
            if (!StringUtils.isEmpty(inforBean.getNewsFilepath())) {
                // Parameters are joined with & when the path already has a query string and with ?
                // otherwise. For example, a/b?x=1 becomes a/b?x=1&messageFlag=…, and a/b becomes
                // a/b?messageFlag=…. An empty path leaves the URL empty.
                url = inforBean.getNewsFilepath().contains("?") ? buildShareUrl(true) : buildShareUrl(false);
            }
            message.setUrl(url);
            // The share position and URL are saved in preferences before ShareHelper starts the
            // share.
            AppPreferences.getInstance().setSharePosition("资讯");
            AppPreferences.getInstance().setShareContentUrl(null == url ? "" : url);
            ShareHelper.share(InfoH5DetailNewAcitivty.this, message, "share_web");

            if (webView != null && webView.x5WebView != null) {
                // Marks the web view as shared once the share has been started.
                webView.x5WebView.setShareFlag(true);
            }

        }
    }

    private String buildShareUrl(boolean contains) {
        return contains ? inforBean.getNewsFilepath() + "&" + buildShareParams() : inforBean.getNewsFilepath() + "?" + buildShareParams();
    }

    /**
     * Title and user pass through String.valueOf, so a null becomes the text null before encoding.
     * The file path is encoded as is, and callers only reach here with a non-empty path. A title
     * such as a b is sent as a+b.
     */
    private String buildShareParams() {
        String params = "";
        try {
            params = "messageFlag=" + inforBean.getFlag() + "&" +
                    "newsID=" + inforBean.getNewsID() + "&" +
                    "newsTitle=" + URLEncoder.encode(String.valueOf(inforBean.getNewsTitle()), "UTF-8") + "&" +
                    "newsUpTime=" + inforBean.getNewsUptime() + "&" +
                    "newsFilepath=" + URLEncoder.encode(inforBean.getNewsFilepath(), "UTF-8") + "&" +
                    "newsUser=" + URLEncoder.encode(String.valueOf(inforBean.getNewsUser()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On this failure params stays empty and the empty string is returned.
            e.printStackTrace();
        }


        return params;
    }

    final void loadPage() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            statusView.get_view().setVisibility(View.GONE);
            // Unlike the other item methods, this one does not check inforBean for null before
            // reading the file path.
            String url = inforBean.getNewsFilepath();
            String domain = ConfigManager.getInstance().getConfig().getProperty("courseapi");
            // Only URLs that contain the courseapi domain followed by the activity page path get
            // the signed parameters; a null url skips this step.
            if (url != null && url.contains(domain + "/mobilewap/wap/school/doubleDan/activity.shtm")) {
                url = url + buildQueryParams();
            }
            webView.x5WebView.loadUrl(url);
            // The collected state is queried on every load, including loads started after a
            // network error.
            queryCollectionState();
        } else {
            // Offline, the status view shows the network error text with its reload button, and
            // nothing is loaded.
            statusView.getErrorTextView().setText("网络不给力，稍后再试试吧~");
            statusView.showReloadButton(true);
            statusView.get_view().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns a string starting with ? that carries login time, signature, platform source, time,
     * user ID and app version.
     */
    public String buildQueryParams() {
        String userId = SessionFacade.getUserId();
        if (StringUtil.isEmpty(userId)){
            // Signed-out users are both sent and signed as user -1.
            userId = "-1";
        }
        String platformSource = "1";
        // The same time string is both signed and sent, so the two values match.
        String time = DateUtil.formatDate(new Date());
        String ltime = AppPreferences.getInstance().getLoginTime();
        String clientType = AppInfoUtils.getVersionName(BaseApplication.appContext);
        String md5Key = ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY3");
        String siteCode = SiteCodeResolver.getSiteCode();
        String pKeyEx = AppPreferences.getInstance().getPkeyExtra();
        // pkey is the UTF-8 MD5 of user ID, site code, platform source, version, time, extra key
        // and the configured key, concatenated in that order.
        String pKey = Md5Util.md5Utf8(
                userId +
                        siteCode +
                        platformSource +
                        clientType +
                        time +
                        pKeyEx +
                        md5Key
        );
        return "?ltime=" + ltime +
                "&pkey=" + pKey +
                "&platformSource=" + platformSource +
                "&time=" + time +
                "&userID=" + userId +
                "&version=" + clientType;
    }

    @Subscriber(tag = "loginOut")
    private void update(String str) {
        // On logout the item is shown as not collected again.
        isCollected = false;
        if (collectButton != null) {
            collectButton.setText("收藏资讯");
        }
    }

    @Subscriber(tag = "JS_SHARE")
    public void shareSuccessCallBack(ShareEvent2 msg) {
        // Share requests raised from page scripts are handed to ShareHelper's configured share.
        ShareHelper.shareByConfig(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The web view is hidden and then destroyed after the activity leaves the event bus.
        if (webView != null && webView.x5WebView != null) {
            webView.x5WebView.setVisibility(View.GONE);
            webView.x5WebView.destroy();
        }
    }

    /**
     * When signed in, opens clazz with the from extra set to homeRecommentFragment; otherwise
     * starts login. In either case this activity finishes.
     */
    void openActivityAfterLogin(Class clazz) {
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(this, clazz);
            intent.putExtra("from", "homeRecommentFragment");
            startActivity(intent);
        } else {
            LoginUtils.startLogin(this);
        }
        finish();
    }

}

/*
 * Web screen built on X5JSWebActivity that loads the URL passed in the intent extra h5Url. When
 * that URL contains the configured courseapi base followed by a fixed activity page path, webUrl
 * appends a signed query string made by buildQueryString. The title bar's divider, right button
 * and left button each get a listener built with this activity, and the package-private final
 * methods openIfLoggedIn, goBackOrFinish and sharePage are reachable from such classes in the
 * package. webUrl stores h5Url, which sharePage later reads.
 */
package com.obdera.accmobile.home.activities;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.ShareHelper;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.web.X5JSWebActivity;

import java.util.Date;

/**
 * H5页面，主要用于广告页面展示
 */
public class AdvertisementH5Activity extends X5JSWebActivity {

    /**
     * Set by webUrl from the intent extra, with the signed query appended when it applies;
     * sharePage does nothing while this is null or empty.
     */
    private String h5Url;

    @Override
    protected String setTitle() {
        return "广告界面";
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new AdvertisementJsBridge(this, webView);
    }

    @Override
    protected void onSetView() {
        webView.setWebChromeClient(new AdvertisementChromeClient(this));
    }

    @Override
    public TitleBar createTitleBar() {

        TitleWithDividerView rv = new TitleWithDividerView(this);
        rv.getRight_button().setVisibility(View.VISIBLE);
        rv.divider.setOnClickListener(new AdvertisementCloseListener(this));
        rv.getRight_button().setOnClickListener(new AdvertisementRefreshListener(this));
        rv.getLeft_button().setOnClickListener(new AdvertisementReloadListener(this));
        return rv;
    }

    /**
     * s双录转双单，url传入签名
     * @return 签名后的url
     */
    public String buildQueryString() {
        // Falls back to -1 when no user id is available, so the digest and the userID parameter
        // still get a value.
        String userName = SessionFacade.getUserID();
        if (StringUtil.isEmpty(userName)) {
            userName = "-1";
        }
        String siteCode = SiteCodeResolver.getSiteCode();
        String platform = "1";// 平台
        Date timestamp = new Date();// 时间戳
        String uTimestamp = DateUtil.formatDate(timestamp);
        String jti = AppPreferences.getInstance().getLoginTime();
        String versionNumber = AppInfoUtils.getVersionName(BaseApplication.context);
        String saltkey = AppPreferences.getInstance().getSaltKey();
        String verifyCode = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        // The MD5 input is the parts joined with no separators in this order: user, site code,
        // platform, version, timestamp, salt key, configured key. Changing the order or the format
        // of any part changes pkey. The salt and the configured key go only into the digest, while
        // ltime is sent but not hashed.
        String pkey = Md5Util.md5Utf8(userName + siteCode + platform + versionNumber + uTimestamp + saltkey + verifyCode);
        StringBuilder queryString = new StringBuilder();
        // Result shape: ?ltime=…&pkey=…&platformSource=1&time=…&userID=…&version=…, with the same
        // uTimestamp string used both in the digest and as time. Values are appended as they are,
        // with no URL encoding.
        queryString.append("?").append("ltime=");
        queryString.append(jti);
        queryString.append("&").append("pkey=");
        queryString.append(pkey);
        queryString.append("&").append("platformSource=");
        queryString.append(platform);
        queryString.append("&").append("time=");
        queryString.append(uTimestamp);
        queryString.append("&").append("userID=");
        queryString.append(userName);
        queryString.append("&").append("version=");
        queryString.append(versionNumber);
        return queryString.toString();
    }

    /**
     * When signed in, this opens cls with the extra from=homeRecommentFragment; otherwise it
     * starts login. In both cases this screen finishes right after.
     */
    final void openIfLoggedIn(Class cls) {
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(AdvertisementH5Activity.this, cls);
            intent.putExtra("from", "homeRecommentFragment");
            startActivity(intent);
        } else {
            LoginUtils.startLogin(AdvertisementH5Activity.this);
        }
        finish();
    }

    final void goBackOrFinish() {
        // Back steps through the web view's history first and only closes the screen once there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    final void sharePage() {
        // There is nothing to share until webUrl has stored a non-empty URL. The shared message
        // uses the page's current title and empty content.
        if (h5Url == null || h5Url.length() == 0) {
            return;
        }
        ShareMessage message = new ShareMessage();
        message.setContent("");
        message.setTitle(webView.getTitle());
        message.setUrl(h5Url);
        ShareHelper.dispatchShare(this, message, "share_web");
    }

    protected String webUrl() {
        // Precondition: the intent must carry h5Url. getStringExtra returns null when the extra is
        // absent, and the contains call below would then throw.
        h5Url = this.getIntent().getStringExtra("h5Url");
        String curl = ConfigManager.getInstance().getProperties().getProperty("courseapi");
        // For example, with courseapi set to a base B, any URL containing
        // B/mobilewap/wap/school/doubleDan/activity.shtm gets the query appended; other URLs are
        // returned unchanged.
        if (h5Url.contains(curl + "/mobilewap/wap/school/doubleDan/activity.shtm")) {// 若是双录转双单的页面则需要拼接签名
            h5Url = h5Url + buildQueryString();
        }
        return h5Url;
    }
}

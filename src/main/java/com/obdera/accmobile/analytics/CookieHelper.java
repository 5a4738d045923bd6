/*
 * Manages the cookies of the X5 CookieManager for the app's web pages. syncCookies reads the
 * cookies for m.site.example. Only when they hold a cart or selected-course entry does it wipe
 * every cookie, set an appsid cookie on the lawapi host and, for a signed-in user, load login and
 * course-cookie URLs in newly created X5WebViews. logoutAll loads the logout page and the course
 * clear-cookie URL the same way. All URLs are built from the ConfigManager properties lawapi and
 * courseapi.
 */
package com.obdera.accmobile.analytics;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.widget.X5WebView;
import com.tencent.smtt.sdk.CookieManager;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * 同步Cookie的工具类
 */
public class CookieHelper {

    /**
     * 获取cookie
     * @return
     */
    public static String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Returns an empty string only when there is no CookieManager; otherwise it returns what
        // getCookie gives, which callers test with EmptyChecker.
        return cookieManager != null ? cookieManager.getCookie(url) : "";
    }
 /**
     * 清空Cookie
     * */
    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookie acceptance is switched on before the store is emptied, and flush() persists the
        // emptied store.
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.flush();
    }

    /**
     * 同步cookie
     * 1、清空webview的cookie；
     * 2、同步会员的cookie；
     * 3、同步课程中购物车和selectCourse的cookie；
     * @param context
     */
    public static void syncCookies(Context context) {
        String cookies = CookieHelper.getCookie("m.site.example");
        // With no cookies stored for the site there is nothing to reset.
        if (EmptyChecker.isEmpty(cookies)) {
            return;
        }
        boolean hasCart = cookies.contains("buy_book_list=");
        boolean hasSelect = cookies.contains("select_course_list=");
        // Example: a string containing buy_book_list= triggers the reset even without
        // select_course_list=, and a string with neither leaves every cookie in place. Clearing
        // has to come before setAppSidCookie, because clearCookies removes every cookie.
        if (hasCart || hasSelect) {
            CookieHelper.clearCookies();
            setAppSidCookie();
            if(SessionFacade.isSignedIn()) {
                CookieHelper.syncLoginState(context);
            }
        }
    }
    /**
     * 设置app的相关的的cookie信息 sid
     */
    public static void setAppSidCookie() {
        try {
            // Only the host of the lawapi URL is used as the cookie domain; a malformed URL
            // throws, the exception is caught, and no appsid is set.
            String api = ConfigManager.getInstance().getConfigProperty("lawapi");
            URL url = new URL(api);
            String host = url.getHost();
            CookieManager cookieManager = CookieManager.getInstance();
            String codeId = AppInfoUtils.getAppSid(BaseVolleyApplication.context);
            cookieManager.setCookie(host, "appsid=" + codeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置登录的cookie
     * */
    public static void syncLoginState(Context context) {
        // Both steps build WebViews from the Context, so a null context makes the call do nothing.
        if (context != null) {
            loadLoginDispose(context);
            addCourseCookie(context);
        }
    }

    /**
     * 退出登陆
     * @param context
     * */
    public static void logoutAll(Context context) {
        if (context != null) {
            loadLogoutPage(context);
            clearCourseCookie(context);
        }
    }

    /**
     * 自动登录用户
     */
    private static void loadLoginDispose(Context context) {
        final X5WebView webView = new X5WebView(context);
        String urlString = ConfigManager.getInstance().getConfigProperty("lawapi") +
                           "/m_member/member/loginDispose.shtm";
        StringBuilder builder = new StringBuilder(urlString);
        // Only the user name is URL-encoded; ssouid and sid are appended as they are.
        builder.append("?username=");
        builder.append(Uri.encode(SessionFacade.getUserName()));
        builder.append("&ssouid=");
        builder.append(SessionFacade.getSsoUid());
        builder.append("&sid=");
        builder.append(SessionFacade.getSid());
        builder.append("&gotoURL=http://m.site.example/");

        webView.setWebViewClient(new ShareWebViewClient());
        try {
            // loadUrl only starts the load, so RELOAD_WEBVIEW is posted before the login page has
            // finished loading.
            webView.loadUrl(builder.toString());
            Log.d("X5WebView", "setMCookie: ");
            EventBus.getDefault().post("RELOAD_WEBVIEW", "RELOAD_WEBVIEW");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动退出用户
     */
    private static void loadLogoutPage(Context context) {
        final X5WebView webView = new X5WebView(context);
        String logoutURL = ConfigManager.getInstance().getConfigProperty("lawapi") + "/m_member/mycenter/logout.shtm";

        webView.setWebViewClient(new CookieWebViewClient2());
        try {
            webView.loadUrl(logoutURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步课程cookie
     */
    private static void addCourseCookie(Context context) {
        String url = ConfigManager.getInstance().getConfigProperty("courseapi")
                     + ConfigManager.getInstance().getConfigProperty("ADD_COOKIE");
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("sid", SessionFacade.getSid());
        cookieMap.put("ssouid", SessionFacade.getSsoUid());
        cookieMap.put("username", SessionFacade.getUserName());
        // The URL is the courseapi base plus the ADD_COOKIE path, with sid, ssouid and username
        // added by StringUtils.appendParams.
        String resultUrl = StringUtils.appendParams(url, cookieMap);
        X5WebView webView = new X5WebView(context);
        webView.setWebViewClient(new BlankWebViewClient());
        webView.loadUrl(resultUrl);
    }

    /**
     * 清除课程 cookie
     */
    private static void clearCourseCookie(Context context) {
        // Built like the URL in addCourseCookie, from courseapi plus the CLEAR_COOKIE path, but
        // loaded without session parameters.
        String logoutURL = ConfigManager.getInstance().getConfigProperty("courseapi")
                + ConfigManager.getInstance().getConfigProperty("CLEAR_COOKIE");

        X5WebView webView = new X5WebView(context);
        webView.setWebViewClient(new ClearCookieWebViewClient());
        try {
            webView.loadUrl(logoutURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

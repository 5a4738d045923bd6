/*
 * Hosts the profile-editing web page on top of X5JSNewWebActivity. It supplies the title bar, the
 * JS interface name "and", a chrome client, a bridge object and a signed page URL. onCreate styles
 * the status bar with ImmersionBar, which onDestroy releases.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.RegionService;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PersonalWebActivity extends X5JSNewWebActivity
{

    @Override
    public TitleBar getTitleBar()
    {
        return new TitleBarView(this);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected String getJsInterfaceName()
    {
        return "and";
    }


    @Override
    protected void setupWebSettings()
    {
        webView.setWebChromeClient(new PersonalWebChromeClient(this));
    }

    @Override
    protected void initViews()
    {
        // The bridge wraps the current webView, so webView must already exist when initViews runs.
        jsInterface = new PersonalWebBridge(this, webView);
    }

    @Override
    protected String getTitleText() {
        return "修改个人资料";
    }

    @Override
    protected String getUrl() {
        if (webView != null) {
            // A second JS object is registered under "JavaScriptInterface" each time the URL is
            // requested, but only when webView already exists.
            webView.addJavascriptInterface(new PersonalWebViewClient(PersonalWebActivity.this, webView), "JavaScriptInterface");
        }
        // The user id is looked up by uid and area id, so it depends on both PageExtra values
        // being set.
        String userId = RegionService.getUserId(PageExtra.getUid(), PageExtra.getAreaId());
        String time = DateUtil.formatTime(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        Map<String, String> map = new HashMap<>();
        // The key hashes a fixed prefix, userId, version, the platform source "1" and the time, in
        // that order. These match the values sent as parameters, so changing any parameter means
        // changing this string too.
        String pkey = Md5Util.md5("YOUR_PKEY_SALT" + userId + version + "1" + time);
        map.put("pkey", pkey);
        map.put("userId", userId);
        map.put("platformSource", "1");
        map.put("time", time);
        map.put("version", version);
        String url = StringUtils.buildUrl("https://api.example/m/AppUserInfo/Index", map);
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this) .transparentStatusBar().statusBarColor(R.color.white) .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true,0.1f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy(); //必须调用该方法，防止内存泄漏
    }
}

/*
 * Opens a course's arrangement web page in the app's X5 web activity, passing a signed query built
 * from the current user and the ware id from the Intent. onSetView fills jsParams through
 * putJsParam and builds signedUrl from them, and webUrl then returns that value, so webUrl yields
 * null until onSetView has run.
 */
package com.obdera.accmobile.newliving.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.widget.CommonTitleBar;
import com.obdera.accmobile.ebook.util.Md5Util;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.util.UrlUtil;
import com.obdera.web.X5JSWebActivity;
import com.obdera.web.jsbridge.BaseJSInterface;

import java.util.HashMap;

public class NewLiveClassArrangeH5Activity extends X5JSWebActivity {
    private String signedUrl;
    private CommonTitleBar titleBar;
    private HashMap<String, String> jsParams;
    private String courseArrangementUrl = "http://m.school.example/api/live/courseArrangement.shtm";


    @Override
    protected String setTitle() {
        // The title comes from the CommonTitleBar created in createTitleBar instead.
        return null;
    }


    @Override
    public TitleBar createTitleBar() {
        titleBar = new CommonTitleBar(this);
        titleBar.getTitle_text().setText("课程安排");
        return titleBar;
    }

    @Override
    protected String webUrl() {
        return signedUrl;
    }

    /**
     * JS接口的定义名字
     */
    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }


    /**
     * 拼接带签名参数的课程安排页地址
     */
    @Override
    protected void onSetView() {
        String wareId = getIntent().getStringExtra("wareid");
        // The current time in milliseconds as text; the same value goes into the hash and into the
        // time parameter.
        String time = String.valueOf(System.currentTimeMillis());
        // The key is the MD5 of the user id, a fixed string, the ware id and the time,
        // concatenated in that order, so changing any one part or the order yields a different
        // key.
        String key = Md5Util.md5(UserSession.getUserId() + "YOUR_SIGN_SALT" + wareId + time);
        putJsParam("key", key);
        putJsParam("time", time);
        putJsParam("userid", UserSession.getUserId());
        putJsParam("wareid", wareId);
        signedUrl = UrlUtil.buildUrl(courseArrangementUrl, jsParams);
        // titleBar is set in createTitleBar, which must have run before this line.
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
    }

    @Override
    protected void setJSFunction() {
        initJsInterface();
    }

    private void initJsInterface() {
        // An anonymous BaseJSInterface with no overrides, so the page gets only the base
        // behaviour.
        jsInterface = new BaseJSInterface(webView) {

        };
    }

    public static void start(Context context, String wareId) {
        Intent intent = new Intent(context, NewLiveClassArrangeH5Activity.class);
        intent.putExtra("wareid", wareId);
        context.startActivity(intent);
    }

    /**
     * 保存地址参数，已有同名参数时覆盖
     */
    public void putJsParam(String key, String value) {
        // Creates the map on first use, and a repeated key ends up holding the last value; any
        // exception is printed and not rethrown.
        try {
            if (jsParams == null) {
                jsParams = new HashMap<>();
            }
            if (jsParams.containsKey(key)) {
                jsParams.remove(key);
            }
            jsParams.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

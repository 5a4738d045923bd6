/*
 * Opens a course arrangement page in a web view, passing a signed query string. launch sends the
 * ware id as an extra. onSetView builds the URL from it, and webUrl hands that URL to the base
 * activity. setJSFunction installs ArrangeWebViewClient as the script bridge.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.ebook.utils.EncryptUtils;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

import java.util.HashMap;

/**
 * 直播安排
 */
public class NewLiveClassArrangeH5Activity extends X5JSWebActivity {
    public static void launch(Context contxt, String wareId) {
        Intent intent = new Intent(contxt, NewLiveClassArrangeH5Activity.class);
        intent.putExtra("wareid", wareId);
        contxt.startActivity(intent);
    }

    private void initJsBridge() {
        jsInterface = new ArrangeWebViewClient(this, webView);
    }

    private TitleBarView titleBarView;
    private HashMap<String, String> params;
    private String arrangeUrl = "https://m.courses.example/api/live/courseArrangement.shtm";
    private String loadedUrl;

    /**
     * Creates the map on first use and replaces any earlier value for the key.
     */
    public void putParam(String key, String value) {
        try {
            if (params == null) {
                params = new HashMap<>();
            }
            params.remove(key);
            params.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        titleBarView.getTitle_text().setText("课程安排");
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {

        Intent ii = getIntent();
        String wareId = ii.getStringExtra("wareid");
        // The signature is EncryptUtils.encrypt of the org name, a fixed string, the ware id and
        // the millisecond timestamp, joined in that order. The same timestamp is also sent as
        // time.
        String time = String.valueOf(System.currentTimeMillis());
        String userId = SessionFacade.getOrgName();
        String temp = userId + "SIGN_SALT_PLACEHOLDER" + wareId + time;
        String keysign = EncryptUtils.encrypt(temp);
        putParam("key", keysign);
        putParam("time", time);
        putParam("userid", SessionFacade.getOrgName());
        putParam("wareid", wareId);
        loadedUrl = StringUtils.buildUrl(arrangeUrl, params);
        // Uses titleBarView from createTitleBar, so the title bar must exist before this runs.
        // webUrl returns null until this method has run.
        titleBarView.getLeft_button().setOnClickListener(new ArrangeBackListener(this));
    }

    @Override
    protected void setJSFunction() {
        initJsBridge();
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        return loadedUrl;
    }
}

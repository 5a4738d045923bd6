/*
 * Shows answer results in a web page. start() packs a page URL and a subject id into the intent,
 * and onSetView reads them back. onSetView then adds the session org name as uid and the subject
 * id as edusubjectID, and stores the final address in resultUrl, which webUrl returns.
 * setJSFunction installs an AnswerResultWebClient, jsFunction returns the name
 * JavaScriptInterface, and the title bar's left button finishes the activity.
 */
package com.obdera.accmobile.newexam.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.X5JSWebActivity;

import java.util.HashMap;

public class AnswerResultActivity extends X5JSWebActivity {
    /**
     * 请求Url
     */
    private String resultUrl;
    private String pageUrl;
    private TitleBarView resultTitleBar;
    private String eduSubjectId;
    private HashMap<String, String> extraParams;

    /**
     * The extra keys url and edusubjectID must match the keys that onSetView reads.
     */
    public static void start(Context context, String url, String edusubjectID) {
        Intent intent = new Intent(context, AnswerResultActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("edusubjectID", edusubjectID);
        context.startActivity(intent);
    }

    private void initWebClient() {
        jsInterface = new AnswerResultWebClient(this, webView);
    }

    /**
     * 往url里面添加参数
     *
     * @param key
     * @param value
     */
    public void putParam(String key, String value) {
        try {
            // The map is created on first use, so extraParams stays null until a parameter is put.
            // A later put for the same key replaces the earlier value, and if anything throws, the
            // entry is only logged.
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            extraParams.remove(key);
            extraParams.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public com.obdera.baseui.activity.views.TitleBar createTitleBar() {
        resultTitleBar = new TitleBarView(this);
        return resultTitleBar;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        eduSubjectId = getIntent().getStringExtra("edusubjectID");
        pageUrl = getIntent().getStringExtra("url");
        // An address that already has a query gets the two parameters appended as text, so
        // page?a=1 becomes page?a=1&uid=<org>&edusubjectID=<id>. A missing subject extra is
        // appended as the text null. An address without a query hands both values to
        // StringUtils.buildUrl through extraParams.
        if (pageUrl.contains("?")) {
            resultUrl = pageUrl + "&uid=" + SessionFacade.getOrgName() + "&edusubjectID="+eduSubjectId;
        } else {
            putParam("uid", SessionFacade.getOrgName());
            putParam("edusubjectID", eduSubjectId);
            resultUrl = StringUtils.buildUrl(pageUrl, extraParams);
        }
        // resultTitleBar is only assigned in createTitleBar, so that method must have run before
        // this line.
        resultTitleBar.getLeft_button().setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void setJSFunction() {
        initWebClient();
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        return resultUrl;
    }
}

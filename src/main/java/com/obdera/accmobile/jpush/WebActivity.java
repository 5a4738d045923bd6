package com.obdera.accmobile.jpush;

import android.content.Intent;
import android.util.Log;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class WebActivity extends X5JSWebActivity {

    String url = "";

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected void onSetView() {

        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("Url");
            Log.v("jpush", "web url is " + url);
        }
    }

    @Override
    protected String webUrl() {
        return url;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new WebActivityClient(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }

}

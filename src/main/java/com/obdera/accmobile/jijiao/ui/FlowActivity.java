/*
 * Web screen showing the study process page for the current area, built on X5JSWebActivity.
 * Through overrides it supplies the title, the page URL with the area id from PageExtra, the
 * JavaScript interface name and object, and a FlowChromeClient. On create the status bar is made
 * transparent with dark icons, and its ImmersionBar state is destroyed again in onDestroy.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;
import com.gyf.barlibrary.ImmersionBar;

public class FlowActivity extends X5JSWebActivity {
    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured after super.onCreate, so the base activity's own setup has already run. The
        // statusBarDarkFont alpha of 0.1 only matters on devices that cannot darken the icons.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.TRANSPARENT)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.1f)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state kept for this activity after the base class has torn
        // down.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected String setTitle() {
        return "学习流程";
    }

    @Override
    protected void onSetView() {
        webView.setWebChromeClient(new FlowChromeClient(this));
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new FlowWebViewClient(this, webView);
    }

    @Override
    protected String webUrl() {
        // The area id is read on each call and appended without encoding as the areaId query
        // value.
        return "https://study.example/m/AppPage/AreaStudyProcess?areaId=" + PageExtra.getAreaId();
    }

}

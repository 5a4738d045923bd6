/*
 * Opens a given URL in the web activity under a given title. start passes url and title as extras,
 * onSetView reads them into fields, and webUrl and setTitle return them to the base class. The
 * title bar's divider view acts as the back control, and a CourseCommonWebViewClient is set as the
 * Java–JavaScript bridge under the name JavaScriptInterface.
 */
package com.obdera.accmobile.course.ui;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

/**
 * 通用web界面
 */

public class CourseCommonWebActivity extends X5JSWebActivity {

    /**
     * Both stay null until onSetView reads the extras.
     */
    public String url;
    public String title;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CourseCommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        final TitleWithDividerView titleWithDividerView = new TitleWithDividerView(this);
        titleWithDividerView.divider.setOnClickListener(new CourseWebBackClickListener(this));
        return titleWithDividerView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";  // js 对应 Java 方法name
    }

    @Override
    protected String webUrl() {
        return this.url;
    }

    @Override
    protected String setTitle() {
        return title;
    }

    @Override
    protected void onSetView() {

        url = getIntent().getStringExtra("url");  // 接收url参数
        title = getIntent().getStringExtra("title") ;
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new CourseCommonWebViewClient(this, webView);  // java 与js互相调用类对象
    }

}

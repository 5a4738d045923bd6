/*
 * Shows a course web page from the url extra, with a floating chat button over the web view.
 * onSetView reads the url that webUrl later returns and adds the button to the web view's parent.
 * The title bar's divider and left button get their own listeners, and setJSFunction installs
 * CourseFreeWebViewClient as the script interface under the name from jsFunction.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.UiUtil;
import com.obdera.web.X5JSWebActivity;

public class CoureFreeWebActivity extends X5JSWebActivity {
    private String courseUrl;

    @Override
    public TitleBar createTitleBar() {
        TitleWithDividerView titleBar = new TitleWithDividerView(this);
        titleBar.divider.setOnClickListener(new CourseFreeWebCloseListener(this));
        titleBar.getLeft_button().setOnClickListener(new CourseFreeWebClickListener(this));
        return titleBar;
    }

    /**
     * Starts nothing for a url that StringUtils.isNotEmpty rejects.
     */
    public static void openCourseUrl(Context context, String url) {
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(context, CoureFreeWebActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    @Override
    protected String webUrl() {
        return courseUrl;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        // webUrl returns null until this has run.
        courseUrl = getIntent().getStringExtra("url");
        ImageView chatImg = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = UiUtil.dpToPx(70);
        chatImg.setLayoutParams(layoutParams);
        chatImg.setImageResource(R.drawable.ic_free_course_chat);
        // The cast requires the web view's parent to be a RelativeLayout, which the alignment
        // rules above rely on. The button sits at the left edge, 70 dp above the bottom.
        RelativeLayout parent = (RelativeLayout) webView.getParent();
        parent.addView(chatImg);
        chatImg.setOnClickListener(new CourseFreeWebChatListener(this));
    }

    /**
     * 网页能后退则后退，否则关闭页面
     */
    final void goBackOrFinish() {
        // Steps back through the page history first, so the page only finishes once no earlier
        // page is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new CourseFreeWebViewClient(this, webView);
    }
}

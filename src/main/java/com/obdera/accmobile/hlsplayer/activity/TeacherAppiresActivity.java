/*
 * Shows the teacher evaluation web page on the X5JSWebActivity base. The page address is built
 * from RequestType.EVALUATE_TEACHER with the coursewareID extra. AppiresWebViewClient is bound as
 * the page's JavaScriptInterface object, and AppiresUrlInterceptor is registered for URL loading.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.web.X5JSWebActivity;

public class TeacherAppiresActivity extends X5JSWebActivity {

    String coursewareId = "";

    @Override
    protected void onSetView() {
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getTitle_text().setText("教师评价");
        coursewareId = getIntent().getStringExtra("coursewareID");
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected String setTitle() {
        return "教师评价";
    }

    @Override
    protected String webUrl() {
        // coursewareId comes from onSetView; it is "" until then, and null if the extra is absent.
        RequestType.EVALUATE_TEACHER.addParam("coursewareID", coursewareId);
        return new CourseRequest().buildUrl(RequestType.EVALUATE_TEACHER);
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new AppiresWebViewClient(this, webView);
    }

    @Override
    public TitleBar createTitleBar() {
        setShouldOverrideUrlLoadingInterface(new AppiresUrlInterceptor(this));
        return new TitleBarView(this);
    }


}

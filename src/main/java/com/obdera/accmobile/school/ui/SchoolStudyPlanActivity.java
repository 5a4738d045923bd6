/*
 * Web screen for the study plan page. It supplies the title bar view, the title text, the
 * JavaScript interface name and the bridge object. It also builds the page URL from the
 * SCHOOL_STUDY_PLAN request type. These overrides feed the X5 web base activity.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.web.X5JSWebActivity;

public class SchoolStudyPlanActivity extends X5JSWebActivity {

    @Override
    public TitleBar createTitleBar() {
        return new TitleBarView(this);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void onSetView() {
        titleBar.getTitle_text().setText("学习计划");
    }

    @Override
    protected void setJSFunction() {
        // The bridge wraps this screen's webView and keeps the activity.
        jsInterface = new SchoolStudyPlanWebClient(this, webView);
    }

    @Override
    protected String setTitle() {
        return "学习计划";
    }

    @Override
    protected String webUrl() {
        RequestType requestType = SchoolApi.SCHOOL_STUDY_PLAN;
        // type is "2" when SessionFacade reports a bound phone and "1" otherwise, and it is set
        // before getUrl builds the address.
        requestType.addParam("type", SessionFacade.isPhoneBound() ? "2" : "1");
        String url = SchoolUrlFactory.getInstance().getUrl(requestType);
        // Logs the full built URL at debug level under the "web" tag.
        Logger.debug("web", url);
        return url;
    }
}

/*
 * JavaScript bridge for the study plan web view that holds its activity and otherwise keeps
 * JsBridge's behaviour unchanged.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

final class SchoolStudyPlanWebClient extends JsBridge {
    final SchoolStudyPlanActivity activity;

    SchoolStudyPlanWebClient(SchoolStudyPlanActivity activity, X5WebView webView) {
        super(webView);
        this.activity = activity;
    }
}

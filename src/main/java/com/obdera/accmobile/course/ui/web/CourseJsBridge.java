/*
 * Exposes two page-callable methods for CourseWebFragment's page: jumpCourseClass hands the page's
 * course JSON to openCourse, and jumpSearchCourse opens the search screen.
 */
package com.obdera.accmobile.course.ui.web;

import android.webkit.JavascriptInterface;

import com.obdera.framework.log.Logger;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5WebView;

/**
 * 课程列表
 */
class CourseJsBridge extends JsBridge {

    final CourseWebFragment fragment;

    CourseJsBridge(CourseWebFragment fragment, X5WebView webView) {
        super(webView);
        this.fragment = fragment;
    }

    /**
     * 进入课程
     */
    @JavascriptInterface
    public void jumpCourseClass(String auditionCourseId) {
        // Despite its name the argument is the JSON string that
        // CourseWebFragment.parseAuditionCourse expects.
        Logger.debug("AllCourseFragment", auditionCourseId);
        fragment.openCourse(auditionCourseId);
    }

    @JavascriptInterface
    public void jumpSearchCourse() {
        Logger.debug("AllCourseFragment", "跳转搜索");
        fragment.openSearchPage();
    }
}

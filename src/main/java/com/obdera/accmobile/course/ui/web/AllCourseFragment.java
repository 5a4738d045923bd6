/*
 * Hosts a web page in an X5 progress web view and picks its URL from the fragment arguments. It
 * loads a subscribed-course list for a major when opened from the home screen's free-course entry,
 * a search page when opened for search, and the all-course page otherwise. initData sets the
 * layout, registers with the default EventBus, resolves the URL, builds the web view and its
 * JavaScript bridge, then loads the page. That order matters because loadUrlIntoWebView reads both
 * url and jsInterface. AllCourseJsBridge writes courseEduId and url back into this fragment and
 * reloads it, and an "ALL_COURSE" event either reloads the page or only reports that the refresh
 * ended.
 */
package com.obdera.accmobile.course.ui.web;

import android.content.Intent;
import android.os.Bundle;

import com.obdera.accmobile.R;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.accmobile.analytics.RefreshEvent;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.ui.AllCourseWebActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.TextTitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.fragment.BaseFragment;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 全部课程/免费课程/搜索结果页面
 */
public class AllCourseFragment extends BaseFragment {

    /**
     * Wrapper widget; the inner web view that loads pages and carries the bridge is its webView
     * field.
     */
    private X5ProgressWebView webView;

    /**
     * Exposed to page scripts under the name "JavaScriptInterface"; it stays null until
     * initWebView runs.
     */
    public JsBridge jsInterface;

    /**
     * Package-private so AllCourseJsBridge can replace it before calling loadUrlIntoWebView.
     */
    String url;

    private String from;

    /**
     * Set from the current major or from the page's area choice; while it is non-empty,
     * updateAllCourse does not reload the page.
     */
    String courseEduId;

    /**
     * Holds whichever request object the last URL builder configured.
     */
    private RequestType request;

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    @Override
    public LoadingIndicator createErrorView() {
        return null;
    }

    @Override
    public TextTitleBar createLoadingView() {
        return null;
    }

    /**
     * Fills both parameters on COURSE_SUBSCRIB_COURSE and lets CourseUrlFactory turn it into a
     * URL; the first load passes "" for selectedArea, and an area change from the page passes "1".
     */
    final String fetchCourseList(String courseEduId, String selectedArea) {
        request = CourseRequestType.COURSE_SUBSCRIB_COURSE;
        request.addParam("courseEduID", courseEduId);
        request.addParam("selectedArea", selectedArea);
        return CourseUrlFactory.getInstance().buildUrl(request);
    }

    private void initWebView() {
        webView = (X5ProgressWebView) findView(R.id.web_view);
        // The bridge gets this fragment so its callbacks can reach openSearchPage, url and
        // courseEduId.
        jsInterface = new AllCourseJsBridge(this, webView.webView);
    }

    private String buildAllCourseRequest() {
        request = CourseRequestType.COURSE_ALL_COURSE;
        request.addParam("edusubjectID", "");
        return CourseUrlFactory.getInstance().buildUrl(request);
    }

    private String buildSearchRequest() {
        request = CourseRequestType.Audition_SEARCH;
        // The search URL carries the device id read through AppInfoUtils.
        request.addParam("deviceID", AppInfoUtils.getDeviceId(getActivity()));
        return CourseUrlFactory.getInstance().buildUrl(request);
    }

    /**
     * Example: from="HomeMainFragment", source="freeCourse" and a Major present gives the
     * subscribed list for that major; from="search" gives the search page; from="HomeMainFragment"
     * with any other source, or no arguments at all, gives the all-course page.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
            String source = arguments.getString("source");
            Major currentMajor = (Major) arguments.getSerializable("currentMajor");

            if (!StringUtils.isEmpty(from) && "HomeMainFragment".equals(from) &&
                    "freeCourse".equals(source) && currentMajor != null) {
                this.courseEduId = currentMajor.getId();
                // Because courseEduId is set here, later ALL_COURSE events post refresh_end
                // without reloading.
                url = fetchCourseList(courseEduId, "");
            } else if (!StringUtils.isEmpty(from) && "search".equals(from)) {
                url = buildSearchRequest();
            } else {
                url = buildAllCourseRequest();
            }
        } else {
            url = buildAllCourseRequest();
        }
    }


    private void setUpListeners() {
    }

    /**
     * Adds the bridge again before each load; initData, the bridge's area change and
     * updateAllCourse all end here.
     */
    final void loadUrlIntoWebView() {
        webView.webView.addJavascriptInterface(jsInterface, "JavaScriptInterface");
        webView.webView.loadUrl(url);
    }

    final void openSearchPage() {
        // The "from" extra matches the "search" value that loadArguments checks for.
        Intent intent = new Intent(new Intent(getActivity(), AllCourseWebActivity.class));
        intent.putExtra("from", "search");
        getActivity().startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_web_new);
        // Registered here and unregistered in onDestroyView, so updateAllCourse receives events
        // only between those two points.
        EventBus.getDefault().register(this);
        loadArguments();
        initWebView();
        setUpListeners();
        loadUrlIntoWebView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // webView stays null if initWebView never ran.
        if (webView != null) {
            webView.webView.destroy();
        }
        Logger.info(TAG, "销毁");
        EventBus.getDefault().unregister(this);
    }

    /**
     * The int status is not read; both branches post a RefreshEvent valued "refresh_end" under the
     * "refresh_end" tag, so a listener waiting for it hears back whether or not the page was
     * reloaded.
     */
    @Subscriber(tag = "ALL_COURSE")
    private void updateAllCourse(int status) {
        if (courseEduId != null && courseEduId.length() != 0) {
            RefreshEvent event = new RefreshEvent();
            event.setValue("refresh_end");
            EventBus.getDefault().post(event, "refresh_end");
        } else {
            // Falls back to the all-course URL if no URL was resolved yet.
            if (url == null || url.length() == 0) {
                url = buildAllCourseRequest();
            }
            loadUrlIntoWebView();
            Logger.error("AllCourseFragment", "### update view ");
            RefreshEvent event = new RefreshEvent();
            event.setValue("refresh_end");
            EventBus.getDefault().post(event, "refresh_end");
        }
    }
}

/*
 * Resolves a page URL from the fragment arguments, loads it with a CourseJsBridge exposed as
 * "JavaScriptInterface", and turns the page's course-open calls into native navigation. initData
 * sets the layout, registers with the default EventBus, resolves the URL, creates the web view and
 * bridge, then loads the page. openCourse parses the JSON the page sends into an AuditionCourse,
 * maps that to a CourseSubject and passes its fields to CourseNavigator.openCourseDetail. A
 * "login_success" event reloads the current URL, and releasePage destroys the web view and
 * unregisters from EventBus.
 */
package com.obdera.accmobile.course.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.accmobile.course.entity.AuditionCourse;
import com.obdera.accmobile.course.entity.Major;
import com.obdera.accmobile.course.ui.CourseWebActivity;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.fragment.BaseWebFragment;
import com.obdera.framework.log.Logger;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.StringUtils;
import com.obdera.web.bridge.JsBridge;
import com.obdera.web.widget.X5ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CourseWebFragment extends BaseWebFragment {

    private X5ProgressWebView webView;

    public JsBridge jsInterface;

    private String url;

    private String from;

    private RequestType request;

    @Override
    public TitleBar createTitleBar() {
        return null;
    }

    /**
     * Maps courseID to topicid and majorID to courseEduID; the subject name is mobileTitle when
     * that is non-null, else eduSubjectName.
     */
    private CourseSubject toCourseSubject(AuditionCourse auditionCourse) {
        CourseSubject courseSubject = new CourseSubject();
        courseSubject.setTopicid(auditionCourse.getCourseID());
        courseSubject.setBoardID(auditionCourse.getBoardID());
        courseSubject.setEduSubjectID(auditionCourse.getEduSubjectID());
        courseSubject.setCourseEduID(auditionCourse.getMajorID());
        courseSubject.setEduSubjectName(
                auditionCourse.getMobileTitle() == null ? auditionCourse.getEduSubjectName() :
                        auditionCourse.getMobileTitle());
        return courseSubject;
    }

    /**
     * Missing keys become ""; if the string is not valid JSON the constructor throws before any
     * setter runs, so an AuditionCourse with no fields set is returned after logging.
     */
    private AuditionCourse parseAuditionCourse(String json) {
        AuditionCourse auditionCourse = new AuditionCourse();
        try {
            JSONObject jsonObject = new JSONObject(json);
            auditionCourse.setCourseID(jsonObject.optString("courseID", ""));
            auditionCourse.setBoardID(jsonObject.optString("boardID", ""));
            auditionCourse.setMobileTitle(jsonObject.optString("mobileTitle", ""));
            auditionCourse.setMajorID(jsonObject.optString("majorID", ""));
            auditionCourse.setEduSubjectID(jsonObject.optString("eduSubjectID", ""));
            auditionCourse.setEduSubjectName(jsonObject.optString("eduSubjectName", ""));
            auditionCourse.setSubjectSeqence(jsonObject.optString("subjectSeqence", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return auditionCourse;
    }

    /**
     * 进入课程
     */
    final void openCourse(String jsonString) {
        AuditionCourse auditionCourse = parseAuditionCourse(jsonString);
        CourseSubject courseSubject = toCourseSubject(auditionCourse);
        // Only the subject id, name, board id and course-edu id come from the page; the other
        // arguments are fixed.
        CourseNavigator.openCourseDetail(getActivity(), courseSubject.getEduSubjectID(), courseSubject.getEduSubjectName(), courseSubject.getBoardID(), "", courseSubject.getCourseEduID(), "", false, "", "");
    }

    private void initWebView() {
        webView = (X5ProgressWebView) findView(R.id.web_view);
        jsInterface = new CourseJsBridge(this, webView.webView);
    }

    /**
     * Example: from "HomeMainFragment" with source "freeCourse" and a Major builds the
     * subscribed-course URL; the same origin with another source uses the "columnUrl" argument.
     * freeCourse without a Major, or any other non-empty from, leaves url unset. An empty from or
     * no arguments builds the all-course URL.
     */
    private void resolveUrl() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            from = arguments.getString("from");
            String source = arguments.getString("source");
            Major currentMajor = (Major) arguments.getSerializable("currentMajor");
            if (!StringUtils.isEmpty(from)) {
                if ("HomeMainFragment".equals(from)) {
                    if ("freeCourse".equals(source)) {
                        if (currentMajor != null) {
                            request = CourseRequestType.COURSE_SUBSCRIB_COURSE;
                            request.addParam("courseEduID", currentMajor.getId());
                            url = CourseUrlFactory.getInstance().buildUrl(request);
                        }
                    } else {
                        url = arguments.getString("columnUrl");
                    }
                }
            } else {
                request = CourseRequestType.COURSE_ALL_COURSE;
                request.addParam("edusubjectID", "");
                url = CourseUrlFactory.getInstance().buildUrl(request);
            }
        } else {
            request = CourseRequestType.COURSE_ALL_COURSE;
            request.addParam("edusubjectID", "");
            url = CourseUrlFactory.getInstance().buildUrl(request);
        }
    }

    private void setUpListeners() {
    }

    /**
     * The bridge is added before loadUrl so the page's scripts can call it.
     */
    private void loadPage() {
        webView.webView.addJavascriptInterface(jsInterface, "JavaScriptInterface");
        webView.webView.loadUrl(url);
    }

    final void openSearchPage() {
        Intent intent = new Intent(new Intent(getActivity(), CourseWebActivity.class));
        intent.putExtra("from", "search");
        getActivity().startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_web_new);
        // Registered here and unregistered in releasePage.
        EventBus.getDefault().register(this);
        resolveUrl();
        initWebView();
        setUpListeners();
        loadPage();
    }

    @Override
    protected void releasePage() {
        super.releasePage();
        // webView is null if initWebView never ran.
        if (webView != null) {
            webView.webView.destroy();
        }
        Logger.info(TAG, "销毁");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onPageStateChanged() {
        super.onPageStateChanged();
    }

    /**
     * 登录成功
     */
    @Subscriber(tag = "login_success")
    public void onEventMainThread(LoginSuccessEvent event) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.webView.loadUrl(url);
        }
    }
}

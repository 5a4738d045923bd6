/*
 * Loads a web search page and turns a course picked there into a native course-detail screen.
 * onSetView reads the from extra and sets up the title bar, and webUrl builds the search URL when
 * from is "search". toFreeCourse parses a JSON string into an AuditionCourse, maps that to a
 * CourseSubject and opens course detail with its fields. CourseWebJsBridge is created with this
 * activity as the JavaScript bridge.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.course.entity.AuditionCourse;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.course.studyview.CourseNavigator;
import com.obdera.accmobile.course.url.CourseRequestType;
import com.obdera.accmobile.course.url.CourseUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.web.X5JSWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseWebActivity extends X5JSWebActivity {

    private String webUrl;

    private String from;

    private RequestType searchRequest;

    private TitleBarView webTitleBar;

    /**
     * Missing keys become empty strings. If the text is not valid JSON, the JSONException is
     * printed and a course with no fields set is returned, so callers always get an object.
     */
    private AuditionCourse parseJson(String result) {
        AuditionCourse audition = new AuditionCourse();
        try {
            JSONObject jsonObject = new JSONObject(result);
            audition.setCourseID(jsonObject.optString("courseID", ""));
            audition.setBoardID(jsonObject.optString("boardID", ""));
            audition.setMobileTitle(jsonObject.optString("mobileTitle", ""));
            audition.setMajorID(jsonObject.optString("majorID", ""));
            audition.setEduSubjectID(jsonObject.optString("eduSubjectID", ""));
            audition.setEduSubjectName(jsonObject.optString("eduSubjectName", ""));
            audition.setSubjectSeqence(jsonObject.optString("subjectSeqence", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return audition;
    }

    /**
     * courseID goes to the topic ID, and majorID goes to the course edu ID.
     */
    private CourseSubject parseToSBJ(AuditionCourse audition) {
        CourseSubject subject = new CourseSubject();
        subject.setTopicid(audition.getCourseID());
        subject.setBoardID(audition.getBoardID());
        subject.setEduSubjectID(audition.getEduSubjectID());
        subject.setCourseEduID(audition.getMajorID());
        // eduSubjectName is used when mobileTitle is null or empty, as parseJson yields for a
        // missing key.
        subject.setEduSubjectName(audition.getMobileTitle() == null || audition.getMobileTitle().isEmpty() ? audition.getEduSubjectName() : audition.getMobileTitle());
        return subject;
    }

    final void toFreeCourse(final String result) {
        // The first-launch flag is cleared before the course is opened.
        SessionFacade.setFirstLaunch(false);
        CourseSubject subject = parseToSBJ(parseJson(result));
        // Only the subject ID, name, board ID and course edu ID are passed; the other arguments
        // are empty strings and false.
        CourseNavigator.openCourseDetail(this, subject.getEduSubjectID(),
                subject.getEduSubjectName(), subject.getBoardID(), "",
                subject.getCourseEduID(), "", false, "", "");
    }

    @Override
    public TitleBar createTitleBar() {
        webTitleBar = new TitleBarView(this);
        return webTitleBar;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected String webUrl() {
        // Only "search" assigns webUrl, and the device ID is added to the search request before
        // the URL is built from it.
        switch (from) {
            case "search":
                searchRequest = CourseRequestType.Audition_SEARCH;
                searchRequest.addParam("deviceID", AppInfoUtils.getDeviceId(this));
                webUrl = CourseUrlFactory.getInstance().buildUrl(searchRequest);
                break;
        }
        return webUrl;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void onSetView() {
        // webTitleBar must already exist here; createTitleBar assigns it.
        webTitleBar.getRight_button().setVisibility(View.GONE);
        from = getIntent().getStringExtra("from");
        webTitleBar.getTitle_text().setText("搜索");
        webTitleBar.getLeft_button().setOnClickListener(new ActivityFinishListener(this));

    }

    @Override
    protected void setJSFunction() {
        jsInterface = new CourseWebJsBridge(this, webView);
    }

}

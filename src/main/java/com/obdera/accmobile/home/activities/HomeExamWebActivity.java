/*
 * Hosts an exam web page in an X5 web view and picks its address from the "from" intent extra.
 * "jikao" hides the title bar and builds a login URL from the organisation name and the subject's
 * eduSubjectID. "quanzhen" shows a titled bar and builds a mock-exam URL from the last saved major
 * ID. A JavaScript bridge is registered under the name "JavaScriptInterface". fetchPaperInfo turns
 * one JSON string into a Center and a Paper, requests that center's papers, and hands both objects
 * to ExamPaperCallback.
 */
package com.obdera.accmobile.home.activities;

import android.view.View;

import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.task.PaperPartLoader;
import com.obdera.accmobile.request.HomeRequestType;
import com.obdera.accmobile.request.HomeUrlFactory;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.config.RequestType;
import com.obdera.web.X5JSWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeExamWebActivity extends X5JSWebActivity {
    public final static String TAG = "HomeExamWebActivity";

    private String from;
    private TitleBarView titleBarView;
    private RequestType request;
    private String loadedUrl;
    private String majorId;
    private CourseSubject subject;

    /**
     * A parse failure is only printed, and the caller still gets a Paper with default fields. A
     * missing key gives 0 for paperID and "" for the two strings.
     */
    private Paper parsePaper(String result) {
        Paper paper = new Paper();
        try {
            JSONObject object = new JSONObject(result);
            paper.setPaperID(object.optInt("paperID"));
            paper.setPaperViewName(object.optString("paperViewName", ""));
            paper.setPaperViewID(object.optString("paperViewID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paper;
    }

    private Center parseCenter(String result) {
        Center center = new Center();
        try {
            JSONObject object = new JSONObject(result);
            center.setCenterID(object.optString("centerID", ""));
            center.setSiteCourseId(object.optString("siteCourseID", ""));
            center.setSiteCwID(object.optString("cwID", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return center;
    }

    /**
     * The same JSON text is parsed twice, once for each object, so it must carry both the center
     * keys and the paper keys. Papers are looked up by centerID alone.
     */
    final void fetchPaperInfo(String result) {
        Center center = parseCenter(result);
        Paper paper = parsePaper(result);
        new PaperPartLoader<>().requestPapers(center.getCenterID(), new ExamPaperCallback(this, center, paper));
    }

    @Override
    protected String setTitle() {
        // There is no fixed title; the "quanzhen" branch of webUrl writes the title text itself.
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        titleBarView.getLeft_button().setOnClickListener(new HomeExamWebBackListener(this));
        return titleBarView;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new HomeExamWebJsBridge(this, webView);
    }

    @Override
    protected void onSetView() {
        // webUrl reads from and subject and uses titleBarView, so it relies on this method and
        // createTitleBar having set them.
        titleBarView.getRight_button().setVisibility(View.GONE);
        from = getIntent().getStringExtra("from");
        subject = (CourseSubject) getIntent().getSerializableExtra("subject");
    }

    @Override
    protected String webUrl() {
        // Any other value leaves loadedUrl as it was, which is null on a first load. "quanzhen"
        // does the same when no major ID is saved.
        switch (from) {
            case "jikao":
                titleBarView.hideView();
                request = HomeRequestType.JIKAO_LOGIN;
                request.addParam("userID", SessionFacade.getOrgName());
                request.addParam("eduSubjectID", subject.getEduSubjectID());
                loadedUrl = HomeUrlFactory.getInstance().getUrl(request);
                break;

            case "quanzhen":
                titleBarView.showView();
                titleBarView.getTitle_text().setText("全真模拟");
                majorId = AppPreferences.getInstance().getHomeLastMajorId();
                if (majorId != null && !majorId.isEmpty()) {
                    request = HomeRequestType.QUANZHEN_MONI;
                    request.addParam("majorID", AppPreferences.getInstance().getHomeLastMajorId());
                    loadedUrl = HomeUrlFactory.getInstance().getUrl(request);
                }
                break;
        }

        return loadedUrl;
    }
}

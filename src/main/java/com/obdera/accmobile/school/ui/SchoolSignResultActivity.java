/*
 * Shows the QR-code sign-in result for one class. initData reads the class extras from the intent.
 * requestData sends GET_SIGN_RESULT with classID when online, and SignResultCallback receives this
 * activity. showCounts fills the signed and not-signed counts from signResult, and showStudents
 * fills the student grid plus an area line built from the first student. replySign sends
 * REPLY_SIGN_TEACHER with the class ID and a chosen user name through ReplySignRequest.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter6.SignStudentAdapter;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码签到  签到结果页
 */
public class SchoolSignResultActivity<S> extends BaseModelActivity implements View
        .OnClickListener {
    /**
     * Package-private so code outside this class can set it; nothing in this class assigns
     * signResult.
     */
    FaceSiginBean signResult;
    List<FaceSiginBean.StudentListBean> students;
    private SignStudentAdapter signAdapter;
    private GridView studentGrid;
    private TextView totalText;
    private TextView lateText;
    private TextView signedText;
    private TextView leaveText;
    private TextView notSignedText;
    private TextView areaText;
    private String classId;
    private String className;
    private String classDate;
    private String classTime;
    private SchoolRequest signRequest;

    final void loadSignResult() {
        signRequest = new SchoolRequest(SchoolApi.GET_SIGN_RESULT, new SignResultCallback(this));
        signRequest.getParams().addParam("classID", classId);
        signRequest.execute();
    }

    /**
     * Does nothing while signResult is null; only the signed and not-signed views are filled.
     */
    final void showCounts() {
        if (this.signResult != null) {
           this.notSignedText.setText(signResult.getNotSignedInCount());
            this.signedText.setText(signResult.getSignedInCount());
        }
    }

    /**
     * A null list, an empty list or a null first entry shows the error view and leaves the grid
     * untouched.
     */
    final void showStudents() {
        hideLoadingView();
        if (this.students == null || 0 == this.students.size() || this.students.get(0) == null) {
            showErrorView();
            return;
        }
        // The area line comes from the first student only. The string "null" counts as missing,
        // and parentArea loses its last two characters. For example, parentArea "ABCDE" and
        // sonArea "F" give "ABC F". sonArea is skipped when it equals the trimmed parentArea. Any
        // exception is printed and the grid is still filled.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            String parentArea = this.students.get(0).getParentArea();
            String sonArea = this.students.get(0).getSonArea();
            if (parentArea != null && StringUtils.isNotEmpty(parentArea) && !"null".equals(parentArea)) {
                parentArea = parentArea.substring(0, parentArea.length() - 2);
                stringBuffer.append(parentArea).append(" ");
            }
            if (sonArea != null && StringUtils.isNotEmpty(sonArea) && !"null".equals(sonArea)
                    && !sonArea.equals(parentArea)) {
                stringBuffer.append(sonArea);
            }
            String sb = stringBuffer.toString();
            if (StringUtils.isNotEmpty(sb)) {
                this.areaText.setVisibility(View.VISIBLE);
                this.areaText.setText(sb);
            } else {
                this.areaText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideErrorView();
        // The first display attaches the adapter and its click listener; later displays pass the
        // new list and notify.
        if (this.signAdapter == null) {
            this.signAdapter = new SignStudentAdapter(this);
            this.signAdapter.setList(this.students);
            this.studentGrid.setAdapter(this.signAdapter);
            this.signAdapter.setOnItemClickListener(new SignStudentClickListener(this));
            return;
        }
        this.signAdapter.setList(this.students);
        this.signAdapter.notifyDataSetChanged();
    }

    final void replySign(String choice) {
        // classID and userName are added to REPLY_SIGN_TEACHER. SchoolUrlFactory then turns it
        // into the base URL and the parameter set for a ReplySignRequest sent with 1.
        RequestType requestType = SchoolApi.REPLY_SIGN_TEACHER;
        requestType.addParam("classID", classId);
        requestType.addParam("userName", choice);
        String signTeacherUrl = SchoolUrlFactory.getInstance().getBaseUrl(requestType);
        ReplySignRequest request = new ReplySignRequest(this, 1, signTeacherUrl,
                SchoolUrlFactory.getInstance().buildParams(requestType));
        request.execute();
    }

    @Override
    protected void initData() {
        // Starts with an empty list, so an offline showStudents falls into the error view. Of the
        // extras read below, only classID is used later in this class.
        this.students = new ArrayList();
        this.classId = getIntent().getStringExtra("classID");
        this.classDate = getIntent().getStringExtra("classDate");
        this.classTime = getIntent().getStringExtra("classTime");
        this.className = getIntent().getStringExtra("className");
        this.baseTitleBar.getTitle_text().setText("签到结果");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_school_sign_result);
    }

    @Override
    protected void setListeners() {
        this.baseTitleBar.getLeft_button().setOnClickListener(new SignResultBackClickListener(this));
        errorView.setRetryClickListener(new SignResultRetryClickListener(this));
    }

    @Override
    protected void findViews() {
        this.notSignedText = (TextView) findViewById(R.id.notSign);
        this.signedText = (TextView) findViewById(R.id.sign);
        this.totalText = (TextView) findViewById(R.id.total);
        this.leaveText = (TextView) findViewById(R.id.leave);
        this.areaText = (TextView) findViewById(R.id.area);
        this.lateText = (TextView) findViewById(R.id.late);
        this.studentGrid = (GridView) findViewById(R.id.student_grid);
    }

    @Override
    protected void requestData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadingView();
            loadSignResult();
            return;
        }
        // Offline, showStudents runs on the empty list and shows the error view, whose retry
        // listener was set in setListeners.
        showStudents();
    }

   @Override
    public void onClick(View v) {
        // Only records the click with EventTracker; no view-specific action follows.
        EventTracker.onClick(v);
        v.getId();
    }
}

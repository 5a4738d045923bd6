/*
 * Lets the user pick the exam to follow. findViews sets the title, attaches a CourseSelectAdapter
 * to the list, and requests the classify list with typeFlag 5 through a TutorshipDataCallback.
 * onCoursesLoaded either fills the adapter from the first result or shows 无数据, and showMessage
 * swaps the loading view for the indicator with a message and an optional retry button.
 * setListeners wires item clicks, the back button and the reload action.
 */
package com.obdera.accmobile.newexam.ui;

import android.support.v7.widget.RecyclerView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.adapter3.CourseSelectAdapter;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * QBank通用选择一门Tutorship
 */
public class QBankSelectTutorshipActivity<S> extends BaseModelFragmentActivity {
    private RequestTask<S> qbankRequest;
    List<QbCourseClassBean.CoursesMsgBean> courseList;
    private CourseSelectAdapter courseAdapter;

    @Override
    protected void findViews() {
        titleBar.getTitle_text().setText("请选择关注的考试");
        RecyclerView courseRv = (RecyclerView) findViewById(R.id.rvCourses);
        //这里必须设置layoutManager不然会显示不出来
        courseRv.setLayoutManager(new DLLinearLayoutManager(this));
        courseAdapter = new CourseSelectAdapter();
        courseRv.setAdapter(courseAdapter);
        requestCourses();
    }

    /**
     * 显示message
     *
     * @param msg     信息
     * @param showImg 显示刷新按钮
     */
    final void showMessage(String msg, boolean showImg) {
        // Hides the loading view first so that only the indicator shows the message. showImg
        // decides whether retry is offered.
        loadingView.hideView();
        loadingIndicator.showView();
        loadingIndicator.setRetryVisible(showImg);
        loadingIndicator.setMessage(msg);
    }

    /**
     * Reuses one RequestTask and adds typeFlag 5 to its request on every call.
     */
    public void requestCourses() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingView.showView();
            if (qbankRequest == null) {
                qbankRequest = new RequestTask<>(RequestCommand.GET_QBANK_CLASSIFY, new TutorshipDataCallback(this));
            }
            qbankRequest.getRequest().addParam("typeFlag", "5");
            qbankRequest.execute();
        } else {
            // Offline, a retry is offered. This is the only showMessage call in this file that
            // enables it.
            showMessage("请连接网络", true);
        }
    }

    /**
     * 填充列表，显示辅导课程列表
     */
    public void onCoursesLoaded(List<QbCourseClassBean> courseClassifyList) {
        // Only the first element is read. A null or empty list, a null element, or a code other
        // than 1 all show 无数据 without retry.
        if (null != courseClassifyList && courseClassifyList.size() != 0) {
            QbCourseClassBean courseObj = courseClassifyList.get(0);
            if (courseObj == null) {
                showMessage("无数据", false);
                return;
            }
            if (courseObj.getCode() != 1) {
                showMessage("无数据", false);
                return;
            }
            // courseList now refers to the response's own list, which is the same object passed to
            // the adapter.
            courseList = courseObj.getCoursesMsg();
            if (courseAdapter != null) {
                courseAdapter.setCourses(courseList);
            }
            loadingIndicator.hideView();
            loadingView.hideView();
        } else {
            showMessage("无数据", false);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.a2_qbank_activity_select_tutorship);
    }

    @Override
    protected void setListeners() {
        // The null check skips item clicks when findViews has not yet created the adapter.
        if (courseAdapter != null) {
            courseAdapter.setItemClickListener(new TutorshipItemClickListener(this));
        }
        titleBar.getLeft_button().setOnClickListener(new BackClickListener2(this));
        loadingIndicator.setReloadListener(new ReloadClickListener(this));
    }

    @Override
    protected void updateUI() {

    }

}

/*
 * Shows the exam-center screen for one course subject, plus an optional row for resuming the paper
 * of the latest stored score. onInit reads the newInstance arguments and wires the row. loadData
 * builds a CenterController once, then on later calls reloads centers and asks the network at most
 * every 30 seconds. QuestionLoadHandler reads subject, controller and context from this fragment,
 * and ContinueExamClickListener passes latestScore back to openPaper.
 */
package com.obdera.accmobile.exam.ui.score;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseFragment3;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.exam.ui.controller.CenterController;
import com.obdera.baseui.activity.views.TitleBar;

import java.util.ArrayList;

public class ContinueExamFragment extends BaseFragment3 {

    private View rootView;

    CourseSubject subject;

    CenterController controller;

    /**
     * Assigned only when showContinueExam is true; otherwise it stays null.
     */
    private RelativeLayout continueLayout;

    private boolean showContinueExam, buyCourse;

    Context context;
    private Handler handler;
    /**
     * 最新成绩
     */
    ScoreInfo latestScore;

    /**
     * 最后一次点击时间
     */
    private long lastClickTime = 0;
    /**
     * Minimum gap between network refreshes, in seconds; shouldRefresh multiplies it by 1000 to
     * compare millisecond times.
     */
    private int intervalSeconds = 30;

    /**
     * These keys are read back in onInit and loadData.
     */
    public static ContinueExamFragment newInstance(boolean showContinueBtn, CourseSubject subject, boolean buyCourse) {
        Bundle args = new Bundle();
        args.putBoolean("isShowContinueExam", showContinueBtn);
        args.putSerializable("subject", subject);
        args.putBoolean("isBuyCourse", buyCourse);
        ContinueExamFragment fragment = new ContinueExamFragment();
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    protected void loadData() {
        super.loadData();

        // A null rootView marks the first call, which sets up the view, subject and controller
        // once.
        if (rootView == null) {
            rootView = getView();
            subject = (CourseSubject) getArguments().getSerializable("subject");
            // Needs context and buyCourse set by onInit.
            controller = new CenterController<>(context, subject, rootView, this, buyCourse);
            updateContinueView();
        } else {
            updateContinueView();
            if (controller != null) {
                controller.loadCenters();
                // Local centers reload each time; the remote request is throttled.
                if (shouldRefresh()) {
                    controller.requestCenters();
                }
            }
        }

    }

    /**
     * Returns true and stores the time when more than 30000 ms have passed since the last true
     * result. Because lastClickTime starts at 0, the first call is true, and a call 10 s later is
     * false.
     */
    public boolean shouldRefresh() {
        long currentClickTime = System.currentTimeMillis();
        try {
            if (currentClickTime - lastClickTime > intervalSeconds * 1000) {
                lastClickTime = currentClickTime;
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        return false;

    }

    public void dismissLoading() {
        resetViews();
        errorView.hideView();
    }

    /**
     * 打开上一个试卷
     *
     */
    void openPaper(ScoreInfo record) {
        // Rebuilds the score's center and paper and starts DoQuestionActivity with them, cmd 0 and
        // the subject.
        Intent intent = new Intent(context, DoQuestionActivity.class);
        Center center = new Center();
        center.setCenterID(record.getCenterID());
        center.setCenterName(record.getCenterName());
        center.setSiteCourseId(record.getSiteCourseID());

        Paper paper = new Paper();
        paper.setPaperViewName(record.getPaperName());
        paper.setPaperViewID(record.getPaperViewID());
        // A non-integer ID such as "12a" leaves the paper ID unset; the activity still starts.
        try {
            paper.setPaperID(Integer.parseInt(record.getPaperID()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        intent.putExtra("center", center);
        intent.putExtra("paper", paper);
        intent.putExtra("cmd", 0);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    public void updateContinueView() {
        // Returns before using continueLayout, which stays null when the row is disabled.
        if (!showContinueExam)
            return;
        latestScore = null;
        ArrayList<ScoreInfo> list = ContestRecords.getScores(subject.getEduSubjectID());
        Log.d("--->", "---" + list.size());
        // The first returned record counts as latest; with none, the row is hidden.
        if (list != null && list.size() >= 1) {
            latestScore = list.get(0);
        }
        continueLayout.setVisibility(latestScore != null ? View.VISIBLE : View.GONE);
    }

    public void showNoQuestion() {
        hideProgress();
        errorView.clearState();
        errorView.setErrorText("暂时没有题目，认真看视频课程吧");
        errorView.showView();
        errorView.setButtonVisible(false);
    }

    private void initContinueButton() {
        if (showContinueExam) {
            continueLayout = (RelativeLayout) findView(R.id.continue_exam_rl);
            continueLayout.setOnClickListener(new ContinueExamClickListener(this));
        } else {
            // With the feature off, the row and its title are both hidden.
            findView(R.id.continue_exam_rl).setVisibility(View.GONE);
            findView(R.id.exam_title).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        context = getContext();
        showContinueExam = getArguments().getBoolean("isShowContinueExam", false);
        buyCourse = getArguments().getBoolean("isBuyCourse");
        setContentLayout(R.layout.fragment_exam_center);
        initContinueButton();
        initHandler();
    }

    protected void initHandler() {
        handler = new QuestionLoadHandler(this);
    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }
}

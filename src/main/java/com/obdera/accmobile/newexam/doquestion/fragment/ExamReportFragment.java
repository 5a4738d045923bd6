/*
 * Fills a result-report screen on top of the answer-card base fragment, with a ReportDataSource
 * supplying the result, serial ID, paper ID and question parts. initView copies the current index
 * and paper ID from the source, wires the header buttons to the small listener classes and loads
 * the header view at once. The three extra report views start hidden; one second later
 * ReportLoadRunnable calls loadReportData, whose reply goes to ReportDataCallback, which may
 * reveal the knowledge-change view. The fragment stays registered on the default EventBus from
 * initView until onDestroy.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.newexam.entity.NewExamResultBean;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardErrorQuestionView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardHeaderView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardKnowledgeChangeView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardRecommendView;

import org.simple.eventbus.EventBus;

public class ExamReportFragment<S> extends BaseAnswerCardFragment {
    private ImageView closeButton;
    AnswerCardKnowledgeChangeView knowledgeChangeView;
    AnswerCardRecommendView recommendView;
    AnswerCardErrorQuestionView errorQuestionView;
    /**
     * Stays -1 until initView copies it from the report source; it is then handed to the header
     * view together with the paper ID.
     */
    private int currentIndex = -1;
    private String paperId;
    private String tagText = "";
    private RequestTask<S> reportRequest = null;

    public ExamReportFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_question_card_solution;
    }

    /**
     * Every part lookup indexes getParts() directly, so an index outside 0 to getPartCount() - 1
     * throws ArrayIndexOutOfBoundsException.
     */
    public abstract static class ReportDataSource extends BaseAnswerCardFragment.CardDataSource {
        public abstract NewExamResultBean getResult();

        public abstract int getCurrentIndex();

        public abstract String getSerialId();

        public abstract String getPaperId();

        public abstract boolean isFollowVisible();

        public abstract void showAllAnalysis();

        public abstract void showWrongAnalysis();

        public abstract void close();

        @Override
        public String getPartName(int index) {
            return getParts()[index].getName();
        }

        @Override
        public QuesPart getPart(int index) {
            return getParts()[index];
        }

        @Override
        public int getQuestionCount(int index) {
            return getParts()[index].getQuestionCount();
        }

        @Override
        public int getPartCount() {
            return getParts().length;
        }

        public abstract QuesPart[] getParts();

        /**
         * Must run before initView, because initView reads the current index, paper ID and result
         * from the source straight away.
         */
        public void bindTo(final ExamReportFragment fragment) {
            fragment.setDataSource(this);
        }
    }

    /**
     * Casts the base class's dataSource, so a source of any other type throws ClassCastException
     * here, and so does every listener that calls this.
     */
    final ReportDataSource getReportSource() {
        return (ReportDataSource) dataSource;
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy; if the fragment is left registered, the
        // bus keeps a reference to it.
        EventBus.getDefault().register(this);
        currentIndex = getReportSource().getCurrentIndex();
        paperId = getReportSource().getPaperId();
        initReportViews();

    }

    private void initReportViews() {
        ImageView backBtn = (ImageView) getView().findViewById(R.id.exam_report_contents_back_btn);
        TextView titleText = (TextView) getView().findViewById(R.id.exam_report_contents_title_text);
        titleText.setText("练习报告");
        backBtn.setOnClickListener(new BackClickListener(this));
        getView().findViewById(R.id.exam_report_wrong_analysis_btn_layout).setOnClickListener(new WrongAnalysisClickListener(this));
        getView().findViewById(R.id.exam_report_all_analysis_btn_layout).setOnClickListener(new AllAnalysisClickListener(this));
        closeButton = (ImageView) getView().findViewById(R.id.exam_report_contents_close_btn);
        // Teachers do not see the button.
        if (!SessionFacade.isTeacherUser()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new ShareClickListener(this));
        // The follow button is removed only when the source turns it off; otherwise it keeps its
        // layout visibility.
        if (!getReportSource().isFollowVisible()) {
            View follow_btn = getView().findViewById(R.id.fragment_question_follow_btn_root);
            follow_btn.setVisibility(View.GONE);
        }
        AnswerCardHeaderView headerView = (AnswerCardHeaderView) this.getView().findViewById(R.id.exam_report_header_view);
        headerView.load(getReportSource().getResult(), currentIndex, paperId);
        knowledgeChangeView = (AnswerCardKnowledgeChangeView) this.getView().findViewById(R.id.exam_report_knowledge_change_view);
        recommendView = (AnswerCardRecommendView) this.getView().findViewById(R.id.exam_report_recommend_view);
        errorQuestionView = (AnswerCardErrorQuestionView) this.getView().findViewById(R.id.exam_report_error_question_view);
        // All three start hidden; only ReportDataCallback can show one of them, the
        // knowledge-change view, and only for non-empty points data.
        knowledgeChangeView.setVisibility(View.GONE);
        recommendView.setVisibility(View.GONE);
        errorQuestionView.setVisibility(View.GONE);
        // new Handler() binds to the calling thread's Looper, so the report request starts on that
        // thread after a 1000 ms delay.
        Handler handler = new Handler();
        handler.postDelayed(new ReportLoadRunnable(this), 1000);
    }

    /**
     * Each call builds a fresh RequestTask and replaces reportRequest. The serial ID comes from
     * the source, and the biz code and biz ID come from the result bean.
     */
    public void loadReportData(final NewExamResultBean item, final String serialId) {
        reportRequest = new RequestTask<>(
                RequestCommand.GET_REPORTADDITIONAL_INFO, new ReportDataCallback(this));
        // The map is cleared first, so only these three parameters are sent.
        reportRequest.getParams().getMap().clear();
        reportRequest.getParams().addParam("serialID", serialId);
        reportRequest.getParams().addParam("bizCode", item.getBizCode());
        reportRequest.getParams().addParam("bizID", item.getBizID());
        reportRequest.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

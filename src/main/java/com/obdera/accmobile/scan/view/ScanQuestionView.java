/*
 * Shows the answer page for one scanned question: the stem, answer, analysis, attempt statistics
 * and a list of related points. loadQuestion stores the scan result and, when online, shows
 * loadingHelper and sends a QuestionAnalysisRequest on every call. QuestionMessageHandler then
 * dismisses the loader, sets question and relatedPoints, and calls bindQuestion, which fills each
 * view and refreshes the point list. Taps on that list go to RelatedPointClickListener, which
 * reads relatedPoints by position.
 */
package com.obdera.accmobile.scan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analysis.adapter.PointListAdapter;
import com.obdera.accmobile.scan.callback.ResultCallback;
import com.obdera.accmobile.scan.request.QuestionAnalysisRequest;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.view.dialog.LoadingHelper;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

/**
 * 扫描结果 - 答疑页面
 * 
 * 
 */
public class ScanQuestionView {

    // ========================成员变量START=======================
    /** 上下文 */
    Context context;
    private View rootView;

    /** scanQuestion结果显示 */
    private SearchExamContentView questionView;
    private SearchExamContentView answerView;
    private SearchExamContentView analysisView;
    private TextView doCountText;
    private TextView accuracyText;
    private TextView fallibilityText;
    private ListView pointList;
    private PointListAdapter pointAdapter;
    /** 数据 */
    ScanQuestion question;
    /**
     * loadQuestion stores this before the network check, so it is kept even when no request is
     * sent.
     */
    ScanResult scanResult;

    /** 请求器 */
    private QuestionAnalysisRequest questionRequester;

    /** 异步请求结果 */
    private ResultCallback handler = new QuestionMessageHandler(this);

    /**
     * Shared with QuestionMessageHandler, which dismisses it when a result arrives.
     */
    LoadingHelper loadingHelper;

    /** 关联知识点 */
    List<ScanPoint> relatedPoints;

    // ========================成员变量END=======================
    public ScanQuestionView(Context context) {
        this.context = context;
        this.loadingHelper = new LoadingHelper(context);
        initViews();
        attachListener();
    }

    final void bindQuestion() {
        questionView.setContent(buildContentHtml());

        // Answer and analysis are trimmed, then treated as missing when blank or equal to the
        // literal string null in any letter case. A missing value shows the no-content placeholder
        // instead.
        String answer = question.getAnswer().trim();
        if (!(StringUtils.isEmpty(answer)
                || "null".equals(answer.toLowerCase()))) {
            answerView.setContent(answer);
        } else {
            answerView.setContent("暂无内容");
        }

        String analysis = question.getAnalysis().trim();
        if (!(StringUtils.isEmpty(analysis)
                || "null".equals(analysis.toLowerCase()))) {
            analysisView.setContent(analysis);
        } else {
            analysisView.setContent("暂无内容");
        }
        doCountText.setText(question.getDoQuestionCount() + "");
        accuracyText.setText(question.getAccuracy());
        if (StringUtils.isEmpty(question.getFallibilityOption())) {
            fallibilityText.setText("暂无");
        } else {
            fallibilityText.setText(question.getFallibilityOption());
        }
        refreshPoints();
    }

    private void refreshPoints() {
        // The adapter is created and attached on the first bind. Later binds hand it the new list
        // and notify it, so the ListView keeps the same adapter.
        if (pointAdapter == null) {
            pointAdapter = new PointListAdapter(relatedPoints, context);
            pointList.setAdapter(pointAdapter);
        } else {
            pointAdapter.setPoints(relatedPoints);
            pointAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins the parent question and the question content with a line break, so parent P and
     * content C give P<br/>C. A missing parent simply adds nothing. A missing content turns the
     * whole result into the placeholder, which drops the parent too.
     */
    private String buildContentHtml() {
        String parentContent = question.getParentQuestion().trim();
        String content = question.getContent().trim();
        String html = "";
        if (!(StringUtils.isEmpty(parentContent) || "null"
                .equals(parentContent.toLowerCase()))) {
            html += parentContent + "<br/>";
        }
        if (!(StringUtils.isEmpty(content) || "null".equals(content.toLowerCase()))) {
            html += content;
        } else {
            html = "暂无内容";
        }
        return html;
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(
                R.layout.x_scan_question_view, null);
        questionView = (SearchExamContentView) rootView
                .findViewById(R.id.scan_question_content);
        answerView = (SearchExamContentView) rootView
                .findViewById(R.id.common_answer_content);
        analysisView = (SearchExamContentView) rootView
                .findViewById(R.id.common_analysis_content);
        doCountText = (TextView) rootView
                .findViewById(R.id.scan_question_doCount);
        accuracyText = (TextView) rootView
                .findViewById(R.id.scan_question_accuracy);
        fallibilityText = (TextView) rootView
                .findViewById(R.id.scan_question_fallibility);
        pointList = (ListView) rootView.findViewById(R.id.scan_related_points);
    }

    /**
     * 绑定listView的item点击事件
     */
    private void attachListener() {
        pointList.setOnItemClickListener(new RelatedPointClickListener(this));
    }

    public ScanQuestion getQuestion() {
        return question;
    }

    /**
     * 加载指定题目的解析
     * 
     * @param scanQuesiton
     */
    public void loadQuestion(ScanQuestion scanQuesiton, ScanResult scanResult) {
        // A null question returns before anything changes, leaving the previous scan result and
        // page content in place.
        if (scanQuesiton == null) {
            return;
        }
        this.scanResult = scanResult;
        // When offline, a net_err toast is shown and neither a request nor the loader starts, so
        // the page keeps whatever was bound earlier.
        if (!NetworkUtil.isConnected(context)) {
            ToastUtils.showToastRes(context, R.string.net_err);
            return;
        }
        // 每次都作请求
        loadingHelper.show(R.string.loading_text);
        // The requester is built once with this view's handler and reused, and setQuestion swaps
        // its target before every send.
        if (questionRequester == null) {
            questionRequester = new QuestionAnalysisRequest(handler);
        }
        questionRequester.setQuestion(scanQuesiton);
        questionRequester.send();
    }

    public View getView() {
        return rootView;
    }

}

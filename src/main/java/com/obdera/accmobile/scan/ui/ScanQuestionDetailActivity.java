/*
 * Shows a scanned question from the intent in three stacked panels switched by a TabSwitcher: the
 * question, a practice panel searched by the question's related knowledge points, and a detail
 * panel. initViews builds the header and adds the panels to the body container in a fixed order
 * that showState addresses by child index. The second and third tabs act only when the intent
 * carried a question, and returning with request code 1 refreshes the practice and detail panels.
 */
package com.obdera.accmobile.scan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanQuestion;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.view.ScanCwarePanel;
import com.obdera.accmobile.scan.view.ScanFaqPanel;
import com.obdera.accmobile.scan.view.ScanQuestionView;
import com.obdera.accmobile.scan.view.TabSwitcher;

import java.util.List;

/**
 * 题详解
 */
public class ScanQuestionDetailActivity extends BaseModelActivity implements TabSwitcher.TabListener, View.OnClickListener {

    private TabSwitcher headerView;

    private ScanQuestionView questionView;

    private ScanCwarePanel practiceView;

    private ScanFaqPanel detailView;

    private ViewGroup topContainer;

    private ViewGroup stateContainer;

    /**
     * 0=题 1=练习 2=详解
     */
    private int state;

    /**
     * Set only after submitQuestion actually runs a search; it picks retry over a fresh search in
     * onActivityResult.
     */
    boolean questionSubmitted = false;

    ScanResult scanResult;

    private ScanQuestion scanQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showState and loadQuestion dereference stateContainer and questionView, so initViews
        // must have run by the time super.onCreate returns.
        showState(0);
        loadQuestion();
    }

    @Override
    protected void initViews() {
        topContainer = (ViewGroup) findViewById(R.id.box_header);
        stateContainer = (ViewGroup) findViewById(R.id.box_body);
        // The null checks keep a repeated initViews call from adding the header or panels a second
        // time.
        if (headerView == null) {
            headerView = new TabSwitcher(this);
            topContainer.addView(headerView.getView());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The add order fixes the child indices showState uses: 0 is questionView, 1 is
        // practiceView, 2 is detailView.
        if (questionView == null) {
            questionView = new ScanQuestionView(this);
            stateContainer.addView(questionView.getView(), params);
        }
        if (practiceView == null) {
            practiceView = new ScanCwarePanel(this);
            stateContainer.addView(practiceView.getView(), params);
        }
        if (detailView == null) {
            detailView = new ScanFaqPanel(this);
            stateContainer.addView(detailView.getView(), params);
        }
        setupTitle();
    }

    private void loadQuestion() {
        // Both values come from readIntent and may be null.
        questionView.loadQuestion(scanQuestion, scanResult);
    }

    private void showDetail() {
        // Uses the question held by questionView rather than scanQuestion, and passes null for the
        // knowledge point.
        detailView.setSource(questionView.getQuestion(), null, scanResult);
    }

    @Override
    protected void onDataReady() {

    }

    @Override
    protected void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            scanQuestion = (ScanQuestion) bundle.getSerializable("scanQuestion");
            scanResult = (ScanResult) bundle.getSerializable("scanResult");
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_scan_question_detail);
    }

    @Override
    protected void attachListener() {
        headerView.setTabListener(this);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_button:
                finish();
                break;
            // The ask button forwards to the detail panel; IDs not listed do nothing beyond the
            // logged click.
            case R.id.scan_btn_ask:
                detailView.submitAsk();
                break;
        }
    }

    private void setupTitle() {
        titleBar.getTitle_text().setText("题目详解");
        titleBar.getLeft_button().setOnClickListener(new ScanQuestionDetailCloseListener(this));
    }

    private void showState(int whichState) {
        // Cases 0 and 1 break and then hide child 2, case 2 shows child 2 and returns early, and
        // any other value changes nothing.
        switch (whichState) {
            case 0:
                state = 0;
                stateContainer.getChildAt(0).setVisibility(View.VISIBLE);
                stateContainer.getChildAt(1).setVisibility(View.GONE);
                break;
            case 1:
                state = 1;
                stateContainer.getChildAt(0).setVisibility(View.GONE);
                stateContainer.getChildAt(1).setVisibility(View.VISIBLE);
                break;
            case 2:
                state = 2;
                stateContainer.getChildAt(0).setVisibility(View.GONE);
                stateContainer.getChildAt(1).setVisibility(View.GONE);
                stateContainer.getChildAt(2).setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        stateContainer.getChildAt(2).setVisibility(View.GONE);
    }

    @Override
    public void onFirstTab() {
        showState(0);
    }

    @Override
    public void onSecondTab() {
        // Without a question from the intent the tab is ignored; otherwise submitQuestion runs on
        // every selection, repeating the search.
        if (scanQuestion != null) {
            showState(1);
            submitQuestion();
        }
    }

    @Override
    public void onThirdTab() {
        // With no intent question the tab switch is ignored and the visible panel stays as it was.
        if (scanQuestion != null) {
            showState(2);
            showDetail();
        }
    }

    /**
     * 拼接题目关联知识点的ID，交给第二页查询
     */
    public void submitQuestion() {
        StringBuffer idList = new StringBuffer();
        ScanQuestion question = questionView.getQuestion();
        // With no question or no result no search runs and questionSubmitted stays false.
        if (question == null || scanResult == null) {
            return;
        }
        List<ScanPoint> relateList = question.getRalatePoint();
        // Related point IDs are joined with commas and no trailing comma: IDs 3, 7 and 9 give
        // "3,7,9", and a null or empty list gives "".
        if (relateList != null) {
            for (int i = 0; i < relateList.size(); i++) {
                idList.append(relateList.get(i).getPointID());
                if (i != relateList.size() - 1) {
                    idList.append(",");
                }
            }
        }
        // scanResult was checked above, so this path runs only with a result in the intent.
        practiceView.search(idList.toString(), "" + question.getQuestionID(), scanResult.getCodeID());
        questionSubmitted = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled and resultCode is not checked; the detail panel reloads
        // in either branch.
        switch (requestCode) {
            case 1:
                if (questionSubmitted) {
                    //重新获取练习页面数据
                    practiceView.retry();
                } else {
                    //获取新的练习页面
                    submitQuestion();
                }
                detailView.reload();
                break;
        }
    }
}

/*
 * Report screen. It fetches the reasons for the intent's reportType and lists them as selectable
 * rows, then posts the chosen reason IDs and the typed text against the intent's qusID. initData
 * starts the list load, and FaqJubaoDataCallback writes the result into reasonList and the
 * adapter. FaqJubaoReasonCallback keeps reasonMap in step with the selection, and the title bar's
 * right button submits through FaqJubaoSubmitListener. EventBus registration begins in
 * getIntentData and ends in onDestroy.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.BaseModelActivity;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lib.question.core.R;
import app.feedback.adapter.ReasonAdapter;
import app.feedback.entity.ReasonType;
import lib.question.core.faq.listener.ReasonSelectListener;
import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;
import app.faq.network.FaqPutReportProvider;
import question.request.QuestionRequest;

import org.simple.eventbus.EventBus;

/**
 * 举报Activity
 */

public class FaqJubaoActivity extends BaseModelActivity {
    /**
     * Free-text report body, read both by submitReport and by the submit listener's emptiness
     * check.
     */
    EditText contentInput;
    /**
     * Reasons from the last successful list load, set by FaqJubaoDataCallback.
     */
    List<ReasonType> reasonList;
    ReasonAdapter reasonAdapter;
    /**
     * Selected reasons, mapping reason type ID to reason text, of which only the keys are sent. It
     * is created in initView and nulled in onDestroy.
     */
    Map<String, String> reasonMap;
    private RecyclerView recyclerView;
    /**
     * Report type from the intent, sent with both the list request and the report.
     */
    private String reportType;
    /**
     * ID of the reported item, read from the qusID extra and sent as the id parameter.
     */
    private String targetId;
    private QuestionRequest listTask;
    private RequestType listRequest;
    private RequestType reportRequest;
    private ReasonSelectListener reasonListener = new FaqJubaoReasonCallback(this);

    @Override
    protected void setLayout() {
        setContentView(R.layout.askcontent_jubao_activity);
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_jubao);
        contentInput = (EditText) findViewById(R.id.et_jubao_content);
        reasonAdapter = new ReasonAdapter();
        reasonAdapter.setListener(reasonListener);
        DLLinearLayoutManager layoutManager = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(reasonAdapter);
        reasonMap = new HashMap<String, String>();
    }

    @Override
    protected void initData() {
        titleBar.getTitle_text().setText("");
        titleBar.getRight_button().setText("");
        // The right button is the submit action, so it is made visible here.
        titleBar.getRight_button().setVisibility(View.VISIBLE);

        loadJubaoList();
    }

    @Override
    protected void getIntentData() {
        EventBus.getDefault().register(this);
        reportType = getIntent().getStringExtra("reportType");
        targetId = getIntent().getStringExtra("qusID");
    }

    @Override
    protected void bindListeners() {
        statusView.setRetryListener(new FaqJubaoRetryListener(this));
        titleBar.getLeft_button().setOnClickListener(new FaqJubaoCloseListener(this));
        titleBar.getRight_button().setOnClickListener(new FaqJubaoSubmitListener(this));
    }

    /** The reasons asked for are those of this report's type. */
    private void prepareListRequest() {
        listRequest.addParam("reportType", reportType);
    }

    /**
     * 加载举报的内容列表
     */
    void loadJubaoList() {
        // Without a network no request is built and the error state is shown. The retry listener
        // then calls this method again.
        if (NetworkUtil.isNetworkAvailable(getApplication())) {
            listRequest = QuestionAction.GET_JUBAO_LIST;
            listTask = new QuestionRequest(listRequest, new FaqJubaoDataCallback(this));
            resetState();
            // The reportType parameter is added after the request object is taken and before start
            // sends it.
            prepareListRequest();
            listTask.start();
        } else {
            statusView.showMessage("");
            showErrorState();
        }
    }

    /**
     * 举报
     */
    void submitReport() {
        // Without a network nothing is sent, and only a toast is shown.
        if (NetworkUtil.isNetworkAvailable(getApplication())) {
            reportRequest = QuestionAction.PUT_REPORT;
            // The reason IDs go as one comma-joined string; see getReasonTypeIds.
            reportRequest.addParam("reasonTypeIDList", getReasonTypeIds());
            reportRequest.addParam("reportContent", contentInput.getText().toString().trim());
            reportRequest.addParam("id", targetId);
            reportRequest.addParam("reportType", reportType);
            reportRequest.addParam("uid", UserSession.uid);

            // The POST URL and the parameter map both come from the same request object, so every
            // addParam above must come before these calls.
            String api = new QuestionRequestBuilder().getPostUrl(reportRequest);
            FaqPutReportProvider putReportProvider = new FaqPutReportProvider(api, new QuestionRequestBuilder().buildParams(reportRequest));
            putReportProvider.setCallback(new FaqJubaoReportCallback(this));
            putReportProvider.execute();
        } else {
            ToastUtils.show(FaqJubaoActivity.this, "");
        }
    }

    /**
     * Joins the selected reason IDs, each followed by a comma. Keys 3 and 7 give "3,7," or "7,3,",
     * since HashMap order is unspecified. It returns an empty string when nothing is selected, or
     * when the map is null after onDestroy.
     */
    String getReasonTypeIds() {
        String reasonTypeIds = "";
        if (reasonMap != null) {
            Iterator<?> iterator = reasonMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                reasonTypeIds += key + ",";
            }
        }
        return reasonTypeIds;
    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, and the fields are nulled after it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        reasonMap = null;
        listRequest = null;
        listTask = null;
    }

}

/*
 * Shows the outcome of a scan, choosing from the intent's hasData flag between a hint panel and a
 * result panel. readIntent supplies hasData and the ScanResult, initViews builds both panels once
 * and makes exactly one container visible, and onDataReady fills the result panel only when there
 * is data.
 */
package com.obdera.accmobile.scan.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.view.ScanHintView;
import com.obdera.accmobile.scan.view.ScanResultPanel;

/**
 * 扫描结果页面
 */
public class ScanResultActivity extends BaseModelActivity implements View.OnClickListener {

    private ScanHintView scanView;

    private ScanResultPanel resultView;

    private ViewGroup scanContainer;

    private ViewGroup resultContainer;

    /**
     * Stays false when the intent has no extras, so the hint panel is shown.
     */
    private boolean hasData = false;

    private ScanResult scanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachListener() {
    }

    @Override
    protected void initViews() {
        scanContainer = (ViewGroup) findViewById(R.id.scan_container);
        resultContainer = (ViewGroup) findViewById(R.id.box_result);
        if (scanView == null) {
            scanView = new ScanHintView(this);
            scanContainer.addView(scanView.getView());
        }
        scanContainer.setVisibility(View.GONE);
        if (resultView == null) {
            resultView = new ScanResultPanel(this);
            resultContainer.addView(resultView.getView());
        }
        // hasData false shows the hint container and hides the result one; true does the reverse.
        if(!hasData){
            scanContainer.setVisibility(View.VISIBLE);
            resultContainer.setVisibility(View.GONE);
        }else{
            scanContainer.setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
        }
        // true sets the "扫描识别" title and false sets "查询结果"; both attach a close listener to the
        // left button.
        setupTitle(hasData);
    }

    @Override
    protected void onDataReady() {
        showResult();
    }

    private void showResult() {
        // With hasData true but no ScanResult in the intent, the result panel is left unfilled.
        if(hasData && scanResult != null){
            resultView.setScanResult(scanResult);
        }
    }

    @Override
    protected void readIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hasData = bundle.getBoolean("hasData");
            scanResult = (ScanResult) bundle.getSerializable("scanResult");
        }
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_scan_result);
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
        }
    }

    private void setupTitle(boolean showResult) {
        getResources();
        if(showResult){
            titleBar.getTitle_text().setText("扫描识别");
        }else{
            titleBar.getTitle_text().setText("查询结果");
        }
        titleBar.getLeft_button().setOnClickListener(new ScanResultCloseListener(this));
    }


}

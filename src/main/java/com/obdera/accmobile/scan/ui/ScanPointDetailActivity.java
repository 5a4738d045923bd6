/*
 * Shows one knowledge point from the intent in three stacked panels switched by a TabSwitcher: the
 * point itself, a practice panel searched by the point's ID, and a detail panel. initViews builds
 * the header and adds the panels to the body container in a fixed order that showState addresses
 * by child index, and each tab callback calls showState plus the data call its panel needs.
 * Returning with request code 1 refreshes the practice and detail panels.
 */
package com.obdera.accmobile.scan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.entity.ScanPoint;
import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.view.ScanCwarePanel;
import com.obdera.accmobile.scan.view.ScanFaqPanel;
import com.obdera.accmobile.scan.view.ScanPointView;
import com.obdera.accmobile.scan.view.TabSwitcher;
import com.obdera.accmobile.scan.view.dialog.ScanLoadingDialog;

/**
 * 知识点
 */
public class ScanPointDetailActivity extends AppBaseActivity implements TabSwitcher.TabListener, View.OnClickListener {

    private TabSwitcher headerView;

    private ScanPointView extraView;

    private ScanCwarePanel practiceView;

    private ScanFaqPanel detailView;

    private ViewGroup topContainer;

    private ViewGroup stateContainer;

    /**
     * 0=知识点 1=练习 2=详解
     */
    private int state;

    /**
     * 是否已经发送过知识点提交练习请求
     */
    boolean pointSubmitted = false;

    /**
     * 当前知识点
     */
    private ScanPoint scanPoint;

    /**
     * Optional; when it is absent the practice search gets the code ID "0".
     */
    ScanResult scanResult;

    ScanLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showState and loadDetail dereference stateContainer and extraView, so initViews must
        // have run by the time super.onCreate returns.
        showState(0);
        loadDetail();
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
        // The add order fixes the child indices showState uses: 0 is extraView, 1 is practiceView,
        // 2 is detailView.
        if (extraView == null) {
            extraView = new ScanPointView(this);
            stateContainer.addView(extraView.getView(), params);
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

    private void loadDetail() {
        extraView.bindPoint(scanPoint);
    }

    private void submitPoint() {
        if (scanPoint == null) {
            return;
        }
        // The point ID fills both of the first two search arguments; with pointID 42 and no result
        // the call is search("42", "42", "0").
        if (scanResult == null) {
            practiceView.search("" + scanPoint.getPointID(), "" + scanPoint.getPointID(), "" + 0);
        } else {
            practiceView.search("" + scanPoint.getPointID(), "" + scanPoint.getPointID(), scanResult.getCodeID());
        }
        // Marks that a search was made, so a return with request code 1 retries instead of
        // searching anew.
        pointSubmitted = true;
    }

    private void showResult() {
        detailView.setSource(null, scanPoint, scanResult);
    }

    @Override
    protected void readIntent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, or without either key, the matching field stays null.
        if (bundle != null) {
            scanPoint = (ScanPoint) bundle.getSerializable("scanPoint");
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
        }
    }

    private void setupTitle() {
        titleBar.getTitle_text().setText("知识点详解");
        titleBar.getLeft_button().setOnClickListener(new ScanPointDetailCloseListener(this));
    }

    private void showState(int whichState) {
        // Cases 0 and 1 break and then hide child 2; cases 2 and 3 show child 2 and return early.
        // showState(1), for example, hides child 0, shows child 1 and hides child 2. Other values
        // change nothing.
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
            case 3:
                state = 3;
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
        // submitPoint runs on every selection of this tab, so each visit repeats the search.
        showState(1);
        submitPoint();
    }

    @Override
    public void onThirdTab() {
        // With no point from the intent the tab switch is ignored and the visible panel stays as
        // it was.
        if (scanPoint != null) {
            showState(2);
            showResult();
        }
    }

    /**
     * 打开等待层
     */
    @Override
    public void showLoading(int msg) {
        // The dialog is built once with the msg of the first call; later calls reuse it and do not
        // pass their msg.
        if (loadingDialog == null) {
            loadingDialog = new ScanLoadingDialog(this, msg, android.R.style.Theme_Translucent_NoTitleBar);
        }
        // A dialog cannot be attached to the window of a finishing activity, so showing is skipped
        // then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭等待层
     */
    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled and resultCode is not checked; the detail panel reloads
        // in either branch.
        switch (requestCode) {
            case 1:
                if (pointSubmitted) {
                    //重新获取提交知识点数据
                    practiceView.retry();
                } else {
                    //获取提交知识点数据
                    submitPoint();
                }
                detailView.reload();
                break;
        }
    }
}

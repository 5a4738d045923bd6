/*
 * Shows frequently wrong questions for one subject. loadData checks the network, shows loading and
 * sends a request that FallibilityDataCallback answers, and onResume runs it each time, so the
 * data reloads whenever the screen returns. A tip layout is visible while the "popFlag" value in
 * "fallibilityPopFlag" preferences is 0. The title's right button and the tip button are wired to
 * FallibilityTipShowListener and FallibilityTipDismissListener. showMessage is the shared way to
 * swap loading for a message with optional retry.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.exam.adapter3.FallibilityAdapter;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.newexam.entity.FallibilityBean;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

/**
 * 易错题
 *
 */
public class FallibilityActivity<S> extends BaseModelFragmentActivity {


    private String titleName;

    List<FallibilityBean.ListBean> wrongItems;
    private TitleBarView titleBarView;
    private LRecyclerView recyclerView;
    TextView countView;
    TextView percentView;
    FallibilityAdapter adapter;
    private TextView clearButton;
    private TextView tipButton;
    RelativeLayout tipLayout;
    private int popFlag;
    /**
     * Reassigned on every onResume before the tip flag is read.
     */
    SharedPreferences preferences;

    String eduSubjectId;
    private RequestTask<S> request;

    String bizCode;
    String sourceName;

    /**
     * With no network, it shows the unavailable message with retry visible and sends nothing.
     * Otherwise the task is created once and reused, and bizCode, eduSubjectID and typeID are
     * added to it on every call before execute.
     */
    public void loadData() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showMessage(getResources().getString(R.string.network_unavailable_check), true);
            return;
        }
        loadingView.showView();
        if (request == null) {
            request = new RequestTask<>(RequestCommand.GET_FALLIBILITY, new FallibilityDataCallback(
                    this));
        }
        request.getRequest().addParam("bizCode", "O10003");
        // eduSubjectId comes from the intent and is null if that extra was not set; the other two
        // values are fixed.
        request.getRequest().addParam("eduSubjectID", eduSubjectId);
        request.getRequest().addParam("typeID", "1");
        request.execute();
    }


    @Override
    public TitleBar createTitleBar() {
        titleBarView = new TitleBarView(this);
        return titleBarView;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        eduSubjectId = intent.getStringExtra("eduSubjectID");
        titleName = intent.getStringExtra("titleName");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_fallibility);
    }

    @Override
    protected void findViews() {
        // A null or empty titleName falls back to the default title text.
        if (TextUtils.isEmpty(titleName)) {
            titleBarView.getTitle_text().setText("易错题");
        } else {
            titleBarView.getTitle_text().setText(titleName);
        }
        titleBarView.getRight_button().setVisibility(View.VISIBLE);
        titleBarView.getRight_button().setBackgroundResource(R.drawable.ic_fallibility_title_right);
        tipLayout = findViewById(R.id.tips_layout);
        tipButton = findViewById(R.id.tips_know_btn);
        clearButton = findViewById(R.id.clear_fallibility_btn);
        countView = findViewById(R.id.fallibility_count);
        percentView = findViewById(R.id.fallibility_percent);
        recyclerView = findViewById(R.id.fallibility_list);
//关闭下拉刷新
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        adapter = new FallibilityAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void setListeners() {
        titleBarView.getLeft_button().setOnClickListener(
                new FallibilityCloseListener(this));
        pageStateView.setRetryListener(new FallibilityActionListener(this));
        tipButton.setOnClickListener(new FallibilityTipDismissListener(this));
        titleBarView.getRight_button().setOnClickListener(new FallibilityTipShowListener(this));
        clearButton.setOnClickListener(new FallibilityDoQuestionListener(this));
    }

    @Override
    protected void updateUI() {
    }

    /**
     * Loading is hidden before the state view appears, so this replaces any spinner. retry decides
     * whether the retry control shows; setListeners wires that control to
     * FallibilityActionListener.
     */
    public void showMessage(String text, boolean retry) {
        loadingView.hideView();
        pageStateView.showView();
        pageStateView.setMessage(text);
        pageStateView.setRetryVisible(retry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
        // A missing key reads as 0, so on first use the tip is shown until something stores a
        // non-zero popFlag.
        preferences = getSharedPreferences("fallibilityPopFlag", Context.MODE_PRIVATE);
        popFlag = preferences.getInt("popFlag", 0);
        if (popFlag == 0) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }
}

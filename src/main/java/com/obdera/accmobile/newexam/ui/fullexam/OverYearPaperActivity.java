/*
 * Shows past exam papers for a subject in a pull-to-refresh LRecyclerView. init reads the subject
 * id and title from the Intent, findViews builds the list and adapter, and updateUI shows the
 * loading view and requests the first list. loadOverYearList either starts a request handled by
 * OverYearDataCallback or, when offline, shows a network error with retry. Refresh, retry, item
 * and back actions go to separate listener classes that hold this activity.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.exam.adapter3.OverYearAdapter;
import com.obdera.accmobile.newexam.entity.OverYearListBean;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class OverYearPaperActivity<S> extends BaseModelFragmentActivity {
    private TitleBarView titleBar;
    private String titleName;
    LRecyclerView recyclerView;
    OverYearAdapter adapter;
    List<OverYearListBean> overYearList;
    String eduSubjectID;
    private RequestTask<S> request;

    /**
     * Convenience launcher that supplies the fixed title and the subject id that init reads back.
     */
    public static void start(Context context, String eduSubjectID) {
        Intent intent = new Intent(context, OverYearPaperActivity.class);
        intent.putExtra("title", "历年真题");
        intent.putExtra("eduSubjectID", eduSubjectID);
        context.startActivity(intent);
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }

    @Override
    protected void findViews() {
        // A missing title extra falls back to the same default text that start passes.
        if (TextUtils.isEmpty(titleName)) {
            titleBar.getTitle_text().setText("历年真题");
        } else {
            titleBar.getTitle_text().setText(titleName);
        }
        recyclerView = (LRecyclerView) findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(OverYearPaperActivity.this));
        adapter = new OverYearAdapter();
        // The adapter is wrapped so LRecyclerView can add its own header and footer rows around
        // the items.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(2);
        // The three hints and three colours are given per footer state: loading, everything loaded
        // and network error.
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setFooterViewColor(R.color.black, R.color.black, R.color.grey_light_dl);
        adapter.setListener(new OverYearItemClickListener(this));
    }

    @Override
    protected void init() {
        eduSubjectID = getIntent().getStringExtra("eduSubjectID");
        titleName = getIntent().getStringExtra("title");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_overyearpaper);
    }

    @Override
    protected void setListeners() {
        recyclerView.setOnRefreshListener(new OverYearRefreshListener(this));
        titleBar.getLeft_button().setOnClickListener(new OverYearBackClickListener(this));
    }

    @Override
    protected void updateUI() {
        loadingView.showView();


        // The first load passes fixed bizCode and flag values.
        loadOverYearList(eduSubjectID, "A10010", "1");
    }

    public void loadOverYearList(String eduSubjectID, String bizCode, String flag) {
        if (NetworkUtil.isNetworkConnected(this)) {
            // Each call replaces the stored request with a new task; the callback also receives
            // the subject id.
            request = new RequestTask<S>(RequestCommand.OVER_YEAR_LIST, new OverYearDataCallback(this, eduSubjectID));
            request.getRequest().addParam("eduSubjectID", eduSubjectID);
            request.getRequest().addParam("bizCode", bizCode);
            // isTry=1 is added for every user who is not a teacher; teacher requests omit the
            // parameter.
            if (!SessionFacade.isTeacherUser()) {
                request.getRequest().addParam("isTry", "1");
            }
            request.getRequest().addParam("flag", flag);
            request.start();
        } else {
            loadingView.hideView();
            String errorMessage = this.getResources().getString(R.string.dl_network_error_message);
            showStatus(errorMessage, true);
        }
    }

    /**
     * Replaces the loading view with the status view. Retry visibility follows showRetry, and a
     * new retry listener is attached on each call.
     */
    public void showStatus(String errorMessage, boolean showRetry) {
        loadingView.hideView();
        statusView.showView();
        statusView.setMessage(errorMessage);
        statusView.setRetryVisible(showRetry);
        statusView.setRetryListener(new OverYearRetryClickListener(this));
    }
}

/*
 * Shows the weak knowledge points for a subject in an LRecyclerView with pull-to-refresh turned
 * off. init reads the subject id and a title from the Intent, updateUI calls loadWeakPoints, and
 * the response goes to WeakNessDataCallback. Back and retry are handled by separate listener
 * classes that hold this activity.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import android.text.TextUtils;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.exam.adapter3.WeakPointAdapter;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class WeakNessActivity<S> extends BaseModelFragmentActivity {
    private LRecyclerView recyclerView;
    WeakPointAdapter weakPointAdapter;
    String eduSubjectID;
    private TitleBarView titleBar;
    private String titleName;
    private RequestTask<S> request;
    String subTitle;

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleBarView(this);
        return titleBar;
    }
    @Override
    protected void findViews() {
        // The title comes from the titleName extra; when it is absent, a default title is used.
        if (TextUtils.isEmpty(titleName)) {
            titleBar.getTitle_text().setText("薄弱知识点");
        } else {
            titleBar.getTitle_text().setText(titleName);
        }
        recyclerView = (LRecyclerView) findViewById(R.id.recycleview);
        // Pull refresh is off, so no refresh listener is set in setListeners.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(WeakNessActivity.this));
        weakPointAdapter = new WeakPointAdapter();
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(weakPointAdapter);
        recyclerView.setAdapter(lRecyclerViewAdapter);
    }

    @Override
    protected void init() {
        eduSubjectID = getIntent().getStringExtra("eduSubjectID");
        titleName = getIntent().getStringExtra("titleName");
    }

    @Override
    protected void setContentView() {
        // Reuses the past-papers layout, which supplies the recycleview id looked up in findViews.
        setContentView(R.layout.activity_overyearpaper);
    }

    @Override
    protected void setListeners() {
        titleBar.getLeft_button().setOnClickListener(new WeakNessBackClickListener(this));
    }

    @Override
    protected void updateUI() {
        loadWeakPoints();

    }

    public void loadWeakPoints() {
        // The loading view is shown only when a request is actually started; offline, the network
        // tip is shown with retry enabled.
        if (NetworkUtil.isNetworkConnected(this)) {
            loadingView.showView();
            request = new RequestTask<S>(RequestCommand.GET_WEAK_POINTS, new WeakNessDataCallback(this));
            request.getRequest().addParam("eduSubjectID", eduSubjectID);
            request.start();
        } else {
            loadingView.hideView();
            String errorMessage = this.getResources().getString(R.string.dl_network_error_tip);
            showStatus(errorMessage, true);
        }
    }

    /**
     * Hides loading, shows the status message with the retry button as requested, and attaches a
     * fresh retry listener on each call.
     */
    public void showStatus(String errorMessage, boolean showRetry) {
        loadingView.hideView();
        statusView.showView();
        statusView.setMessage(errorMessage);
        statusView.setRetryVisible(showRetry);
        statusView.setRetryListener(new WeakNessRetryClickListener(this));
    }
}

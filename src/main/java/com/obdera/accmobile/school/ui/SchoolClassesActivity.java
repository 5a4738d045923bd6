/*
 * Shows the classes returned by GET_MY_CLASS in a horizontal list, used to choose a class for
 * QR-code sign-in. requestData sends the request when online and otherwise goes straight to
 * refreshClassList. refreshClassList shows either the list or an error view, depending on the
 * package-private classes field, which nothing in this class assigns. ClassListCallback receives
 * this activity.
 */
package com.obdera.accmobile.school.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.school.adapter.ClassAdapter;
import com.obdera.accmobile.school.entity.gson.TeacherClassList;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

/**
 * 二维码签到  班级选择页
 */
public class SchoolClassesActivity<S> extends BaseModelActivity implements View
        .OnClickListener {
    private RecyclerView classList;
    private SchoolRequest classRequest;
    private ClassAdapter adapter;
    List<TeacherClassList.ClassListEntity> classes;

    /**
     * Offline, the error view shows a retry button and a no-network message. Online with no
     * classes, the retry button is hidden and an empty-data message is shown instead.
     */
    private void showEmptyState() {
        showErrorView();
        // 是否有网络
        if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            errorView.showRetryButton();
            errorView.setErrorText("无网络");
        } else {
            errorView.hideRetryButton();
            errorView.setErrorText("暂无二维码");
        }
    }

    private void loadMyClasses() {
        classRequest = new SchoolRequest(SchoolApi.GET_MY_CLASS, new ClassListCallback(this));
        // "type" is "2" for a phone-bound session and "1" otherwise.
        classRequest.getParams().addParam("type", SessionFacade.isPhoneBound()? "2" : "1");
        classRequest.execute();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_school_classes);
    }

    @Override
    protected void setListeners() {
        this.baseTitleBar.getLeft_button().setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void findViews() {
        this.classList = (RecyclerView) findViewById(R.id.classlist);
    }

    /**
     * Offline, refreshClassList runs with classes still unset and so shows the no-network state
     * with retry.
     */
    @Override
    protected void requestData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadingView();
            loadMyClasses();
        } else {
            refreshClassList();
        }
    }

    /**
     * Hides the loading view first, because both online and offline paths end here.
     */
    final void refreshClassList() {
        hideLoadingView();
        if (this.classes == null || 0 == this.classes.size()) {
            this.classList.setVisibility(View.GONE);
            showEmptyState();
            return;
        }
        this.classList.setVisibility(View.VISIBLE);
        hideErrorView();
        // The first refresh sets up the horizontal layout manager, the adapter and its item click
        // listener, then returns.
        if (this.adapter == null) {
            DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false);
            this.classList.setLayoutManager(linearLayoutManager);
            this.adapter = new ClassAdapter(this);
            this.adapter.setList(this.classes);
            this.classList.setAdapter(this.adapter);
            adapter.setOnItemClickListener(new ClassItemClickListener(this));
            return;
        }
        // On later refreshes the adapter is given the new classes.
        this.adapter.setList(this.classes);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        this.baseTitleBar.getTitle_text().setText("二维码签到");
    }

    /**
     * Only records the click with EventTracker; no view-specific action follows.
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        v.getId();
    }
}

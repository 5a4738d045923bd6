/*
 * Shows the user's live class groups in a recycler list and drives the WeChat-based joining steps
 * through callback and listener classes that each receive this activity. init sets the title and
 * loads the class list for the user's grade behind a loading view. The package-visible methods
 * (loadGroupStatus, showBindWeixinDialog, loadWeixinBinding, loadClassInfo, applyToGroup) and
 * fields (classList, adapter, currentClass, handler) are the shared state and steps those helper
 * classes can reach.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.question.request.CourseInfoRequest;
import com.obdera.accmobile.coursenew.widget.AlertDialogHelper;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.accmobile.course.studyview.WeChatAuthorizer;
import com.obdera.accmobile.adapter4.LiveClassAdapter;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.log.Logger;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.List;

public class MyLiveClassGroupActivity extends BaseModelActivity implements View.OnClickListener {

    String classTitle;
    List<LiveGroupGetClassInfoResponse.ZbClassListBean> classList;

    private LRecyclerView recyclerView;
    LiveClassAdapter adapter;
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * The class an apply acts on; applyToGroup logs and returns without a request while it is
     * null, so it must be set before that call.
     */
    LiveGroupGetClassInfoResponse.ZbClassListBean currentClass;
    /**
     * Built with this activity so LiveGroupHandler can reach it.
     */
    Handler handler = new LiveGroupHandler(MyLiveClassGroupActivity.this);
    boolean loaded = false;

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void findViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.list_all);
        adapter = new LiveClassAdapter(this);
        final DLLinearLayoutManager manager = new DLLinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The recycler holds the LRecyclerViewAdapter wrapper, not LiveClassAdapter itself.
        // setListeners uses wrapperAdapter without a null check, so it must be built here first.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Pull-to-refresh is off; reloading comes from the error view's retry listener instead.
        recyclerView.setPullRefreshEnabled(false);
        showListView();
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void init() {
        titleBar.getTitle_text().setText(R.string.personalcenter_my_live);
        loadClassList();
    }

    void loadClassList() {
        showLoadingView();
        // The class list is keyed by the user's grade from SessionFacade, and its answer goes to
        // LiveGroupClassInfoCallback with this activity.
        CourseInfoRequest.getInstance().requestClassList(SessionFacade.getUserGrade(), new LiveGroupClassInfoCallback(this));
    }

    void loadGroupStatus() {
        // The bind-status answer goes to LiveGroupIsBindCallback; no loading view is shown for it.
        CourseInfoRequest.getInstance().requestBindStatus(new LiveGroupIsBindCallback(this));
    }

    void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        showErrorView();
        // An empty list is not treated as retryable, so retry is hidden and a "no class records
        // yet" message is shown.
        errorView.setRetryVisible(false);
        errorView.setMessage("暂无分班记录");
    }

    void showListView() {
        hideErrorView();
        recyclerView.setVisibility(View.VISIBLE);
    }

    void showBindWeixinDialog() {
        AlertDialogHelper helper = new AlertDialogHelper(this);
        helper.init();
        helper.setMessage("我们的班级服务是以微信群的方\n式展开的，请先绑定微信享受服务哦！");
        // The positive button's tap goes to LiveGroupFooterClickListener with this activity.
        helper.setPositiveButton("绑定微信", new LiveGroupFooterClickListener(MyLiveClassGroupActivity.this));
        helper.show();
    }

    void loadWeixinBinding() {
        // The WeChat auth result is delivered to WechatAuthCallback, which holds this activity.
        new WeChatAuthorizer(context, new WechatAuthCallback(MyLiveClassGroupActivity.this)).sendAuthRequest();
    }

    void loadClassInfo(String openid) {
        showLoadingView();
        // Class info is fetched by WeChat openid behind a loading view, and answered in
        // LiveGroupBindWechatCallback.
        CourseInfoRequest.getInstance().requestClassInfo(openid, new LiveGroupBindWechatCallback(this));
    }

    void applyToGroup(String openId) {
        if (currentClass == null) {
            Logger.error(TAG, "ZbClassListBean is null");
            return;
        }
        String userGrade = SessionFacade.getUserGrade();
        String courseStr = currentClass.getCourseStr();
        String cID = currentClass.getQrCodeFlag();
        String ID = currentClass.getClassID();
        showLoadingView();
        // Argument order is course string, user grade, openid, the class's QR-code flag, then its
        // class ID; the answer goes to LiveGroupCallback.
        CourseInfoRequest.getInstance().applyToGroup(courseStr, userGrade, openId, cID, ID, new LiveGroupCallback(this));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_myclassgroup_laout);
    }

    @Override
    protected void setListeners() {
        // Retry on the error view goes to LiveGroupRefreshClickListener, the only reload path
        // since pull-to-refresh is off.
        errorView.setRetryClickListener(new LiveGroupRefreshClickListener(this));
        titleBar.getLeft_button().setOnClickListener(new LiveGroupCloseListener(this));
        // Item clicks are registered on the wrapper adapter, since that is what the recycler view
        // holds.
        wrapperAdapter.a(new LiveGroupItemClickListener(this));
    }
}

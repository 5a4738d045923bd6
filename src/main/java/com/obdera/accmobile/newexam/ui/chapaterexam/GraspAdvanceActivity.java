/*
 * Entry screen for mastery progression in one subject. init reads the subject id from the intent.
 * findViews sets up the title bar, tab layout and pager and at once requests the progression data,
 * whose reply goes to GraspAdvanceDataCallback. With no network connection, an error view with
 * retry is shown instead. The back button, the right title button and retry each get their own
 * listener class.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.widget.TwoButtonTitleView;
import com.obdera.accmobile.newexam.entity.GraspAdvanceBean;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.NetworkUtil;

/**
 * 掌握进阶入口
 */
public class GraspAdvanceActivity<S> extends BaseModelFragmentActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Labels for three mastery levels, from not mastered through basically mastered to fully
     * mastered.
     */
    String[] levelNames = {"未掌握", "基本掌握", "熟练掌握"};

    private RequestTask<S> request;
    private String eduSubjectId;
    TwoButtonTitleView titleBar;
    GraspAdvanceBean advanceBean;

    /**
     * The request is created on the first call and reused after that, and every call adds the same
     * bizCode A10005, subject id and typeID 1 before starting it.
     */
    final void loadAdvanceData() {
        if (NetworkUtil.isConnected(this)) {
            loadingView.showView();
            if (request == null) {
                request = new RequestTask<>(RequestCommand.GET_GRASP_ADVANCE, new GraspAdvanceDataCallback(this));
            }
            request.getRequest().addParam("bizCode", "A10005");
            request.getRequest().addParam("eduSubjectID", eduSubjectId);
            request.getRequest().addParam("typeID", "1");

            request.start();
        } else {
            // Offline: no request is made; the network-check message is shown through showError
            // with retry visible.
            showError(getResources().getString(R.string.check_network));
        }
    }

    @Override
    public TitleBar createTitleBar() {
        // Kept in a field because findViews and setListeners use the two-button title bar's own
        // getters.
        titleBar = new TwoButtonTitleView(this);
        return titleBar;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.exam_grasp_advance_activity);
    }

    @Override
    protected void findViews() {
        titleBar.getTitleText().setText("掌握度进阶");
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setBackgroundResource(R.drawable.exam_grasp_advance_icon);

        tabLayout = findViewById(R.id.exam_grasp_advance_tab);
        viewPager = findViewById(R.id.exam_grasp_advance_view_pager);

        // Loading starts here, which is why updateUI is left empty.
        loadAdvanceData();
    }

    @Override
    protected void setListeners() {
        titleBar.getLeftButton().setOnClickListener(new GraspAdvanceCloseListener(this));

        titleBar.getRightButton().setOnClickListener(new GraspAdvanceSeekListener(this));

        errorView.setOnRetryListener(new GraspAdvanceSubmitListener(this));
    }


    @Override
    protected void updateUI() {
    }

    @Override
    protected void init() {

        Intent intent = getIntent();
        eduSubjectId = intent.getStringExtra("eduSubjectID");
    }

    /**
     * Hides the loading view and shows msg with the retry button visible; retry is wired to
     * GraspAdvanceSubmitListener in setListeners.
     */
    public void showError(String msg) {
        loadingView.hideView();
        errorView.showView();
        errorView.setRetryVisible(true);
        errorView.setMessage(msg);
    }

}

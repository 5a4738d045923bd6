/*
 * Lists continue-study courses that can be chosen for a refund, or the records already submitted,
 * in one recycler view whose adapter is swapped between the two modes. Loading goes through
 * loadPageData, which checks the network and asks ContinueStudyLoader for data with a
 * ContinueStudyResultObserver built on this activity. showCourses and showRecords fill courseList
 * or recordList and create or update the matching adapter. The fill-in button packs the selected
 * courses into a JSON string for ContinueStudyInfoFillIn, and a "continueStudyUpdate" event marks
 * the page for reload on restart.
 */
package com.obdera.accmobile.coursenew.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.AutoTrackHelper;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.course.adapter2.ContinueStudyAdapter;
import com.obdera.accmobile.course.adapter2.StudyCourseAdapter;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.course.xbxx.ContinueStudyLoader;
import com.obdera.accmobile.coursenew.entity.ContinueStudyBean;
import com.obdera.accmobile.coursenew.entity.ContinueStudyBean.ResultBean.XbxxCourseListBean;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 继续学习课程选择<br/>
 *
 */
public class ContinueStudy extends BaseModelActivity implements View.OnClickListener {
    /**
     * courseList and recordList are cleared and refilled in place rather than replaced; the same
     * list objects are passed to the adapters on creation and on update.
     */
    LRecyclerView recyclerView;
    private LinearLayout courseLayout;
    private ContinueStudyAdapter courseAdapter;
    private StudyCourseAdapter recordAdapter;
    private ArrayList<XbxxCourseListBean> courseList = new ArrayList<XbxxCourseListBean>();
    ArrayList<ContinueStudyBean.ResultBean> recordList = new ArrayList<ContinueStudyBean.ResultBean>();
    /**
     * True after showCourses, false after showRecords; onRestart reloads only when this and
     * needRefresh are both true.
     */
    private boolean showingCourses;
    TextView submitButton;
    private View headerView;
    /**
     * -1 when the EXTRA_MODE extra is absent; updateUI picks the title from it.
     */
    int mode;
    /**
     * Set by the continueStudyUpdate event and not cleared in this class, so once set each restart
     * in course mode reloads.
     */
    private boolean needRefresh;


    /**
     * Stops at the first course with a non-null selectType; an empty list returns false.
     */
    final boolean hasSelection() {
        boolean hasSelect = false;
        for (XbxxCourseListBean course : courseList) {
            //如果选中了退费的
            if (course.getSelectType() != null) {
                hasSelect = true;
                break;
            }
        }
        return hasSelect;
    }

    @Override
    protected void findViews() {
        // Registration pairs with the unregister in onDestroy; isRefresh is the subscriber it
        // enables.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mode = intent.getIntExtra(FillInKeys.EXTRA_MODE, -1);
    }

    @Override
    protected void init2() {
        setContentView(R.layout.activity_continue_study);
    }

    /**
     * Without a network, shows the net-error text with retry visible and sends no request.
     */
    void loadPageData() {

        //如果网络连接
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadingView();
            requestCourses();
        } else {//网络没有连接
            showMessage(this.getResources().getString(R.string.nettitle), true);//显示错误信息
        }
    }

    /**
     * Returns true before the course adapter exists, and afterwards only when the adapter accepts
     * every course's operateStatus; an empty list also gives true.
     */
    private boolean isAllCourseOperable() {
        if (courseAdapter == null) {
            return true;
        }
        for (XbxxCourseListBean course : courseList)
            if (!courseAdapter.isApplyTypeValid(course.getOperateStatus()))
                return false;
        return true;
    }

    private void showCourseList() {

        if (courseAdapter == null) {
            courseAdapter = new ContinueStudyAdapter(courseList);
            courseAdapter.setApplyListener(new ContinueStudyColorListener(this));
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(courseAdapter);
            lRecyclerViewAdapter.b(headerView);
            recyclerView.setAdapter(lRecyclerViewAdapter);
        } else {
            courseAdapter.updateCourses(courseList);
        }
    }

    private void showRecordList() {
        if (recordAdapter == null) {
            recordAdapter = new StudyCourseAdapter(recordList);
            recordAdapter.setOnItemClickListener(new ContinueStudyItemClickListener(this));
            LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(recordAdapter);
            recyclerView.setAdapter(lRecyclerViewAdapter);
        } else {
            recordAdapter.setCourses(recordList);
        }
    }

    private void submitRefund() {
        // Submission goes ahead only when the adapter rejects at least one course's operateStatus
        // and at least one course is selected; before the adapter exists nothing is sent.
        if (isAllCourseOperable()) {
            return;
        }
        if (!hasSelection()) {
            return;
        }
        // Each selected course becomes eight fields joined by underscores and followed by a comma:
        // fields 1,p,s,v,c,m,n,x give "1_p_s_v_c_m_n_x," and a second course appends another such
        // block.
        StringBuilder builder = new StringBuilder();
        for (XbxxCourseListBean course : courseList) {
            if (course.getSelectType() == null)
                continue;
            builder.append(course.getCourseEduID())
                    .append("_").append(course.getProveType())
                    .append("_").append(course.getSelectType())
                    .append("_").append(course.getProveValue())
                    .append("_").append(course.getCourseId())
                    .append("_").append(course.getCourseMiddle())
                    .append("_").append(course.getNextCourseName())
                    .append("_").append(course.getNextCourseid())
                    .append(",");
        }
        String refundCourseIds = builder.toString();
        if (refundCourseIds.length() > 0) {
            // Drops the final comma, so "A,B," becomes "A,B"; the result is sent under the
            // refundCourseIds key of a JSON object.
            refundCourseIds = refundCourseIds.substring(0, refundCourseIds.length() - 1);
            final JsonObject object = new JsonObject();
            object.addProperty("refundCourseIds", refundCourseIds);
            String json = object.toString();
            ContinueStudyInfoFillIn.launch(context, json, FillInKeys.FILL_IN_WITH_INFO);
        } else {
            ToastUtils.showToast(context, R.string.hint_no_select_refund);
        }
    }


    /**
     * 启动页面
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContinueStudy.class);
        context.startActivity(intent);
    }

    /**
     * Any mode other than -1 makes updateUI show the select-refund-course title; start() omits the
     * extra, so mode falls back to -1.
     */
    public static void startWithMode(Context context, int mode) {
        Intent intent = new Intent(context, ContinueStudy.class);
        intent.putExtra(FillInKeys.EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    /**
     * 显示错误信息
     *
     * @param tipMsg
     * @param isError
     */
    void showMessage(String tipMsg, boolean isError) {
        // An empty message keeps the error view's current text; isError only controls whether the
        // retry button shows.
        if (!TextUtils.isEmpty(tipMsg)) {
            this.errorView.setErrorText(tipMsg);
        }
        errorView.setRetryVisible(isError);
        showErrorView();
    }

    /**
     * 课程列表
     *
     * @param content
     */
    void showCourses(List<XbxxCourseListBean> content) {
        // Set before the empty check, so an empty result still counts as course mode for
        // onRestart.
        showingCourses = true;
        // A non-empty list shows the right button, the submit area and a blue submit button; an
        // empty list shows the empty text without retry and leaves courseList as it was.
        if (!ListUtil.isEmpty(content)) {
            titleBar.getTitle_text().setText(R.string.xbxx_select_need_refund_course);
            courseList.clear();
            courseList.addAll(content);
            titleBar.getRight_button().setVisibility(View.VISIBLE);
            courseLayout.setVisibility(View.VISIBLE);
            submitButton.setBackgroundColor(getResources().getColor(R.color.new_general_blue));
            showCourseList();
        } else {//显示错误信息
            showMessage(this.getResources().getString(R.string.course_empty), false);
        }
    }

    /**
     * 已提交页面列表
     *
     * @param content
     */
    void showRecords(List<ContinueStudyBean.ResultBean> content) {
        showingCourses = false;
        // Record mode hides the right button and the submit area; as with courses, an empty list
        // leaves recordList unchanged.
        if (!ListUtil.isEmpty(content)) {//有列表
            titleBar.getTitle_text().setText(R.string.xbxx_check_filled_prove);
            titleBar.getRight_button().setVisibility(View.GONE);
            courseLayout.setVisibility(View.GONE);
            recordList.clear();
            recordList.addAll(content);
            showRecordList();
        } else {//显示无数据
            showMessage(this.getResources().getString(R.string.course_empty), false);
        }
    }

    @Subscriber(tag = "continueStudyUpdate")
    private void isRefresh(int courseId) {
        needRefresh = true;
    }

    /**
     * 拿服务器数据
     */
    public void requestCourses() {
        ContinueStudyLoader.getInstance().getXbxxCourseInfo(new ContinueStudyResultObserver(this));
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.onClick(view);
        int viewId = view.getId();
        // Only the fill-in button is checked, since updateUI gives this listener to that view
        // alone.
        if (viewId == R.id.btn_fill_in) {
            submitRefund();
        }
    }

    @Override
    protected void updateUI() {
        if (mode != -1) {
            this.titleBar.getTitle_text().setText(R.string.xbxx_select_need_refund_course);
        } else {
            this.titleBar.getTitle_text().setText(R.string.xbxx_refund_course);
        }
        // The right button starts hidden; showCourses makes it visible and showRecords hides it
        // again.
        titleBar.getRight_button().setVisibility(View.GONE);
        titleBar.getRight_button().setText(R.string.xbxx_check);
        titleBar.getRight_button().setTextColor(getResources().getColor(R.color.search_title_text));
        titleBar.getRight_button().setTextSize(16);
        titleBar.getLeft_button().setOnClickListener(new ContinueStudyBackClickListener(this));
        titleBar.getRight_button().setOnClickListener(new ContinueStudyRecordClickListener(this));
        ((TitleBarView) this.titleBar).setDividerHidden(true);
        // recyclerView, submitButton and errorView must already be set when this runs, or these
        // calls throw NullPointerException.
        recyclerView.setOnRefreshListener(new ContinueStudyRefreshListener(this));//下拉刷新
        submitButton.setOnClickListener(this);
        errorView.setRetryClickListener(new ContinueStudyRetryClickListener(this));//重试点击事件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A stale flag while records are showing waits until course mode before it triggers a
        // reload.
        if (needRefresh && showingCourses) {
            initExtras();
        }
    }

    @Override
    protected void setListeners() {
        recyclerView = (LRecyclerView) this.findViewById(R.id.rv_xbxx_course_list);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.refresh_arrow);
        // Inflated without a parent and attached only to the course adapter's wrapper in
        // showCourseList.
        headerView = View.inflate(this, R.layout.view_needs_head, null);
        courseLayout = (LinearLayout) this.findViewById(R.id.ll_refund);
        submitButton = (TextView) this.findViewById(R.id.btn_fill_in);

    }

    @Override
    protected void initExtras() {
        // onRestart calls this too, so a reload repeats the network check and the loading view.
        loadPageData();
    }

}

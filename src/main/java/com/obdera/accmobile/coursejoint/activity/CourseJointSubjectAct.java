/*
 * Lets the user pick courses from a subject list and submit them as one order. init reads the tag
 * id, course id and vip flag that start put in the intent; loadData then fetches the list, and
 * SubjectCourseObserver passes the JSON reply to parseSubject, which fills the adapter and the
 * selection states. The submit button checks the selection in showSubmitDialog,
 * SubjectSubmitClickListener then either asks for an address or calls submitOrder, and
 * SubjectOpenObserver passes the reply to parseOpenResponse. Fields read by those helper classes
 * are package-private, and EventBus events close the page, reload it, or supply the mailing
 * address.
 */
package com.obdera.accmobile.coursejoint.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.entity.BaseBean;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.widget.dialog.LoadingDialog;
import com.obdera.accmobile.app.ui.widget.dialog.MessageDialog;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursejoint.adapter.SubjectAdapter;
import com.obdera.accmobile.coursejoint.entity.CourseJointOpen;
import com.obdera.accmobile.coursejoint.entity.CourseJointSubjectBean;
import com.obdera.accmobile.coursejoint.request.MessageCountLoader;
import com.obdera.accmobile.shopping.activities.AddressListActivity;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import app.support.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 补课专辑列表
 */

public class CourseJointSubjectAct extends BaseModelFragmentActivity implements View.OnClickListener {

    /** Requests of this page, cancelled when it closes. */
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /** Keeps a request's subscription so it is cancelled when the page closes. */
    final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        // Each observer of this page calls this from onSubscribe, so onDestroy can dispose every
        // request at once.
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing after unregistering stops a late list or order reply from reaching a destroyed
        // page.
        disposables.dispose();
    }

    private LRecyclerView recyclerView;
    private TextView addressText;
    private TextView tipsText;
    private Button submitButton;

    private FrameLayout addressLayout;
    private View headerView;

    private LRecyclerViewAdapter wrapAdapter;
    private SubjectAdapter subjectAdapter;

    /**
     * Set only by the shopping_MailAddress event; while it is empty and showPost is true,
     * confirming an order opens the address dialog instead.
     */
    String addressInfo;

    //课程列表
    private List<CourseJointSubjectBean.Course> courses;
    // 选中的课程
    private SparseArray<Boolean> checkedStates;
    /**
     * Comma-joined sub ids of the checked rows, with a trailing comma, built by showSubmitDialog
     * and sent by submitOrder.
     */
    private String courseSubIds;
    // 是否是 vip 课程
    private boolean vip;

    /**
     * Read from the intent in init, defaulting to -1, and sent both with the list request and with
     * the order.
     */
    private int tagId;
    /**
     * An empty value makes loadData show an error toast and close the page.
     */
    private String courseId;

    /**
     * Each dialog below is created on first use and kept, so its title and listeners are set only
     * once.
     */
    MessageDialog submitDialog;
    private String submitDialogTag = "mDialogTag";
    MessageDialog addressDialog;
    private String addressDialogTag = "mAddressDialogTag";
    MessageDialog tipsDialog;
    String tipsDialogTag = "mTipsDialogTag";

    /**
     * Sent with the order; it stays "-1" unless the reply's showPost is "2", which sets a fixed
     * id, or an address is picked, which sets that address's id.
     */
    private String postHisId = "-1";
    /**
     * True only when the reply's showPost is "1"; the order then needs an address first.
     */
    boolean showPost;
    private String message;
    private String type;
    /**
     * Shown in the paid section title and passed to the adapter; parseSubject derives it from the
     * courses' open counts.
     */
    private int remainingOpenNum;

    private String loadingDialogTag = "mLoadingDialog";
    LoadingDialog loadingDialog;

    /**
     * Passed to the adapter in parseSubject; item clicks open the shared tips dialog.
     */
    private View.OnClickListener itemClickListener = new SubjectTipsClickListener(this);

    /**
     * Called from SubjectSubmitClickListener when an address is required but none has been chosen
     * yet; its button opens the address list.
     */
    final void showAddressDialog() {
        if (null == addressDialog) {
            addressDialog = new MessageDialog(addressDialogTag);
            addressDialog.setFragmentManager(getSupportFragmentManager());
            addressDialog.show();
            addressDialog.setPartsVisible(false, false);
            addressDialog.setRightButtonText(getString(R.string.course_joint_add_address));
            addressDialog.setTitle(getString(R.string.course_joint_apply_address_tips));
            addressDialog.setRightClickListener(new SubjectAddressClickListener(this));
        }
        addressDialog.showIfNeeded();
    }

    /**
     * Returns without doing anything until parseSubject has filled courses and checkedStates.
     */
    private void showSubmitDialog() {
        if (null == courses || null == checkedStates) {
            return;
        }
        CourseJointSubjectBean.Course course;
        StringBuilder stringBuilder = new StringBuilder();
        int checkedNum = 0;
        for (int i = 0; i < courses.size(); i++) {
            course = courses.get(i);
            // Rows are matched to states by position, which is why parseSubject gives every row,
            // title rows included, one entry.
            if (checkedStates.get(i)) {
                checkedNum++;
                stringBuilder.append(course.getCourseSubId());
                stringBuilder.append(",");
            }
        }
        // Example: with checked rows whose sub ids are 11 and 12, the text becomes "11,12," and
        // checkedNum is 2. That passes the first check, but on a vip subject it fails the second,
        // because vip needs at least three checked rows.
        if (stringBuilder.length() <= 0) {
            ToastUtils.showToast(ModelApplication.getAppContext(), getString(R.string.course_joint_select_min_num));
            return;
        } else if (vip && checkedNum < 3) {
            ToastUtils.showToast(ModelApplication.getAppContext(), getString(R.string.course_joint_select_vip_min_num));
            return;
        }
        courseSubIds = stringBuilder.toString();
        if (null == submitDialog) {
            submitDialog = new MessageDialog(submitDialogTag);
            submitDialog.setFragmentManager(getSupportFragmentManager());
            submitDialog.show();
            submitDialog.setPartsVisible(false, false);
            submitDialog.setTitle(getString(R.string.course_joint_confirm_subject));
            submitDialog.setRightClickListener(new SubjectSubmitClickListener(this));
        }
        submitDialog.showIfNeeded();
    }

    /**
     * Clears the login info through SessionFacade before opening the success page; that page later
     * posts the events that reload or close this one.
     */
    private void jumpToSuccess() {
        SessionFacade.clearLoginInfo();
        Intent intent = new Intent(this, CourseJointSuccessAct.class);
        startActivity(intent);
    }

    private void loadSubject() {
        // The error view stays up while the request runs; both SubjectCourseObserver callbacks
        // hide it.
        errorView.showView();
        MessageCountLoader.getInstance().fetchSubjectCourses(SessionFacade.getOrgName(), String.valueOf(tagId), courseId, new SubjectCourseObserver(this));
    }

    /**
     * The loading dialog shown here is dismissed in both callbacks of SubjectOpenObserver.
     */
    final void submitOrder() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(loadingDialogTag);
            loadingDialog.setFragmentManager(getSupportFragmentManager());
            loadingDialog.show();
        }
        loadingDialog.showIfNeeded();
        // Sends the type from the last parsed reply, the current postHisId and the ids collected
        // by showSubmitDialog.
        MessageCountLoader.getInstance().submitCourseOrder(SessionFacade.getOrgName(), type, postHisId, courseSubIds, tagId, new SubjectOpenObserver(this));
    }

    final void refreshData() {
        // When offline, the error view is reset and shown with a retry listener that calls this
        // method again.
        if (NetworkUtil.isNetworkAvailable(context)) {
            errorView.hideView();
            loadSubject();
        } else {
            errorView.clearState();
            errorView.showView();
            errorView.setRetryListener(new SubjectRetryClickListener(this));
        }
    }

    /**
     * The extra keys used here must match the ones init reads back.
     */
    public static void start(Context context, int tagId, String courseId, boolean vip) {
        Intent intent = new Intent();
        intent.setClass(context, CourseJointSubjectAct.class);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("course_id", courseId);
        intent.putExtra("vip", vip);
        context.startActivity(intent);
    }


    @Subscriber(tag = "close_course_joint_act")
    private void closeAct(String message) {
        finish();
    }


    /**
     * Posted by the success page's continue actions; this reloads directly, without the network
     * check that refreshData does.
     */
    @Subscriber(tag = "course_joint_continue")
    private void continueCourse(String message) {
        loadSubject();
    }

    /**
     * Turns the reply into rows: free courses first, then paid ones, each group led by a title
     * row. Returns true only when at least one row was handed to the adapter; null parts or an
     * exception give false, and the observer then shows an error toast.
     */
    final boolean parseSubject(String jsonStr) {
        try {
            BaseBean<CourseJointSubjectBean.CourseJointSubject> bean = JsonHelper.getInstance().fromJson2(CourseJointSubjectBean.class, jsonStr);
            if (bean != null && bean.getResult() != null) {
                CourseJointSubjectBean.CourseJointSubject subjectBean = bean.getResult();
                // The type is stored before lb is checked, so it is updated even when the rest of
                // the reply turns out empty.
                this.type = subjectBean.getType();
                CourseJointSubjectBean.Subject subject = subjectBean.getLb();
                if (null != subject) {
                    message = subject.getMessage();
                    showPost = "1".equals(subject.getShowPost());
                    if ("2".equals(subject.getShowPost())) {
                        postHisId = "227777";
                    }
                    List<CourseJointSubjectBean.SubjectCourse> subjectList = subject.getLianbaoCourseList();
                    if (subjectList != null && subjectList.size() > 0) {
                        // Only the first entry of the course list is used.
                        List<CourseJointSubjectBean.Course> courses = subjectList.get(0).getSubjectList();
                        List<CourseJointSubjectBean.Course> freeCourses = new ArrayList<>();
                        List<CourseJointSubjectBean.Course> paidCourses = new ArrayList<>();
                        int index = 0;
                        checkedStates = new SparseArray<>();
                        int checkedNum = 0;
                        // Each course gets a false state keyed by its index. A course with
                        // canOpenNum 0 goes to the free group; any other goes to the paid group,
                        // and remainingOpenNum takes its count, so the last paid course seen
                        // decides the value.
                        for (CourseJointSubjectBean.Course course : courses) {
                            checkedStates.put(index++, false);
                            if (0 == course.getCanOpenNum()) {
                                freeCourses.add(course);
                            } else {
                                paidCourses.add(course);
                                remainingOpenNum = course.getCanOpenNum();
                            }
                            if (!"0".equals(course.getState())) {
                                checkedNum++;
                            }
                        }
                        // Example: if the last paid course has canOpenNum 5 and two courses have a
                        // state other than "0", remainingOpenNum becomes 5 - 2 = 3.
                        remainingOpenNum -= checkedNum;
                        this.courses = new ArrayList<>();
                        // Each title row adds one more state, so the states match the rows.
                        // Example: 3 free and 2 paid courses use keys 0 to 4 in the loop, the free
                        // title takes key 5 and the paid title takes key 6, giving 7 states for 7
                        // rows.
                        if (freeCourses.size() > 0) {
                            checkedStates.put(index++, false);
                            CourseJointSubjectBean.Course tipsTitle = new CourseJointSubjectBean.Course();
                            tipsTitle.setRecycleType(10);
                            tipsTitle.setRecycleTitle(getString(R.string.course_joint_has_joined));
                            this.courses.add(tipsTitle);
                            this.courses.addAll(freeCourses);
                        }
                        if (paidCourses.size() > 0) {
                            checkedStates.put(index, false);
                            CourseJointSubjectBean.Course tipsTitle = new CourseJointSubjectBean.Course();
                            // The paid title shows remainingOpenNum as it stands after the
                            // subtraction above.
                            tipsTitle.setRecycleTitle(getString(R.string.course_joint_can_join_many, remainingOpenNum));
                            tipsTitle.setRecycleType(10);
                            this.courses.add(tipsTitle);
                            this.courses.addAll(paidCourses);
                        }
                        if (null != this.courses && this.courses.size() > 0) {
                            // The message from the reply is parsed as HTML into the header's tips
                            // text.
                            if (null != tipsText && !TextUtils.isEmpty(message)) {
                                tipsText.setText(Html.fromHtml(message));
                            }
                            subjectAdapter.setOnItemClickListener(itemClickListener);
                            subjectAdapter.setData(this.courses, checkedStates, remainingOpenNum);
                            return true;

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final boolean parseOpenResponse(String jsonStr) {
        try {
            BaseBean<CourseJointOpen.Open> bean = JsonHelper.getInstance().fromJson2(CourseJointOpen.class, jsonStr);
            if (bean != null && bean.getResult() != null) {
                CourseJointOpen.Open openResult = bean.getResult();
                // Only code "1" counts as success. On a vip subject this page also finishes, since
                // the success page has already been started.
                if ("1".equals(openResult.getCode())) {
                    jumpToSuccess();
                    if (vip) {
                        finish();
                    }
                } else if (!TextUtils.isEmpty(openResult.getMsg())) {
                    ToastUtils.showToast(ModelApplication.getAppContext(), openResult.getMsg());
                }
                // Returns true for any parsed result, even a failed code, so the generic error
                // toast appears only when the reply cannot be read.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void loadData() {
        // Without a course id no list can be requested, so the page shows an error toast and
        // closes at once.
        if (TextUtils.isEmpty(courseId)) {
            ToastUtils.showToast(ModelApplication.getAppContext(), getString(R.string.pay_data_load_error));
            finish();
        } else {
            refreshData();
        }
    }

    @Override
    protected void findViews() {
        titleBarView.getTitle_text().setText(R.string.course_joint_title_subject);
        recyclerView = (LRecyclerView) findViewById(R.id.course_subject_list);
        addressText = (TextView) findViewById(R.id.course_subject_select_address);
        submitButton = (Button) findViewById(R.id.course_subject_submit);
        addressLayout = (FrameLayout) findViewById(R.id.course_subject_select_address_layout);
        // The header is inflated on its own, without a parent, and tipsText is looked up inside
        // it, so parseSubject writes its text into the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_course_joint_subject, null, false);
        tipsText = (TextView) headerView.findViewById(R.id.course_subject_tips_content);

        // The adapter starts with no rows; parseSubject later supplies the rows, states and
        // remaining count through setData.
        subjectAdapter = new SubjectAdapter();
        wrapAdapter = new LRecyclerViewAdapter(subjectAdapter);
        wrapAdapter.a(headerView);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        recyclerView.setAdapter(wrapAdapter);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Missing extras leave tagId at -1, courseId null and vip false.
        if (getIntent() != null) {
            tagId = getIntent().getIntExtra("tag_id", -1);
            courseId = getIntent().getStringExtra("course_id");
            vip = getIntent().getBooleanExtra("vip", false);
        }
    }

    @Override
    public void onClick(View view) {
        // Each click is recorded with EventTracker before it is handled.
        EventTracker.onClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.course_subject_submit:
                showSubmitDialog();
                break;
            case R.id.course_subject_select_address_layout:
                // Picking a row on the address screen comes back as a shopping_MailAddress event.
                AddressListActivity.start(this);
                break;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_course_joint_subject);
    }

    @Override
    protected void setListeners() {
        // Uses the views assigned in findViews.
        titleBarView.getLeft_button().setOnClickListener(new SubjectBackClickListener(this));
        submitButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    protected void updateUI() {

    }

    @Subscriber(tag = "shopping_MailAddress")
    private void selectedMailAddress(MailAddress mailAddress) {
        if (mailAddress == null)
            return;
        String area = mailAddress.getFullAddress();
        String mobile = mailAddress.getMobile();
        String userName = mailAddress.getFullName();
        // Joins the area, mobile and name with two spaces between each, so the result is never
        // empty once this line runs. After that, confirming an order skips the address dialog.
        addressInfo = area + "  " + mobile + "  " + userName;
        if (TextUtils.isEmpty(addressInfo)) {
            return;
        }
        addressText.setVisibility(View.VISIBLE);
        addressText.setText(getString(R.string.shopping_apply_address, addressInfo));
        // The chosen address's id replaces postHisId for the next order.
        postHisId = mailAddress.getPostHisID();
    }
}

/*
 * Shows one class's face-sign attendance for the class ID passed in the intent, and lets the
 * teacher search the students and act on them one at a time. loadSignResult sends the sign-result
 * request for that ID and hands the reply to FaceSignDataCallback. showSignResult turns a
 * FaceSiginBean into header text, two progress bars and a three-column student grid. The search
 * box filters the shared students list into filteredStudents by name or user name, wrapping each
 * match in a font tag. stripHighlight removes those tags before the full list is shown again. The
 * grid adapter is built on the first non-empty list and afterwards only receives setData calls.
 * Tapping a student opens a confirm dialog chosen by that student's sign status.
 */
package com.obdera.accmobile.school.ui;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.adapter6.StudentAdapter;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.url.SchoolUrlFactory;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.util2.RegexUtils;
import com.obdera.accmobile.util2.SearchInputUtils;
import com.obdera.accmobile.home.utils.TimeFormatUtils;
import com.obdera.accmobile.home.utils.EmptyStateHelper;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;
import com.obdera.baseui.widget.DLGridLayoutManager;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceAttendanceActivity<S> extends BaseModelActivity implements View.OnClickListener {
    private TextView dateView;
    private TextView noticeView;
    private TextView moreView;
    private TextView signInView;
    private TextView notSignInView;
    private TextView classInfoView;
    private ProgressBar signInProgress;
    private ProgressBar notSignInProgress;
    private LRecyclerView attendanceList;
    StudentAdapter adapter;

    private FrameLayout parentView;
    //没有联网以及没有数据时的视图
    EmptyStateHelper emptyStateHelper;
    /**
     * When false, loadSignResult shows the loading view before it sends the request.
     * loadSignResult also sets it back to false on every call that gets past the network check.
     */
    boolean loaded = false;
    /**
     * 清楚输入框中的内容
     */
    ImageView clearButton;
    EditText searchEdit;
    /**
     * This and the two counts below are parsed from the server strings in showSignResult. Each one
     * keeps its previous value when its string is empty. totalCount is the maximum of both
     * progress bars.
     */
    private int totalCount;
    private int signedCount;
    private int notSignedCount;
    private String classId;
    ExitDialog exitDialog;
    /**
     * Holds the full list from the latest sign result, sorted by sortStudents. filteredStudents
     * holds the same objects, so the highlight tags written while filtering also change the
     * entries here.
     */
    List<FaceSiginBean.StudentListBean> students = new ArrayList<>();
    /**
     * Holds the matches for the current search key. While the search box is non-empty, its
     * positions line up with the adapter positions that remindStudent receives.
     */
    List<FaceSiginBean.StudentListBean> filteredStudents = new ArrayList<>();
    //请求数据
    private SchoolRequest request;

    @Override
    protected void initData() {
        // Read once here and sent as the classID parameter on every sign-result request.
        classId = getIntent().getStringExtra("classID");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_face_check);

    }

    @Override
    protected void findViews() {
        this.titleBar.getTitle_text().setText(R.string.face_title_name);

        dateView = (TextView) findViewById(R.id.diarise_time_date_tv);
        noticeView = (TextView) findViewById(R.id.diarise_time_name_tv);
        moreView = (TextView) findViewById(R.id.diarise_time_more_course);
        signInView = (TextView) findViewById(R.id.tv_sign_in);
        notSignInView = (TextView) findViewById(R.id.tv_not_sign_in);
        classInfoView = (TextView) findViewById(R.id.diarise_time_time_tv);
        signInProgress = (ProgressBar) findViewById(R.id.progress_sign_in);//已经签到的进度条
        notSignInProgress = (ProgressBar) findViewById(R.id.progress_not_sign_in);//未签到的进度条
        attendanceList = (LRecyclerView) findViewById(R.id.list_attendance);//列表展示
        attendanceList.setPullRefreshEnabled(false);//没有刷新的功能
        attendanceList.setLayoutManager(new DLGridLayoutManager(this, 3));//每行显示三个
        attendanceList.setRefreshProgressStyle(2);
        attendanceList.a(getString(R.string.pull_loading),
                getString(R.string.loadmore_loading),
                getString(R.string.loadmore_nomore));
        attendanceList.a(R.color.schoolSectionBg, R.color.schoolSectionBg, R.color.diarise_content_textcolor);
        //没有联网以及没有数据的视图框
        parentView = (FrameLayout) findViewById(R.id.layout_parent);
        emptyStateHelper = new EmptyStateHelper(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The loading and error views are stacked over the page content at full size, and
        // EmptyStateHelper switches between them and the content.
        parentView.addView(emptyStateHelper.getLoadingView().get_view(), lp);
        parentView.addView(emptyStateHelper.getErrorView().get_view(), lp);
        //输入框
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearButton = (ImageView) findViewById(R.id.clear_button);
        searchEdit.setOnKeyListener(new AttendanceSearchKeyListener(this));

        this.searchEdit.setOnClickListener(new AttendanceSearchClickListener(this));

        //输入法弹出时平移页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void loadData() {
        loadSignResult();
    }

    @Override
    protected void setListeners() {
        this.titleBar.getLeft_button().setOnClickListener(this);
        clearButton.setOnClickListener(this);
        //刷新执行的操作
        attendanceList.setOnRefreshListener(new AttendanceRefreshListener(this));
        //输入框搜索时的操作
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // showContent runs first so an earlier no-result error is hidden. A non-empty key
                // refilters the list. An empty key strips the tags and restores the full list.
                // When students is empty, the adapter keeps whatever it last showed.
                String key = searchEdit.getText().toString();
                emptyStateHelper.showContent();
                if (!StringUtil.isEmpty(key)) {
                    filterStudents(key);
                } else {
                    stripHighlight(students);
                    if (adapter != null && students.size() > 0) {
                        adapter.setData(students);
                    }
                }
            }
        });
    }

    /**
     * 过滤搜索结果
     */
    final void filterStudents(final String key) {
        // Tags left by the previous search are stripped from the shared objects before matching.
        // This way each new key is tested and wrapped against the plain text; for example,
        // searching "Li" and then "Lin" does not match against markup.
        if (filteredStudents != null && filteredStudents.size() != 0) {
            stripHighlight(students);
            filteredStudents.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // The kind of key picks the field: text input is matched against getName and anything else
        // against getUserName. Each match records indexOf(key) as its sort index; for example, key
        // "an" in "Zhang" gives 2.
        if (SearchInputUtils.isTextInput(key)) {
            // 如果是输入文字,按照姓名排序
            for (int i = 0; i < students.size(); i++) {
                if (RegexUtils.containsRegex(key, students.get(i).getName())) {
                    FaceSiginBean.StudentListBean studentBean = students
                            .get(i);
                    int sPosition = studentBean.getName().indexOf(key);
                    studentBean.setSortIndex(sPosition);
                    filteredStudents.add(studentBean);
                }
            }
            // 通过排序的方式，将姓名搜索结果一样的放在在成员列表的前面
            Collections.sort(filteredStudents, new FaceStudentSortIndexComparator(this));
            //将搜索条件变色
            for (int i = 0; i < filteredStudents.size(); i++) {
                // replace wraps every literal, case-sensitive occurrence of the key. For example,
                // key "a" in "Anna" wraps only the final "a", because the first letter is an
                // uppercase "A".
                String keyContent = filteredStudents.get(i).getName().replace(key, "<font color='#ff9a49'>" + key + "</font>");
                filteredStudents.get(i).setName(keyContent);
            }
        } else {
            // 如果是输入数字，按照学号
            for (int i = 0; i < students.size(); i++) {
                if (RegexUtils.containsRegex(key, students.get(i).getUserName())) {

                    FaceSiginBean.StudentListBean studentBean = students.get(i);
                    int sPosition = studentBean.getUserName().indexOf(key);
                    studentBean.setSortIndex(sPosition);
                    filteredStudents.add(studentBean);
                }
            }
            // User-name matches are ordered by a different comparator than name matches, and their
            // highlighted text is written back into userName rather than name.
            Collections.sort(filteredStudents, new FaceStudentSortOrderComparator(this));
            //将搜索条件变色
            for (int i = 0; i < filteredStudents.size(); i++) {
                String keyContent = filteredStudents.get(i).getUserName().replace(key, "<font color='#ff9a49'>" + key + "</font>");
                filteredStudents.get(i).setUserName(keyContent);
            }
        }
        // On the first non-empty result, the adapter is created over filteredStudents and its
        // click handler is attached. Later results only replace its data.
        if (filteredStudents != null && filteredStudents.size() > 0) {
            if (adapter == null) {
                adapter = new StudentAdapter(this, filteredStudents);
                LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                attendanceList.setAdapter(lRecyclerViewAdapter);
                adapter.setOnItemClickListener(new StudentAdapter.OnItemClickListener() {
                    //给学生列表中的每个item设置点击事件
                    @Override
                    public void onItemClick(int position) {
                        remindStudent(position);
                    }
                });
            } else {
                adapter.setData(filteredStudents);
            }
        } else {
            // 搜索不到
            emptyStateHelper.showError(getString(R.string.error_no_search_result));
            emptyStateHelper.getErrorView().setButtonVisible(false);
        }
    }

    /**
     * 加载签到的数据
     */
    public void loadSignResult() {
        //当网络没有打开时，展示没有网的空状态图
        if (!NetworkUtil.isConnected(this)) {
            // Without a network connection the method returns at once, so no request is sent and
            // the list on screen is left as it was.
            showMessage(getString(R.string.error_net_empty), true);
            return;
        }
        if (!loaded) {
            showLoadingView();
        }
        loaded = false;
        attendanceList.a(0);
        // A new request object is built on every call. Its parameter map is cleared and then only
        // classID is added, and FaceSignDataCallback receives the reply.
        request = new SchoolRequest<>(SchoolApi.GET_SIGN_RESULT, new FaceSignDataCallback(this));
        request.getParams().getMap().clear();
        request.getParams().addParam("classID", classId);
        request.execute();
    }

    /**
     * 展示
     *
     * @param signBean
     */
    public void showSignResult(FaceSiginBean signBean) {
        // The header date is the formatted begin time followed by the week name from the bean.
        String classDate = TimeFormatUtils.formatDate(signBean.getBeginTime()) + " " + signBean.getWeekName();

        String notice = signBean.getClassName();

        String sumCount = signBean.getAllCount();//总人数
        String sumIn = signBean.getSignedInCount();//已签到
        String notIn = signBean.getNotSignedInCount();//未签到

        // Each count is parsed only when its string is non-empty. Integer.parseInt throws
        // NumberFormatException for text that is not a whole number.
        if (!StringUtil.isEmpty(sumCount)) {
            this.totalCount = Integer.parseInt(sumCount);
        }
        if (!StringUtil.isEmpty(sumIn)) {
            this.signedCount = Integer.parseInt(sumIn);
        }
        if (!StringUtil.isEmpty(notIn)) {
            this.notSignedCount = Integer.parseInt(notIn);
        }

        String time = TimeFormatUtils.formatTime(signBean.getBeginTime()) + "-" + TimeFormatUtils
                .formatTime(signBean.getEndTime());
        String teacher = signBean.getTeacherName();
        String course = signBean.getClassName();

        String class_info = time + " " + teacher + " " + course;//时间，老师，课程展示
        dateView.setText(classDate);
        noticeView.setText(
                Html.fromHtml(notice + " " + getString(R.string.in_sign_ort) + "<font color='#ff9a49'>" + sumCount + "</font>" + getString(R.string.person_unit)));
        signInView.setText(Html.fromHtml(getString(R.string.in_sign_in_s) + "<font color='#ff9a49'>" + sumIn + "</font>" + getString(R.string.person_unit)));
        notSignInView.setText(Html.fromHtml(getString(R.string.in_not_sign_in) + "<font color='#ff9a49'>" + notIn + "</font>" + getString(R.string.person_unit)));
        classInfoView.setText(class_info);
        // Both bars use totalCount as their maximum. For example, total 30 with 12 signed and 18
        // not signed fills them to 40% and 60%.
        signInProgress.setMax(totalCount);
        notSignInProgress.setMax(totalCount);
        signInProgress.setProgress(signedCount);
        notSignInProgress.setProgress(notSignedCount);
        // The whole list is replaced by the server's list and re-sorted. The current search key is
        // then reapplied, so a reload keeps the user's filtered view.
        students = signBean.getStudentList();
        sortStudents(students);
        String key = searchEdit.getText().toString();
        if (!StringUtil.isEmpty(key)) {
            filterStudents(key);
        } else {
            if (students != null && students.size() > 0) {
                if (adapter == null) {
                    adapter = new StudentAdapter(this, students);
                    LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                    attendanceList.setAdapter(lRecyclerViewAdapter);
                    adapter.setOnItemClickListener(new StudentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            remindStudent(position);
                        }
                    });
                } else {
                    adapter.setData(students);
                }
            } else {
                // An empty or null student list shows the no-data message with its retry button
                // visible.
                showMessage(getString(R.string.error_no_data), true);
            }
        }
    }

    /**
     * The tapped position is looked up in filteredStudents when the search box has text, and in
     * students otherwise. This matches whichever list the adapter was last given.
     */
    void remindStudent(int index) {
        FaceSiginBean.StudentListBean studentBean;
        String key = searchEdit.getText().toString();
        if (!StringUtil.isEmpty(key)) {
            studentBean = filteredStudents.get(index);
        } else {
            studentBean = students.get(index);
        }
        String signStatus = studentBean.getSignInStatus();
        String studentName = studentBean.getName();
        //去除  <font color='#ff9a49'>  这些optional的字符串
        studentName = studentName.replace("<font color='#ff9a49'>", "").replace("</font>", "");

        String remindString = "";// 提醒字符信息
        String remarkString = "1";
        // Status "1" opens the dialog with remark code "2", and status "2" opens it with the
        // default "1". Any other status shows no dialog.
        if ("1".equals(signStatus)) {
            remindString = remindString + studentName + "\"" + getString(R.string.sent_attendance_to_student);
            remarkString = "2";
            showSignInDialog(FaceAttendanceActivity.this, remindString, studentBean, remarkString);
        } else if ("2".equals(signStatus)) {
            remindString = remindString + studentName + "\"" + getString(R.string.student_is_reminded);
            showSignInDialog(FaceAttendanceActivity.this, remindString, studentBean, remarkString);
        }
    }

    /**
     * 提交签到处理结果
     *
     * @param userName   学生用户名
     * @param classId    ，班级id
     * @param difference 签到情况
     * @param userId     ，用户id
     */
    public void replySign(String userName, String classId, String difference, String userId) {
        // The four parameters are added to SchoolApi.REPLY_SIGN_TEACHER. SchoolUrlFactory turns it
        // into a URL and a parameter set, and FaceSignInJsonCallback is constructed with them and
        // the value 1, then executed.
        RequestType builder = SchoolApi.REPLY_SIGN_TEACHER;
        builder.addParam("classID", classId);
        builder.addParam("userName", userName);
        builder.addParam("type", difference);
        builder.addParam("userID", userId);
        FaceSignInJsonCallback callBack = new FaceSignInJsonCallback(
                this, 1,
                SchoolUrlFactory.getInstance().getBaseUrl(builder), SchoolUrlFactory.getInstance().buildParams(builder));
        callBack.execute();
    }

    /**
     * 对学生列表进行默认的排序
     */
    public void sortStudents(List<FaceSiginBean.StudentListBean> students) {
        // The list is sorted in place, so the caller's list reference is reordered.
        Collections.sort(students, new FaceStudentSignStatusNameComparator(this));
    }

    /**
     * 去掉学生的高亮
     */
    private void stripHighlight(List<FaceSiginBean.StudentListBean> students) {
        // The opening and closing tags are removed from both userName and name of every element.
        // This undoes the highlights from either search branch and leaves plain values unchanged.
        for (int i = 0; i < students.size(); i++) {
            students.get(i).setUserName(students.get(i).getUserName().replace("<font color='#ff9a49'>", ""));
            students.get(i).setUserName(students.get(i).getUserName().replace("</font>", ""));
            students.get(i).setName(students.get(i).getName().replace("<font color='#ff9a49'>", ""));
            students.get(i).setName(students.get(i).getName().replace("</font>", ""));
        }
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.clear_button:
                // 删掉搜索框的内容
                searchEdit.setText("");
                emptyStateHelper.showContent();
                stripHighlight(students);
                if (adapter != null && students.size() > 0) {
                    adapter.setData(students);
                }
                break;
        }
    }

    private void showSignInDialog(Activity activity, String message, FaceSiginBean.StudentListBean studentListBean, String remarkString) {
        // No dialog is shown when the activity is null or finishing, or when the message is empty.
        // The isDestroyed check runs only on API 17 and above, where that method exists.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View mView = View.inflate(activity, R.layout.dialog_recognite_submit, null);
        //给dialog设置view
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialog);
        builder.setView(mView);

        //创建dialog以及展示
        AlertDialog mDialog = builder.create();
        TextView continueButton = (TextView) mView.findViewById(R.id.btn1);
        TextView confirmButton = (TextView) mView.findViewById(R.id.btn2);
        TextView tv_message = (TextView) mView.findViewById(R.id.textView1);
        tv_message.setText(message);
        if (continueButton != null) {
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setText(R.string.continue_);
            // The continue button gets a listener holding the dialog, so it can close the dialog
            // without sending anything.
            continueButton.setOnClickListener(new FaceAttendanceDialogDismissListener(this, mDialog));
        }
        if (confirmButton != null) {
            confirmButton.setText(R.string.ok);
            confirmButton.setTextColor(getResources().getColor(R.color.bg_toolbar));
            // The confirm button's listener is given the student and the remark code chosen in
            // remindStudent, along with the dialog.
            confirmButton.setOnClickListener(new FaceSignInConfirmClickListener(this, studentListBean, remarkString, mDialog));
        }
        mDialog.show();
    }

    /**
     * 展示错误提示
     */
    final void showMessage(final String msg, boolean isButton) {
        // Reuses the base activity's error view. The retry button's visibility follows isButton,
        // and its listener is FaceAttendanceRetryClickListener.
        showErrorView();
        errorView.setButtonVisible(isButton);
        errorView.setErrorText(msg);
        errorView.setRetryListener(new FaceAttendanceRetryClickListener(this));
    }

    /**
     * 隐藏软键盘
     */
    final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and the focused view has a
        // window token. HIDE_NOT_ALWAYS leaves it open if it was shown with SHOW_FORCED.
        if (imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

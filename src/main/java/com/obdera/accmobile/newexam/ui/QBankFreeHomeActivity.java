/*
 * Home screen of the free question bank. findViews loads the saved tutorship from ExamCenterStore,
 * sets the title from it, and requests the classify list with typeFlag 5. onClassifyLoaded refills
 * courseList from the first result and calls setupPager, which builds one SubjectFragment2 per
 * subject of the matching course and selects the saved subject tab. Clicks on the title text or
 * the right icon toggle a course popup, with popupShowing recording that it is open. onDestroy
 * writes the current course and the visible subject back through ExamCenterStore.saveSelection.
 */
package com.obdera.accmobile.newexam.ui;

import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.adapter3.SubjectPagerAdapter;
import com.obdera.accmobile.exam.adapter3.SubjectPopupAdapter;
import com.obdera.accmobile.exam.center.SubjectFragment2;
import com.obdera.accmobile.request.adapter.RequestTask;
import com.obdera.accmobile.request3.RequestCommand;
import com.obdera.accmobile.exam.db.ExamCenterStore;
import com.obdera.accmobile.newexam.entity.FreeQbankSelectTutorshipBean;
import com.obdera.accmobile.newexam.entity.QbCourseClassBean;
import com.obdera.accmobile.newexam.widget.qbank_home.QbankHomeTitleView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QBankFreeHomeActivity<S> extends BaseModelFragmentActivity {
    ViewPager viewPager;
    private RequestTask<S> qbankRequest;
    /**
     * Package-private so the click listeners can read it. When it is non-null, onDestroy saves it
     * instead of courseList at courseIndex.
     */
    QbCourseClassBean.CoursesMsgBean selectedCourse;
    QbankHomeTitleView homeTitleView;
    private TabLayout tabLayout;
    SubjectPagerAdapter pagerAdapter;
    /**
     * Starts empty and is refilled in place by onClassifyLoaded. The same list object is handed to
     * the popup adapter.
     */
    List<QbCourseClassBean.CoursesMsgBean> courseList = new ArrayList<>();
    private View anchorView;
    private SubjectPopupAdapter subjectPopupAdapter;
    PopupWindow popupWindow;
    /**
     * Set to true in showSubjectPopup. The title click listeners read it to choose between opening
     * the popup and dismissing it.
     */
    boolean popupShowing;
    private FreeQbankSelectTutorshipBean tutorship;//选择辅导信息
    /**
     * courseIndex and subjectIndex are set by resolveSubjectList and are never reset. When nothing
     * matches they keep their earlier value, which is 0 at first.
     */
    private int courseIndex = 0;
    private int subjectIndex = 0;

    /**
     * 请求题库分类接口
     */
    private void requestClassify() {

        // Offline, only a centred 无网络 toast is shown, and the loading indicator is not touched.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadingIndicator.showView();
            // The task is built once and reused, and typeFlag 5 is added to its request on every
            // call before it runs.
            if (qbankRequest == null) {
                qbankRequest = new RequestTask<>(RequestCommand.GET_QBANK_CLASSIFY, new HomeDataCallback(this));
            }
            qbankRequest.getRequest().addParam("typeFlag", "5");
            qbankRequest.execute();
        } else {
            EbookUtils.showCenterToast(this, "无网络");
        }
    }

    /**
     * 弹出框添加数据
     */
    final void showSubjectPopup() {
        // The navigation-button event is sent only for a selected course with a non-empty name.
        // The popup opens either way.
        if (selectedCourse != null && !StringUtils.isEmpty(selectedCourse.getCourseEduName())) {
            Map<String, String> buildEventParams = EventTracker.buildEventParams(selectedCourse.getCourseEduName(), "", "", "",
                    Integer.toString(selectedCourse.getCourseEduID()), selectedCourse.getCourseEduName());
            buildEventParams.put("按钮名称", selectedCourse.getCourseEduName());
            EventTracker.onEvent("APP-点击-功能导航按钮", buildEventParams);
        }
        popupShowing = true;
        //弹出框布局
        int screenWidth = -1;
        View contentView = getLayoutInflater().inflate(R.layout.layout_subject_popup, null);
        RelativeLayout popup_root = (RelativeLayout) contentView.findViewById(R.id.popup_root);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.subject_select_popup_lv);
        //这里必须设置layoutManager不然会显示不出来
        recyclerView.setLayoutManager(new DLLinearLayoutManager(this));
        subjectPopupAdapter = new SubjectPopupAdapter();
        recyclerView.setAdapter(subjectPopupAdapter);
        final int[] popHeight = new int[1];
        subjectPopupAdapter.setItemClickListener(new CourseItemClickListener(this));

        popupWindow = new PopupWindow(contentView, screenWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);

        int deviceHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Integer maths halves the display height: 1920 gives 960, and 1081 gives 540.
        popHeight[0] = deviceHeight * 1 / 2;
        // The list root is fixed at half the screen height, even though the window itself is
        // created with WRAP_CONTENT height.
        popup_root.getLayoutParams().height = popHeight[0];

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup drops down directly below anchorView with no offset, and anchorView is only
        // found in findViews.
        popupWindow.showAsDropDown(anchorView, 0, 0);
        homeTitleView.setIvTitleRight(R.drawable.icon_shousuo);
        if (subjectPopupAdapter != null) {
            // The tutorship is reloaded each time the popup opens, so the adapter marks the latest
            // saved choice.
            tutorship = ExamCenterStore.loadTutorship();
            subjectPopupAdapter.setCourses(courseList, tutorship);
        }
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * 遍历回显 选中的 科目和课程
     *
     * @return 当前课程的科目列表
     */
    private List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> resolveSubjectList() {
        // Relies on tutorship having been loaded in findViews. The last matching course wins. For
        // example, a tutorship course id "12" with course ids 7 and 12 gives courseIndex 1.
        for (int i = 0; i < courseList.size(); i++) {
            if (TextUtils.equals(tutorship.getCourseEduID(), String.valueOf(courseList.get(i).getCourseEduID()))) {
                courseIndex = i;
            }
        }
        // An empty course list yields null, and setupPager then builds no fragments.
        List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> subjectList = courseList.isEmpty() ? null : courseList.get(courseIndex).getSubjectList();
        if (subjectList != null) {
            for (int i = 0; i < subjectList.size(); i++) {
                // Uses the same last-match rule for the subject id, and the result later picks the
                // pager tab.
                if (TextUtils.equals(tutorship.getEduSubjectID(), String.valueOf(subjectList.get(i).getEduSubjectID()))) {
                    subjectIndex = i;
                }
            }
        }
        return subjectList;
    }

    /**
     * 新建fragment列表,传入pageradapter,刷新界面
     */
    private void setupPager() {
        List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> subjects = resolveSubjectList();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Fragments are built only when both the course list and the resolved subject list are
        // non-empty.
        if (courseList != null && courseList.size() > 0 && subjects != null) {
            try {
                if (subjects.size() > 0) {
                    for (int i = 0; i < subjects.size(); i++) {
                        Fragment fragment;//如果有选择辅导课程,则传选择辅导信息
                        //否则传当前选择的课程
                        if (!StringUtils.isEmpty(tutorship.getCourseEduID()) && !StringUtils.isEmpty(tutorship.getCourseEduName())) {
                            QbCourseClassBean.CoursesMsgBean courseMsg = new QbCourseClassBean.CoursesMsgBean();
                            // A non-numeric tutorship id throws on the first subject, leaving
                            // fragmentList empty. The catch below only logs it, and the pager is
                            // still set up.
                            courseMsg.setCourseEduID(Integer.parseInt(tutorship.getCourseEduID()));
                            courseMsg.setCourseEduName(tutorship.getCourseEduName());
                            fragment = SubjectFragment2.newInstance(String.valueOf(subjects.get(i).getEduSubjectID()), subjects.get(i).getEduSubjectName(), courseMsg);
                        } else {
                            fragment = SubjectFragment2.newInstance(String.valueOf(subjects.get(i).getEduSubjectID()), subjects.get(i).getEduSubjectName(), selectedCourse);
                        }
                        fragmentList.add(fragment);
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The adapter is replaced even when subjects is null or no fragments were built.
        pagerAdapter = new SubjectPagerAdapter(this, getSupportFragmentManager(), subjects, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // 将tabLayout与ViewPager绑定在一起
        tabLayout.setupWithViewPager(viewPager);
        // Selects the tab restored by resolveSubjectList, which is 0 when nothing matched.
        viewPager.setCurrentItem(subjectIndex);
        loadingIndicator.hideView();
        loadingView.hideView();
    }

    /**
     * 题库分类数据返回后刷新页面和标题
     */
    public void onClassifyLoaded(List<QbCourseClassBean> courseClassifyList) {
        // Only the first element is read. A null element, or a code other than 1, returns early
        // without hiding the loading indicator shown by requestClassify.
        if (null != courseClassifyList && courseClassifyList.size() != 0) {
            QbCourseClassBean courseObj = courseClassifyList.get(0);
            if (courseObj == null) {
                return;
            }

            if (courseObj.getCode() != 1) {
                return;
            }
            List<QbCourseClassBean.CoursesMsgBean> data = courseObj.getCoursesMsg();
            courseList.clear();
            courseList.addAll(data);
            //设置pagerAdapter
            setupPager();
            // The title is chosen in order: the tutorship's course name, then the first course's
            // name, then the fallback 辅导科目.
            if (!StringUtil.isEmpty(tutorship.getCourseEduName())) {
                homeTitleView.setTitle(tutorship.getCourseEduName());
            } else {
                if (courseList != null && !courseList.isEmpty()) {
                    if (courseList.get(0) != null && !StringUtil.isEmpty(courseList.get(0).getCourseEduName())) {
                        homeTitleView.setTitle(courseList.get(0).getCourseEduName());
                    } else {
                        homeTitleView.setTitle("辅导科目");
                    }
                } else {
                    homeTitleView.setTitle("辅导科目");
                }
            }
        }
    }

    @Override
    public TitleBar createTitleBar() {
        homeTitleView = new QbankHomeTitleView(this);
        return homeTitleView;
    }


    @Override
    protected void findViews() {
        // tutorship is dereferenced later by resolveSubjectList, setupPager and onClassifyLoaded,
        // so it must be loaded before the request result arrives.
        tutorship = ExamCenterStore.loadTutorship();
        anchorView = findViewById(R.id.anchor);
        // homeTitleView is only assigned in createTitleBar, so that method must have run before
        // findViews.
        if (!StringUtil.isEmpty(tutorship.getCourseEduName())) {
            homeTitleView.setTitle(tutorship.getCourseEduName());
        } else {
            homeTitleView.setTitle("辅导科目");
        }

        tabLayout = (TabLayout) findViewById(R.id.fragment_sublect_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.fragment_course_home_vp);
        requestClassify();
    }

    @Override
    protected void init() {
        // Marks the session as being in the tutoring module (辅导模块).
        SessionFacade.setTeacher(true);//辅导模块
    }

    @Override
    protected void updateUI() {
    }

    /**
     * 页面销毁时保存当前选择
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        int mCurrItem;
        String courseId;
        String subjectId;
        String courseName;
        // Saves selectedCourse when there is one, and otherwise courseList at courseIndex. Nothing
        // is saved when the list is empty. For example, with courseIndex 1 and the pager on tab 2,
        // the third subject of the second course is saved.
        if (selectedCourse == null) {
            if (courseList != null && courseList.size() > 0) {
                mCurrItem = viewPager.getCurrentItem();
                courseId = String.valueOf(courseList.get(courseIndex).getCourseEduID());
                subjectId = subjectIdAt(courseList.get(courseIndex), mCurrItem);
                courseName = courseList.get(courseIndex).getCourseEduName();
            } else {
                return;
            }
        } else {
            mCurrItem = viewPager.getCurrentItem();
            courseId = String.valueOf(selectedCourse.getCourseEduID());
            subjectId = subjectIdAt(selectedCourse, mCurrItem);
            courseName = selectedCourse.getCourseEduName();
        }
        ExamCenterStore.saveSelection(courseId, subjectId, courseName);
    }

    /**
     * Returns "" for a course with no subject list or an out-of-range position. For example,
     * position 3 with three subjects gives "".
     */
    private String subjectIdAt(QbCourseClassBean.CoursesMsgBean course, int position) {
        List<QbCourseClassBean.CoursesMsgBean.SubjectListBean> subjects = course.getSubjectList();
        if (subjects == null || position < 0 || position >= subjects.size()) {
            return "";
        }
        return String.valueOf(subjects.get(position).getEduSubjectID());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.a2_qbank_activity_home);
    }

    @Override
    protected void setListeners() {
        // The title text and the right icon use the same toggle: the first click opens the popup
        // and the next one dismisses it.
        homeTitleView.getTitle_text().setOnClickListener(new TitleTextClickListener(this));
        homeTitleView.getIvTitleRight().setOnClickListener(new TitleRightClickListener(this));
        homeTitleView.getLeft_button().setOnClickListener(new LeftBackClickListener(this));
    }

}

/*
 * Shows the course-ware groups of the one subject passed in through the intent, taken from local
 * study records and refreshed from the network. Each time the window gains focus, refresh shows
 * any stored groups first and then requests the course list if the network is up. With no stored
 * groups and no network it only shows a toast. The stop-course list is requested once at start,
 * and showStopDialog hands stopList to the prompt dialog. The listener and handler classes take
 * the activity and share its package-visible fields, such as cwareGroups, subject and listView.
 */
package com.obdera.accmobile.jijiao.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.jijiao.entity.CourseStopListBean;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.view.StopPromptDialog;
import com.obdera.accmobile.module.adapter.CwareGroupAdapter;
import com.obdera.accmobile.module.request.CourseListRequest;
import com.obdera.accmobile.edu.request.StopCourseRequest;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

public class CourseActivity extends BaseModelActivity {
    /**
     * Replaced as a whole, not appended to, each time hasCachedCwares reads the store; showCourses
     * renders whatever it holds.
     */
    ArrayList<CwareGroup> cwareGroups = new ArrayList<>();
    CwareGroupAdapter courseAdapter;
    Handler handler;
    EListView listView;
    ArrayList<CourseStopListBean> stopList = new ArrayList<>();
    /**
     * Starts as an empty Subject, but initParams overwrites it with the intent extra, which may be
     * null; hasCachedCwares and fetchCourses both check for that.
     */
    Subject subject = new Subject();
    private View.OnClickListener backClickListener = new CourseBackClickListener(this);
    private ExpandableListView.OnChildClickListener childClickListener = new CourseChildClickListener2(this);
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new CourseGroupExpandListener(this);
    private View.OnClickListener titleClickListener = new CourseTitleClickListener(this);

    /**
     * With stored groups, they are shown at once and the request still goes out when online, so
     * the screen has content before the server answers. Without stored groups and offline, a
     * "please connect to the network" toast is the only result.
     */
    private void refresh() {
        if (hasCachedCwares()) {
            showCourses();
            if (!NetworkUtil.isNetworkAvailable(this)) {
                return;
            }
        } else {
            if (!NetworkUtil.isNetworkAvailable(this)) {
                ToastUtils.show(this, "请连接网络");
                return;
            }
        }
        // Reached from both branches, and only when the network is available.
        fetchCourses();
    }

    private void loadStopList() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            StopCourseRequest stopRequest = new StopCourseRequest(this, subject, new StopCourseListener(this), new StopCourseErrorListener(this));
            // Queued under the activity tag plus a suffix, so it carries a separate tag from the
            // course-list request.
            BaseVolleyApplication.getInstance().addToRequestQueue(stopRequest, this.tag + "COURSESTOP");
        }
    }

    @Override
    protected void initParams() {
        // Requires the launching intent to carry extras: getExtras returns null when there are
        // none, and this line would then throw.
        subject = (Subject) getIntent().getExtras().getSerializable("subject");
        // Runs once per activity instance, not on each focus change as refresh does.
        loadStopList();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.bj_activity_course);
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.course_list);
        titleBar.getTitle_text().setText("课程选择");
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    protected void initData() {
        handler = new CourseHandler(this);
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(backClickListener);
        titleBar.getTitle_text().setOnClickListener(titleClickListener);
        listView.setOnGroupExpandListener(groupExpandListener);
        listView.setOnChildClickListener(childClickListener);
        // The refresh listener is keyed by the current uid and "course".
        listView.setLoadListenerWithKey(new StopListRefreshListener(this), PageExtra.getUid(), "course");
    }

    @Override
    protected void releaseRequests() {
        Logger.info("info", "release " + this.tag + "'S  request");
        // Cancels the requests queued under the plain activity tag.
        BaseVolleyApplication.getInstance().cancelPendingRequests(this.tag);
    }

    final void openHistory() {
        startActivity(new Intent(this.context, HistoryActivity.class));
        // Uses the same two animation resource ids as DownloadCoursesActivity.openVideo.
        overridePendingTransition(2130772039, 2130772040);
    }

    /**
     * Has a side effect: it assigns cwareGroups from StudyRecordService for the current uid and
     * the subject's study id. It returns true only for a non-null, non-empty result. A null
     * subject or any exception while reading yields false.
     */
    final boolean hasCachedCwares() {
        try {
            if (subject != null) {
                cwareGroups = StudyRecordService.getStudyRecords(PageExtra.getUid(), subject.getStudyId());
                if (cwareGroups == null || cwareGroups.size() <= 0) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final void fetchCourses() {
        if (subject != null) {
            // Starts the pull indicator before queuing, so the user sees loading while the request
            // runs; a null subject does nothing at all.
            listView.startRefresh();
            BaseVolleyApplication.getInstance().addToRequestQueue(new CourseListRequest(this, subject, new CourseListListener(this), new CourseErrorListener(this)), this.tag);
        }
    }

    final void showStopDialog() {
        // Builds the dialog from the current stopList and subject each time it is called.
        StopPromptDialog dialog = new StopPromptDialog(this, stopList, subject);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    /**
     * Does nothing if the activity is already dead. Otherwise an empty list gives a failure toast,
     * an existing adapter gets the new list and a data-change notice, and only the first non-empty
     * call creates and attaches the adapter.
     */
    final void showCourses() {
        if (!EbookUtils.isActivityDead(this.context)) {
            if (this.cwareGroups == null || this.cwareGroups.size() <= 0) {
                ToastUtils.show(this.context, "获取数据失败");
                return;
            }
            CwareGroupAdapter cwareGroupAdapter = this.courseAdapter;
            if (cwareGroupAdapter != null) {
                cwareGroupAdapter.setData(this.cwareGroups);
                this.courseAdapter.notifyDataSetChanged();
                return;
            }
            // CourseFreeActivity builds the same adapter with true for this last argument.
            this.courseAdapter = new CwareGroupAdapter(this.context, this.cwareGroups, false);
            listView.setAdapter(this.courseAdapter);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the bottom-out exit animation instead of the default.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(0, R.anim.bottom_out);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.info(this.tag, "CourseActivity onWindowFocusChanged hasFocus: " + hasFocus);
        // Runs on every focus gain, including a return from another activity or dialog, so each
        // return can send a new course-list request.
        if (hasFocus) {
            refresh();
        }
    }
}

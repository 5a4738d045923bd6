/*
 * Shows the course-ware groups for the subjects of one region, with a title-bar arrow that leads
 * to a subject selector. On start it either calls the area-study API when online, or reads
 * subjects and groups from StudyRecordService when offline. refresh repeats that local read and
 * picks the first stored subject when none is chosen yet. A choice in the selector goes through
 * CourseFreeSubjectCallback, which calls loadSubject when online, or loadCwares then showCwares
 * when offline. Fields are package visible so the listener, handler and callback classes can read
 * and set subject, cwareGroups and listView.
 */
package com.obdera.accmobile.jijiao.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Region;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.view.LoadingDialog;
import com.obdera.accmobile.jijiao.view.SubjectSelector;
import com.obdera.accmobile.module.adapter.CwareGroupAdapter;
import com.obdera.accmobile.edu.request.RegionItemListener;
import com.obdera.accmobile.module.request.SubjectDataRequest;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFreeActivity extends BaseModelActivity {
    /**
     * Null until refresh or loadPageData picks the first stored subject, or the subject callback
     * sets it.
     */
    Subject subject;
    CwareGroupAdapter adapter;
    Handler handler;
    EListView listView;
    Region region;
    List<Subject> subjects;
    SubjectSelector subjectSelector;
    Drawable titleDrawable;
    ArrayList<CwareGroup> cwareGroups = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private View.OnClickListener backClickListener = new CourseFreeBackClickListener(this);
    private ExpandableListView.OnChildClickListener childClickListener = new CourseFreeChildClickListener(this);
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new CourseFreeGroupExpandListener(this);
    RegionItemListener<Subject> subjectCallback = new CourseFreeSubjectCallback(this);
    private View.OnClickListener titleClickListener = new CourseFreeClickListener(this);

    @Override
    protected void initParams() {
        // Sets up the status bar before the layout; releaseRequests destroys this ImmersionBar
        // setup.
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true, 0.1f).init();
        // Every local lookup and the API call dereference region, so a missing "region" extra
        // fails at the first of those.
        region = (Region) getIntent().getExtras().get("region");
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.bj_activity_course_area);
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.course_list);
        titleBar.getRight_button().setVisibility(View.GONE);
        titleDrawable = getResources().getDrawable(R.drawable.bj_icon_title_arrow);
        // setCompoundDrawables draws with the drawable's own bounds, so these must be set once
        // before the drawable is placed in the title.
        titleDrawable.setBounds(0, 0, titleDrawable.getMinimumWidth(), titleDrawable.getMinimumHeight());
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
    }

    @Override
    protected void initData() {
        handler = new CourseFreeHandler(this);
        loadPageData();
    }

    @Override
    protected void initListeners() {
        titleBar.getLeft_button().setOnClickListener(backClickListener);
        titleBar.getTitle_text().setOnClickListener(titleClickListener);
        listView.setOnGroupExpandListener(groupExpandListener);
        listView.setOnChildClickListener(childClickListener);
        listView.setLoadListenerWithKey(new CourseFreeRefreshListener(this), PageExtra.getUid(), "courseFree");
    }

    @Override
    protected void releaseRequests() {
        Logger.info("info", "release " + this.tag + "'S  request");
        ImmersionBar.with(this).destroy();
        BaseVolleyApplication.getInstance().cancelPendingRequests(this.tag);
    }

    /**
     * Both failure paths end at the same toast. For example, with two stored subjects and none
     * chosen, subject becomes the first one and the title shows its name. If that subject has no
     * stored groups, the list is hidden and "failed to get data" is shown.
     */
    final void refresh() {
        if (loadSubjects()) {
            if (subject == null) {
                subject = subjects.get(0);
            }
            titleBar.getTitle_text().setText(subject.getStudyName());
            titleBar.getTitle_text().setCompoundDrawables(null, null, titleDrawable, null);
            if (loadCwares(subject)) {
                showCwares();
                return;
            } else {
                listView.setVisibility(View.GONE);
            }
        }
        // Reached when no subjects are stored or when the chosen subject has no groups.
        ToastUtils.show(this.context, "获取数据失败");
    }

    /**
     * The offline branch repeats refresh, but ends with a "please connect to the network" toast.
     * The online branch defers everything to the area-study response.
     */
    private void loadPageData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            fetchAreaStudy();
        } else {
            if (loadSubjects()) {
                if (subject == null) {
                    subject = subjects.get(0);
                }
                titleBar.getTitle_text().setText(subject.getStudyName());
                titleBar.getTitle_text().setCompoundDrawables(null, null, titleDrawable, null);
                if (loadCwares(subject)) {
                    showCwares();
                    return;
                } else {
                    listView.setVisibility(View.GONE);
                }
            }
            ToastUtils.show(this, "请连接网络");
        }
    }

    public void hideLoading() {
        // Does nothing if showLoading has never run; only the dialog held in loadingDialog is
        // dismissed.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Overwrites subjects and returns true only for a non-empty list, so callers may then index
     * element 0.
     */
    private boolean loadSubjects() {
        this.subjects = StudyRecordService.getSubjects(this.region.getAreaId());
        List<Subject> list = this.subjects;
        return list != null && list.size() > 0;
    }

    final void fetchAreaStudy() {
        // The query carries agent id, area id, app version, platform "1" and the current time.
        showLoading();
        Map<String, String> p = new HashMap<>();
        String v = AppInfoUtils.getVersionName(this);
        // One timestamp string feeds both the time parameter and the digest below, so the two
        // always agree.
        String t = DateUtil.formatDate(new Date());
        p.put("agentID", this.region.getId());
        p.put("areaId", this.region.getAreaId());
        p.put("version", v);
        p.put("platformSource", "1");
        p.put("time", t);
        // The digest input is a fixed prefix followed by id, area id, "1", version and time, in
        // this order; changing the order or any value changes pkey.
        p.put("pkey", Md5Util.md5("PKEY_SALT_PLACEHOLDER" + this.region.getId() + this.region.getAreaId() + "1" + v + t));
        String url = StringUtils.buildUrl("http://api.example/mobileapi/Area/GetAreaStudy", p);
        BaseVolleyApplication.getInstance().addToRequestQueue(new StringRequestWithBody(0, url, new AreaStudySuccessListener(this), new AreaStudyErrorListener(this)), this.tag);
        Logger.info(this.tag, "url = " + url);
    }

    /**
     * Creates a new dialog on each call and makes it non-cancelable, so it stays until hideLoading
     * dismisses it.
     */
    public void showLoading() {
        loadingDialog = LoadingDialog.create(this.context);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("正在加载...");
        loadingDialog.show();
    }

    /**
     * Unlike CourseActivity.showCourses, an empty list also hides the list view here.
     */
    final void showCwares() {
        if (!EbookUtils.isActivityDead(this.context)) {
            if (this.cwareGroups == null || this.cwareGroups.size() <= 0) {
                this.listView.setVisibility(View.GONE);
                ToastUtils.show(this.context, "获取数据失败");
                return;
            }
            // It undoes an earlier hide.
            listView.setVisibility(View.VISIBLE);
            CwareGroupAdapter cwareGroupAdapter = this.adapter;
            if (cwareGroupAdapter != null) {
                cwareGroupAdapter.setData(this.cwareGroups);
                this.adapter.notifyDataSetChanged();
                return;
            }
            this.adapter = new CwareGroupAdapter(this.context, this.cwareGroups, true);
            listView.setAdapter(this.adapter);
        }
    }

    /**
     * Only reloads cwareGroups and reports whether any exist; showing them is left to showCwares.
     */
    boolean loadCwares(Subject selectedSubject) {
        this.cwareGroups = StudyRecordService.getCwareGroups(this.region.getAreaId(), selectedSubject.getStudyId());
        ArrayList<CwareGroup> groups = this.cwareGroups;
        return groups != null && groups.size() > 0;
    }

    void loadSubject(Subject selectedSubject) {
        // Starts the pull indicator before the request is queued.
        this.listView.startRefresh();
        // Assigned before queuing, so the response listeners work on the newly chosen subject.
        this.subject = selectedSubject;
        BaseVolleyApplication.getInstance().addToRequestQueue(new SubjectDataRequest(this, selectedSubject, this.region, new SubjectDataSuccessListener(this), new SubjectDataErrorListener(this)), this.tag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(0, R.anim.bottom_out);
        return true;
    }
}

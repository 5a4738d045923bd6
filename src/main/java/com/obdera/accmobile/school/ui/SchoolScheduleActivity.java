/*
 * Shows a month's course schedule in an expandable list. init sets currentTime to now and
 * currentDate to the first day of that month. The previous and next buttons move both by one
 * month, update the label and call loadSchedule. showSchedule reads the rows for currentDate from
 * ScheduleStore, not from the request, expands every group and selects a group taken from posLv.
 * The title bar differs by phone binding, and finish may launch the splash screen after a push
 * start.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.MarqueeTwoButtonTitleView;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.accmobile.school.adapter.ScheduleAdapter;
import com.obdera.accmobile.school.db.ScheduleStore;
import com.obdera.accmobile.school.entity.ScheduleList;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.EListView;
import com.obdera.framework.utils.AreaUtils;
import com.obdera.framework.util.NetworkUtil;
import app.push.LocalImageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表
 */
public class SchoolScheduleActivity<S> extends BaseModelActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout emptyContainer;
    private LoadErrLayout errorLayout;
    private EListView scheduleList;
    private ScheduleAdapter adapter;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView dateText;
    /**
     * currentDate is the first-day-of-month string sent with requests and used as the
     * ScheduleStore key, derived from currentTime. onClick updates both together so the label and
     * the data stay on the same month.
     */
    private String currentDate;
    private long currentTime;
    private List<ScheduleList> schedules;
    private SchoolRequest scheduleRequest;
    private boolean fromPush = false;

    private void resetEmptyState() {
    }

    /**
     * 通过接口请求课程数据
     */
    final void loadSchedule() {
        // A new request is built for each month shown. "date" is currentDate, and "type" is "2"
        // for phone-bound sessions and "1" otherwise.
        scheduleRequest = new SchoolRequest<>(SchoolApi.GET_MONTH_SCHEDULE, new
                ScheduleListCallback(this));
        scheduleRequest.getParams().addParam("date", currentDate);
        scheduleRequest.getParams().addParam("type", SessionFacade.isPhoneBound()? "2" : "1");
        scheduleRequest.execute();
    }

    private void refreshDateLabel() {
        // The label is built from currentTime, not from currentDate.
        dateText.setText(DateUtils2.formatChineseYearMonth(this.currentTime));
    }

    /**
     * 显示课程表
     */
    private void showSchedule(boolean expand) {
        // The parameter only decides whether the retry control appears on the empty state;
        // requestData passes true when offline.
        hideLoadingView();
        // 根据日期获取课程表数据
        this.schedules = ScheduleStore.getSchedulesByDate(this.currentDate);
        // The last non-null posLv in the list decides the group to select. For example, posLv
        // values "2", null and "5" give 5. With no posLv, the first group (0) is selected.
        int nPostion = 0;
        for(int i = 0; i < this.schedules.size(); i++){
            if(this.schedules.get(i)!= null && this.schedules.size() > 0){
                if(this.schedules.get(i).getPosLv() != null) {
                    nPostion = Integer.parseInt(this.schedules.get(i).getPosLv());
                }
            }
        }
        // An empty month hides the list and shows errorLayout, whose text was set in setListeners.
        if (this.schedules == null || 0 == this.schedules.size()) {
            this.scheduleList.setVisibility(View.GONE);
            this.errorLayout.setVisibility(View.VISIBLE);
            this.errorLayout.setRetryVisible(expand);
        } else {
            this.scheduleList.setVisibility(View.VISIBLE);
            this.errorLayout.setVisibility(View.GONE);
            // The first display configures the adapter and the list: no group indicator, no fading
            // edge, pull-to-load and pull-to-refresh off, and a group click listener. Later
            // displays only update the phone-bound flag and the list.
            if (this.adapter == null) {
                this.adapter = new ScheduleAdapter(this);
                this.adapter.setPhoneBound(SessionFacade.isPhoneBound());
                this.adapter.setList(this.schedules);
                scheduleList.setAdapter(adapter);
                this.scheduleList.setGroupIndicator(null);
                this.scheduleList.setFadingEdgeLength(0);
                this.scheduleList.setAdapter(this.adapter);
                this.scheduleList.setPullLoadEnable(false);
                this.scheduleList.setPullRefreshEnable(false);

                this.scheduleList.setOnGroupClickListener(new ScheduleGroupClickListener(this));
            } else {
                this.adapter.setPhoneBound(SessionFacade.isPhoneBound());
                this.adapter.setList(this.schedules);
                this.adapter.notifyDataSetChanged();
            }
            // Expanding every group shows all child rows without a tap.
            for (int i = 0; i < this.schedules.size(); i++) {
                // 展开
                this.scheduleList.expandGroup(i);
            }
            this.scheduleList.setSelectedGroup(nPostion);
        }
    }


    @Override
    public void finish() {
        super.finish();
        JpushAction.launchSplashIfFirst(SchoolScheduleActivity.this, fromPush);
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            boolean launchedFromPush = false;
            if (LocalImageListener.parsePushIntent(getIntent()).isValid()) {
                launchedFromPush = true;
            } else {
                launchedFromPush = JpushAction.isFromJpush(getIntent());
            }
            this.fromPush = launchedFromPush;
        }
        this.baseTitleBar.getTitle_text().setText("课程表");
        this.currentTime = System.currentTimeMillis();
        this.currentDate = DateUtils2.formatFirstDayOfMonth(this.currentTime);
        this.schedules = new ArrayList<>();
    }

    @Override
    public TitleBar createTitleBar() {
        // Phone-bound sessions get a marquee title bar whose right button shows a
        // schedule-settings icon. A failure loading that drawable is only printed, so the click
        // listener is still attached. Other sessions replace the bar with a TitleBarView whose
        // right button is labelled for the study plan.
        this.titleBar = new MarqueeTwoButtonTitleView(this);
        if (SessionFacade.isPhoneBound()) {
            this.titleBar.getRight_button().setVisibility(View.VISIBLE);
            try {
                this.titleBar.getRight_button().setBackground(getResources().getDrawable(R.drawable.ic_schedule_title_right));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.titleBar.getRight_button().setOnClickListener(new ScheduleSettingClickListener(this));
        } else {
            titleBar = new TitleBarView(this);
            this.titleBar.getRight_button().setText("学习计划");
            this.titleBar.getRight_button().setOnClickListener(new StudyPlanClickListener(this));
        }
        return this.titleBar;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_school_schedule);
    }



    @Override
    protected void setListeners() {

        // Enlarges the tap area of both arrow buttons by the same amounts on each side.
        AreaUtils.expandTouchArea(this.prevButton, 40, 40, 100,
                100);
        AreaUtils.expandTouchArea(this.nextButton, 40, 40, 100,
                100);
        this.prevButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.baseTitleBar.getLeft_button().setOnClickListener(new ScheduleBackClickListener(this));
        this.errorLayout.setErrText("暂无课程");
        this.errorLayout.setRetryClickListener(new ScheduleRetryClickListener(this));
    }

    @Override
    protected void findViews() {
        // emptyContainer is looked up here but nothing in this class uses it after that.
        this.emptyContainer = (RelativeLayout) findViewById(R.id.empty_container);
        this.errorLayout = (LoadErrLayout) findViewById(R.id.err_container);
        this.dateText = (TextView) findViewById(R.id.date_text);
        this.prevButton = (ImageView) findViewById(R.id.prev_button);
        this.nextButton = (ImageView) findViewById(R.id.next_button);
        this.scheduleList = (EListView) findViewById(R.id.schedule_list);
        // The label reads currentTime, which init sets.
        this.refreshDateLabel();
        this.resetEmptyState();
    }

    @Override
    protected void requestData() {
        // Offline, the stored schedule for the current month is shown, with retry visible if it is
        // empty.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showLoadingView();
            loadSchedule();
        } else {
            this.showSchedule(true);
        }
    }



    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // For example, from any time in March, next moves currentTime into April, the label shows
        // April, currentDate becomes the first of April and a new request goes out. No loading
        // view is shown on this path.
        switch (v.getId()) {
            case R.id.next_button:
                this.currentTime = DateUtils2.addOneMonth(this.currentTime);
                this.refreshDateLabel();
                this.currentDate = DateUtils2.formatFirstDayOfMonth(this.currentTime);
                this.loadSchedule();
                break;
            case R.id.prev_button:
                this.currentTime = DateUtils2.minusOneMonth(this.currentTime);
                this.refreshDateLabel();
                this.currentDate = DateUtils2.formatFirstDayOfMonth(this.currentTime);
                this.loadSchedule();
                break;
        }
    }


}

/*
 * Shows one subject's day-test results on a month-paged calendar and fetches its calendar info
 * from the server for a date range. initData reads the subject id, subject name and practice date
 * from the intent, parses the practice date into currentDate, sets the range from a fixed start up
 * to today, and sends the first request. When the pager moves exactly one page, onPageSelected
 * shifts currentDate by one month, narrows startDate and endDate to that month, and requests
 * again. The response goes to CalendarDataCallback. The handler, the month listener and the back
 * listener each receive this activity.
 */
package com.obdera.accmobile.daytest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.daytest.calendar.extra.CalendarView;
import com.obdera.accmobile.daytest.net.api.DayTestRequestType;
import com.obdera.accmobile.daytest.net.request.DayTestRequest;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Suppresses the lint warnings for the inner Handler and for building SimpleDateFormat without a
 * locale.
 */
@SuppressLint({"HandlerLeak", "SimpleDateFormat"})
public class DayTestCalendarActivity extends BaseModelActivity implements ViewPager.OnPageChangeListener {
    CalendarView calendarView;
    List<Calendar> calendarsBefore = new ArrayList<Calendar>();
    List<Calendar> calendarsAfter = new ArrayList<Calendar>();
    // Both bounds are yyyy-MM-dd strings that loadCalendarInfo sends as-is; initData sets them
    // first and updateMonthRange replaces them.
    private String startDate; // 起始日期
    private String endDate;// 结束日期
    private String practiceDate;
    // One formatter does all parsing and formatting here, so every date string in this class uses
    // the yyyy-MM-dd pattern in the default locale.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String userId;
    private String subjectId;
    private String subjectName;
    private LinearLayout loadingLayout;
    private LinearLayout headerLayout;
    // The date whose month the page at currentPosition shows; if practiceDate fails to parse it
    // keeps its earlier value, which is null at first.
    private Date currentDate;
    // 119 is the last index of the 120 pages passed to calendarView.setCount in initViews.
    private int currentPosition = 119;

    // Shows a loading dialog, then sends subjectID, startDate and endDate if a network is
    // connected. Callers must therefore set the range fields before calling.
    public void loadCalendarInfo() {
        Dialogs.showLoading(context, "正在获取日历信息...");
        if (NetworkUtil.isConnected(context)) {
            // The request type is a shared constant, and each call adds the current field values
            // to it as parameters.
            RequestType type = DayTestRequestType.DAYTEST_GETCALENDARINFO;
            type.addParam("subjectID", subjectId);
            type.addParam("startDate", startDate);
            type.addParam("endDate", endDate);
            new DayTestRequest(type, new CalendarDataCallback(this)).start();
        } else {
            // Only this offline branch hides the dialog inside this method.
            Dialogs.hideLoading(context);
            ToastUtils.show(context, "请连接网络");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    Handler handler = new CalendarHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /* 切换到相邻月份后重新获取日历信息 */
    @Override
    public void onPageSelected(int index) {
        Calendar c = Calendar.getInstance();
        // Only a move of one page from currentPosition is handled; a larger jump returns early and
        // leaves the date, range and position unchanged. Calendar.add clamps the day, so moving
        // from 31 January to the next page yields the last day of February.
        if (index == currentPosition + 1) {
            c.setTime(currentDate);
            // 计算距离currentDate一个月后的日期
            c.add(Calendar.MONTH, +1);
        } else if (index == currentPosition - 1) {
            c.setTime(currentDate);
            // 计算距离currentDate一个月前的日期
            c.add(Calendar.MONTH, -1);
        } else {
            return;
        }
        Date skipDate = c.getTime();
        // Formats to a string because updateMonthRange takes a yyyy-MM-dd string and parses it
        // back.
        updateMonthRange(dateFormat.format(skipDate));

        // Must come after updateMonthRange, because the request reads startDate and endDate at
        // this point.
        loadCalendarInfo();
        // Updated only after the request is sent, so the next page change is measured from this
        // month and index.
        currentDate = skipDate;
        currentPosition = index;
    }

    protected void preInit() {
    }

    @Override
    protected void initTitle() {
        titleBar.getTitle_text().setText(subjectName);
    }

    @Override
    protected void initData() {
        // Intent keys are case-sensitive and must match what the launching screen puts in.
        subjectId = getIntent().getStringExtra("subjectid");
        subjectName = getIntent().getStringExtra("subjectname");
        practiceDate = getIntent().getStringExtra("practiceDate");
        titleBar.getTitle_text().setText(subjectName);
        try {
            currentDate = dateFormat.parse(practiceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first load covers everything from this fixed start up to today; later page changes
        // narrow the range to a single month.
        startDate = "2012-01-01";
        endDate = dateFormat.format(new Date());
        userId = SessionFacade.getOrgName();
        loadCalendarInfo();
    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initViews() {
        context = this;
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.daytest_calendar_wrapper);
        titleBar.getRight_button().setVisibility(View.GONE);

        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);

        // 日历
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        calendarView.setCount(120);

        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);

        // The header is shown only when the session's org name is non-empty.
        if (!StringUtils.isEmpty(SessionFacade.getOrgName())) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // 日历卡页面
        calendarView.setListener(new MonthSelectListener(this));

        titleBar.getLeft_button().setOnClickListener(new BackClickListener(this));
    }

    /* 计算给定日期所在月份的日期范围 */
    private void updateMonthRange(String dateOne) {
        if (dateOne == null) return;
        try {
            Date date = dateFormat.parse(dateOne);
            Calendar calendarDateOne = Calendar.getInstance();
            calendarDateOne.setTime(date);
            calendarDateOne.set(Calendar.DAY_OF_MONTH, 1);
            // 该月第一天
            startDate = dateFormat.format(calendarDateOne.getTime());
            calendarDateOne.add(Calendar.MONTH, 1);
            calendarDateOne.add(Calendar.DATE, -1);
            // 该月最后一天
            endDate = dateFormat.format(calendarDateOne.getTime());
        } catch (Exception e) {

        }
    }
}

/*
 * Shows one month of face schedule entries and lets the user page back or forward within limits
 * set around today. readIntentExtras fixes today and the query date, initViews writes the
 * year-month label, and onResume calls loadSchedule. loadSchedule builds or reuses a single
 * SchoolRequest carrying date, user and binding type, and hands the reply to
 * MonthScheduleCallback. showSchedule sorts the list with ScheduleComparator and fills the
 * adapter, or shows the empty message with a retry button. Each arrow tap shifts selectedTime by a
 * month, recomputes currentDate, reloads, and hides that arrow once the limit month is reached.
 */
package com.obdera.accmobile.school.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.accmobile.adapter6.ScheduleAdapter;
import com.obdera.accmobile.school.url.SchoolApi;
import com.obdera.accmobile.school.request.SchoolRequest;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.school.entity.gson.FaceScheduleListBean;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.DLLinearLayoutManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.UiUtil;

import java.util.Collections;
import java.util.List;

/**
 * 排课表分月份显示
 */
    public class FaceScheduleActivity<S> extends BaseModelActivity implements View.OnClickListener
    {

        /**
         * 标题栏
         */
        private TitleBar titleBar;
        /**
         * 当前显示年 月 Text
         */
        private TextView dateText;
        /**
         * 上一个月图标
         */
        private ImageView prevButton;
        /**
         * 下一个月图标
         */
        private ImageView nextButton;
        /**
         * 排课表控件
         */
        private RecyclerView recyclerView;
        /**
         * 记录当前时间
         */
        private long todayTime;
        /**
         * 当前选中的时间
         */
        private long selectedTime;
        /**
         * 查询参数 日期
         */
        private String currentDate;
        /**
         * 加载出错布局
         */
        private LinearLayout errorLayout;
        /**
         * 错误显示文字
         */
        private TextView errorText;
        /**
         * 排课表适配器
         */
        private ScheduleAdapter scheduleAdapter;
        /**
         * 排课表请求
         */
        private SchoolRequest scheduleRequest;
        /**
         * 加载出错重试按钮
         */
        private Button retryButton;
        /**
         * 排课表 的 集合 用户布局的展示
         */
        List<FaceScheduleListBean> scheduleList;
        List<FaceScheduleListBean> firstList;
        List<FaceScheduleListBean> secondList;

        /**
         * 刷新年月显示
         */
        private void refreshDateText()
        {
            // Called from initViews and after every month step, so the label always follows
            // selectedTime.
            String text = DateUtils2.formatChineseYearMonth(selectedTime);
            dateText.setText(text);

        }

        /**
         * 显示加载出错布局
         * @param stringRes 错误文字
         * @param retry 是否显示重试按钮
         */
        private void showError(int stringRes, boolean retry)
        {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(stringRes);
            if (retry)
            {
                retryButton.setVisibility(View.VISIBLE);
            } else
            {
                retryButton.setVisibility(View.GONE);
            }
            // The listener is replaced on each call and always reloads with the loading view, even
            // when retry is false and the button is hidden.
            retryButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    loadSchedule(true);
                }
            });
        }

        /**
         * 更新适配器数据
         */
        public void showSchedule()
        {
            // A null or empty list clears any existing adapter before the empty message appears,
            // so rows from the previous month are not left on screen.
            if (scheduleList != null && scheduleList.size() > 0)
            {
                // Sorting happens in place on scheduleList before the adapter receives it.
                sortSchedule(scheduleList);
                if (scheduleAdapter == null)
                {
                    // The adapter and its item click listener are created only on the first
                    // non-empty result; later results reuse the same adapter and just notify it.
                    scheduleAdapter = new ScheduleAdapter(this);
                    scheduleAdapter.setList(scheduleList);
                    recyclerView.setAdapter(scheduleAdapter);
                    scheduleAdapter.setOnItemClickListener(new ScheduleItemClickListener(this));
                } else
                {
                    scheduleAdapter.setList(scheduleList);
                    scheduleAdapter.notifyDataSetChanged();
                }
            } else
            {
                if (null != scheduleAdapter)
                {
                    scheduleAdapter.setList(null);
                    scheduleAdapter.notifyDataSetChanged();
                }
                // The empty state offers retry, which calls loadSchedule(true).
                showError(R.string.acc_schedule_empty, true);
            }
        }

        /**
         * 对排课表排序
         * @param scheduleList 排课表集合
         */
        public void sortSchedule(List<FaceScheduleListBean> scheduleList)
        {
            // Collections.sort mutates the passed list in place; the comparator is given this
            // activity.
            Collections.sort(scheduleList, new ScheduleComparator(this));
        }

        /**
         * 加载排课表
         * @param retry 是否显示加载中
         */
        void loadSchedule(boolean retry)
        {
            // Any earlier error is hidden before the new attempt. With no network the error
            // returns at once with a retry button, and no request is sent.
            errorLayout.setVisibility(View.GONE);
            // 判断是否有网络
            if (!NetworkUtil.isConnected(this))
            {
                showError(R.string.acc_exam_no_connection_button, true);
                return;
            }
            // 显示加载中
            if (retry)
            {
                // Month paging passes false, so no loading view appears. onResume and the retry
                // button pass true.
                showLoading();
            }
            // One request object is built lazily and reused. Its parameter map is cleared before
            // each run so the date, user and type from the previous call do not linger.
            if (null == scheduleRequest)
            {
                // 实例化排课表请求
                scheduleRequest = new SchoolRequest<>(SchoolApi.GET_MONTH_SCHEDULE, new MonthScheduleCallback(this));
            }
            // 设置请求参数 每次点击 修改时间参数
            scheduleRequest.getParams().getMap().clear();
            scheduleRequest.getParams().addParam("date", currentDate);
            scheduleRequest.getParams().addParam("userName", SessionFacade.getUserGrade());
            // 判断是否绑定
            scheduleRequest.getParams().addParam("type", SessionFacade.isPhoneBound()?"2":"1");

            // type is "2" when SessionFacade reports a bound phone and "1" otherwise; the request
            // goes out with the currentDate set by the caller.
            scheduleRequest.execute();

        }

        @Override
        public TitleBar createTitleBar()
        {
            titleBar = new TitleBarView(this);
            titleBar = new TitleBarView(this);
            // The right title button opens the study plan through
            // ScheduleRightButtonListener.
            titleBar.getRight_button().setText(R.string.class_list1);
            titleBar.getRight_button().setOnClickListener(new ScheduleRightButtonListener(this));
            return titleBar;

        }


        @Override
        protected void initViews()
        {
            dateText = (TextView) findViewById(R.id.title_center_text);
            nextButton = (ImageView) findViewById(R.id.next_button);
            prevButton = (ImageView) findViewById(R.id.prev_button);
            recyclerView = (RecyclerView) findViewById(R.id.schedule_recycler_view);
            DLLinearLayoutManager linearLayoutManager = new DLLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            errorLayout = (LinearLayout) findViewById(R.id.error_layout);
            // The error layout starts hidden and only reappears through showError.
            errorLayout.setVisibility(View.GONE);
            errorText = (TextView) findViewById(R.id.error_text);
            retryButton = (Button) findViewById(R.id.retry);
            // refreshDateText reads selectedTime, which readIntentExtras assigns.
            refreshDateText();
        }

        @Override
        protected void initData()
        {
        }

        @Override
        protected void readIntentExtras()
        {
            baseTitleBar.getTitle_text().setText(R.string.face_schedule);
            // No extras are read; this only sets the title and the starting times.
            selectedTime = System.currentTimeMillis();
            // todayTime is assigned only here, so both paging limits stay relative to the moment
            // the screen opened, however far the user pages.
            todayTime = selectedTime;
            // 首次进入时的查询日期
            currentDate = DateUtils2.formatFirstDayOfMonth(todayTime);
        }

        @Override
        protected void setLayout()
        {
            setContentView(R.layout.activity_face_schedule);
        }

        @Override
        protected void bindListeners()
        {
            UiUtil.expandTouchArea(nextButton, 40, 40, 100, 100);
            UiUtil.expandTouchArea(prevButton, 40, 40, 100, 100);
            nextButton.setOnClickListener(this);
            prevButton.setOnClickListener(this);
            // The base title bar's left button is routed to onClick, which finishes the activity
            // on R.id.left_button.
            baseTitleBar.getLeft_button().setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            EventTracker.onClick(view);
            switch (view.getId())
            {
                case R.id.left_button:
                    finish();
                    break;
                case R.id.prev_button:
                    // 最小日期
                    long minTime = DateUtils2.minusOneYear(todayTime);
                    selectedTime = DateUtils2.minusOneMonth(selectedTime);
                    refreshDateText();
                    currentDate = DateUtils2.formatFirstDayOfMonth(selectedTime);
                    // The request for the new month is sent before the arrow states are updated.
                    loadSchedule(false);
                    // 时间对比 是否到达了最小时间 每次点击都会去对比时间
                    if (DateUtils2.formatFirstDayOfMonth(minTime).equals(currentDate))
                    {
                        prevButton.setVisibility(View.GONE);
                        prevButton.setClickable(false);
                    } else
                    {
                        prevButton.setVisibility(View.VISIBLE);
                        prevButton.setClickable(true);
                    }
                    // 下一页
                    nextButton.setVisibility(View.VISIBLE);
                    // A step back always moves away from the upper limit, so the forward arrow is
                    // restored unconditionally.
                    nextButton.setClickable(true);
                    break;
                case R.id.next_button:
                    // 最大日期
                    long maxTime = DateUtils2.nextMonth(todayTime);
                    selectedTime = DateUtils2.addOneMonth(selectedTime);
                    refreshDateText();
                    currentDate = DateUtils2.formatFirstDayOfMonth(selectedTime);
                    loadSchedule(false);
                    // 是否到达了最大时间
                    if (DateUtils2.formatFirstDayOfMonth(maxTime).equals(currentDate))
                    {
                        nextButton.setVisibility(View.GONE);
                        nextButton.setClickable(false);
                    } else
                    {
                        nextButton.setVisibility(View.VISIBLE);
                        nextButton.setClickable(true);
                    }
                    prevButton.setVisibility(View.VISIBLE);
                    // A step forward always moves away from the lower limit, so the back arrow is
                    // re-enabled.
                    prevButton.setClickable(true);
                    break;
            }
        }

        @Override
        protected void onResume()
        {
            // initData is empty, so this call also performs the screen's first fetch, with the
            // loading view shown.
            super.onResume();
            // 返回再次请求 更新数据
            loadSchedule(true);
        }

    }

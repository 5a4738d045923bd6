/*
 * Screen for picking a publish month as the start (type 11) or end (type 12) of a date filter; the
 * type comes from SearchMainActivity.dateSelectType. init must run before initView. It reads the
 * current year and month, builds the year list with its month items, and creates a handler that
 * wraps SearchDateResultCallback. initView then hands the list and handler to the adapter and sets
 * the title. Months after the current one are darkened; for the end date, months before the chosen
 * start month are darkened too.
 */
package com.obdera.accmobile.taxrule.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.taxrule.adapter.DateSelectAdapter;
import com.obdera.accmobile.taxrule.callback.DateSelectCallback;
import com.obdera.accmobile.taxrule.entity.DateItem;
import com.obdera.accmobile.taxrule.entity.MonthItem;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 发文时间选择
 */
public class SearchDateSelectActivity extends BaseModelActivity implements DateSelectCallback, View.OnClickListener {

    ArrayList<DateItem> dateItems;		//年月条目list
    DateSelectAdapter adapter;				//曰期adapter
    ListView listView;					//年月条目容器
    /**
     * Launching intent, cached in init. buildDateList reads start_time or stop_time from it, so it
     * must be set first.
     */
    Intent intent;
    /**
     * These fields are static, so their values outlive this screen and other classes can read
     * them.
     */
    public static String startTime;		//开始时间
    public static String stopTime;			//结束时间
    /**
     * Both fields are set in init; currentMonth is 1 to 12, matching the month labels.
     */
    public static int currentYear;		//当前年份
    public static int currentMonth;		//当前月份
    Handler handler;

    /**
     * Only the title bar's left button is bound to this. It returns result code 1 with no data and
     * closes the screen.
     */
    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.ClickTracker.onClick(view);
        int resultCode = 1;
        setResult(resultCode, null);
        finish();
    }

    /**
     * 根据选择类型（11：起始时间，12：截止时间）构建年月列表
     * @param dateType 选择类型
     */
    public ArrayList<DateItem> buildDateList(int dateType) {
        ArrayList<DateItem> list = new ArrayList<DateItem>();

        // Start-date years run from currentYear down to 1998 inclusive, newest first, giving
        // currentYear - 1998 + 1 entries.
        if (dateType == 11) {
            Log.e("点击了颁布起始","进入判断条件");
            // Stores the passed start time in the static field; the list built below does not
            // depend on it.
            startTime = intent.getStringExtra("start_time");
            for (int i = currentYear; i >= 1998; i--) {
                DateItem dateItem = new DateItem();
                dateItem.setYear(i + "");
                //构建月份数据
                ArrayList<MonthItem> monthItems = new ArrayList<MonthItem>();
                for (int j = 1; j <= 12; j++) {
                    // Months are labelled "1" to "12" and all start out selectable.
                    MonthItem monthItem = new MonthItem(j + "", false);
                    monthItems.add(monthItem);
                }
                if (i == currentYear) {
                    //大于当前时间的数据变为黑色背景，不可选择
                    for (int j = currentMonth + 1; j <= 12; j++) {
                        // Month j sits at index j - 1. For example, currentMonth 4 darkens indices
                        // 4 to 11 (May to December), and currentMonth 12 darkens none.
                        MonthItem monthItem = monthItems.get(j - 1);
                        monthItem.setDark(true);
                    }
                }
                dateItem.setMonthItems(monthItems);
                list.add(dateItem);
            }
        } else if (dateType == 12) {
            Log.e("点击了颁布截止","进入判断条件");
            stopTime = intent.getStringExtra("stop_time");
            // A pendingCount of 0 counts as unset and is replaced with 1998. This also writes the
            // shared static, so the change persists.
            if (SearchMainActivity.pendingCount == 0) {
                SearchMainActivity.pendingCount = 1998;
            }
            // End-date years go from currentYear down to the start year in pendingCount. If
            // pendingCount is greater than currentYear, the list is empty.
            for (int i = currentYear; i >= SearchMainActivity.pendingCount; i--) {
                DateItem dateItem = new DateItem();
                dateItem.setYear(i + "");
                //构建月份数据
                ArrayList<MonthItem> monthItems = new ArrayList<MonthItem>();
                for (int j = 1; j <= 12; j++) {
                    MonthItem monthItem = new MonthItem(j + "", false);
                    monthItems.add(monthItem);
                }
                //月份数据有些为黑色背景，不可以选择
                if (i == currentYear) {
                    for (int j = currentMonth + 1; j <= 12; j++) {
                        MonthItem monthItem = monthItems.get(j - 1);
                        monthItem.setDark(true);
                    }
                }
                // In the start year, months before pendingRequest are darkened. For example,
                // pendingRequest 3 darkens months 2 and 1 (indices 1 and 0); a value of 1 darkens
                // none. If the start year is the current year, both darkening passes apply.
                if (i == SearchMainActivity.pendingCount) {
                    for (int j = SearchMainActivity.pendingRequest - 1; j >= 1; j--) {
                        MonthItem monthItem = monthItems.get(j - 1);
                        monthItem.setDark(true);
                    }
                }
                dateItem.setMonthItems(monthItems);
                list.add(dateItem);
            }
        }
        // Any dateType other than 11 or 12 returns an empty list.
        return list;
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.taxrule_search_date_select);
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.lv_data);
        // Any other type leaves the title as the layout set it.
        if (SearchMainActivity.dateSelectType == 11) {
            titleBar.getTitle_text().setText("颁布开始时间（月）");
        } else if (SearchMainActivity.dateSelectType == 12) {
            titleBar.getTitle_text().setText("颁布截止时间（月）");
        }
        // Relies on init having already built dateItems and created the handler.
        adapter = new DateSelectAdapter(this, dateItems, handler);
        listView.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        titleBar.getLeft_button().setOnClickListener(this);
    }

    @Override
    protected void refreshView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        intent = getIntent();
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to match the month labels.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        // dateItems must be built before initView passes it to the adapter, so init has to run
        // first.
        dateItems = buildDateList(SearchMainActivity.dateSelectType);

        // The handler is created after the list is built, before initView hands it to the adapter.
        handler = new Handler(new SearchDateResultCallback(this));
    }

    protected void onPostInit() {

    }

}

/*
 * Handles a day tapped on the calendar: days after DayTestMainActivity.todayDate get a toast and
 * keep the calendar open. Any other day is returned to DayTestMainActivity with result code 22122
 * and a selectedDay extra, and the calendar closes.
 */
package com.obdera.accmobile.daytest;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.daytest.calendar.MonthCellDescriptor;
import com.obdera.accmobile.daytest.calendar.MonthView;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.text.ParseException;
import java.util.Date;

class MonthSelectListener implements MonthView.DateSelectListener {
    private final DayTestCalendarActivity activity;

    MonthSelectListener(DayTestCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDaySelected(MonthCellDescriptor cell) {

        // With no todayDate set, taps do nothing.
        if (!StringUtils.isEmpty(DayTestMainActivity.todayDate)) {
            try {
                Date todayDate = activity.dateFormat.parse(DayTestMainActivity.todayDate);
                // Formatting and then parsing the cell's date keeps only what activity.dateFormat
                // holds, so both dates are compared at the same precision.
                Date cudate = activity.dateFormat.parse(activity.dateFormat.format(cell.getDate()));
                if (cudate.getTime() > todayDate.getTime()) {
                    ToastUtils.showMessage((Context) activity.context, (CharSequence) "时间还没到哦");
                    return;
                }
                String current = activity.dateFormat.format(cudate);
                Intent intent = new Intent(activity, DayTestMainActivity.class);
                intent.putExtra("selectedDay", current);
                activity.setResult(22122, intent);
                activity.finish();
            } catch (ParseException e) {
                // A parse failure is only logged; the calendar stays open and no result is set.
                Logger.verbose("DayTestCalendarActivity", "日期解析异常");
            }
        }
    }
}

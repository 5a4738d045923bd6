/*
 * Builds a year-by-year month picker for a start and an end month. Each outer row shows a year and
 * a grid whose MonthAdapter draws that year's months, and each month cell gets a
 * DateClickListener. All selection state lives in static fields of SearchMainActivity.
 * dateSelectType is 11 when clicks set the start fields (dateTextView, pendingRequest as month,
 * pendingCount as year) and 12 when they set the end fields (pendingTextView, pendingFlag as
 * month, pendingIndex as year). A click updates that state, recolors the tapped cell and starts a
 * ClickDelayThread, which messages the handler passed in here 50 ms later so its owner can redraw.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.taxrule.callback.DateSelectionCallback;
import com.obdera.accmobile.course.ui.widget.MyGridView;
import com.obdera.accmobile.taxrule.activity.SearchDateSelectActivity;
import com.obdera.accmobile.taxrule.activity.SearchMainActivity;
import com.obdera.accmobile.taxrule.entity.DateItem;
import com.obdera.accmobile.taxrule.entity.MonthItem;

import java.util.ArrayList;

/**
 * 选择时效的适配器
 *
 */

public class DateSelectAdapter extends BaseAdapter {
    ArrayList<DateItem> dateItems;
    LayoutInflater inflater;
    Context context;
    /**
     * Receives the empty message that ClickDelayThread sends after each click.
     */
    Handler handler;

    public DateSelectAdapter(Context context, ArrayList<DateItem> dateItems, Handler handler) {
        this.context = context;
        this.dateItems = dateItems;
        this.handler = handler;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dateItems.size();
    }

    @Override
    public Object getItem(int position) {
        return dateItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YearHolder yearHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_year_layout, null);
            yearHolder = new YearHolder();
            yearHolder.yearText = (TextView) convertView.findViewById(R.id.year_tv);
            yearHolder.monthGrid = (MyGridView) convertView.findViewById(R.id.month_gv);
            yearHolder.monthGrid.setPadding(0, 0, 0, 0);
            convertView.setTag(yearHolder);
        } else {
            yearHolder = (YearHolder) convertView.getTag();
        }
        DateItem dateItem = dateItems.get(position);
        String years = dateItem.getYear();
        yearHolder.yearText.setText(years + "年");
        // A new MonthAdapter is made on every bind, so the month cells are drawn from the current
        // static selection state rather than from what the recycled row held.
        MonthAdapter adapter = new MonthAdapter(dateItem.getYear(), dateItem.getMonthItems());
        yearHolder.monthGrid.setAdapter(adapter);
        return convertView;
    }

    private class YearHolder {
        TextView yearText;
        MyGridView monthGrid;
    }

    /**
     * Draws one year's months. A cell's position plus one is its month number, which is the form
     * the static month fields store, e.g. position 2 is month 3.
     */
    private class MonthAdapter extends BaseAdapter implements DateSelectionCallback {
        ArrayList<MonthItem> monthItems;
        String year;

        public MonthAdapter(String year, ArrayList<MonthItem> monthItems) {
            this.year = year;
            this.monthItems = monthItems;
        }

        @Override
        public int getCount() {
            return monthItems.size();
        }

        @Override
        public Object getItem(int position) {
            return monthItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_month_layout, null);
                holder = new MonthHolder();
                holder.monthText = (TextView) convertView.findViewById(R.id.month_tv);
                convertView.setTag(holder);
            } else {
                holder = (MonthHolder) convertView.getTag();
            }
            MonthItem monthItem = monthItems.get(position);
            holder.monthText.setText(monthItem.getMonth());
            // Default colors and a fresh listener are set first because cells are recycled and the
            // checks below change only some cells. In Android, setting a click listener also makes
            // the view clickable again, which undoes an earlier setClickable(false).
            holder.monthText.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.monthText.setTextColor(Color.parseColor("#2c2f32"));
            holder.monthText.setOnClickListener(new DateClickListener(year, position));
            // Start-related drawing happens only while a start cell is recorded. year must parse
            // as an int here and in the listener, or Integer.parseInt throws.
            if (SearchMainActivity.dateTextView != null) {
                // 点击选择开始时间后，如果年月能对得上，则显示“开始”
                if (Integer.parseInt(year) == SearchMainActivity.pendingCount) {
                    // Example: with the start at month 3 of year Y (pendingRequest 3, pendingCount
                    // Y) while the end is being chosen, positions 0 and 1 of year Y are grayed and
                    // unclickable. Position 2 gets the blue 开始 label unless 3 equals
                    // SearchDateSelectActivity.currentMonth. Every month of a year before Y is
                    // grayed by the branch below.
                    if (position < SearchMainActivity.pendingRequest - 1) {
                        //选择截止时间时，开始月份之前的月份置灰
                        if (SearchMainActivity.dateSelectType == 12) {
                            holder.monthText.setTextColor(Color.parseColor("#ced3d6"));
                            holder.monthText.setClickable(false);
                        }
                    } else if (position == SearchMainActivity.pendingRequest - 1) {
                        //选择截止时间且开始月份等于当前月份时不显示“开始”
                        if (!(SearchMainActivity.dateSelectType == 12 && SearchMainActivity.pendingRequest == SearchDateSelectActivity.currentMonth)) {
                            holder.monthText.setBackgroundColor(Color.parseColor("#0e9cfa"));
                            holder.monthText.setText("开始");
                            holder.monthText.setTextColor(Color.parseColor("#e0eefe"));
                        }
                    }
                } else if (Integer.parseInt(year) < SearchMainActivity.pendingCount && SearchMainActivity.dateSelectType == 12) {
                    //选择截止时间时，开始年份之前的月份置灰
                    holder.monthText.setTextColor(Color.parseColor("#ced3d6"));
                    holder.monthText.setClickable(false);
                }
            }
            // 截止时间所在的月份显示“截止”，与开始时间为同一月份时按当前选择类型显示
            if (SearchMainActivity.pendingTextView != null && SearchMainActivity.pendingTextView != SearchMainActivity.dateTextView) {
                //防止两个时间项点击叠加
                if (Integer.parseInt(year) == SearchMainActivity.pendingIndex && position == SearchMainActivity.pendingFlag - 1) {
                    //当所选择的结束时间与开始时间一致时
                    if (SearchMainActivity.pendingCount == SearchMainActivity.pendingIndex && SearchMainActivity.pendingRequest == SearchMainActivity.pendingFlag) {
                        // This end block runs after the start block, so its label wins on a cell
                        // that is both start and end. On such a cell the label follows the type
                        // being chosen: 开始 for 11 and 截止 for 12.
                        if (SearchMainActivity.dateSelectType == 11) {
                            holder.monthText.setBackgroundColor(Color.parseColor("#0e9cfa"));
                            holder.monthText.setText("开始");
                            holder.monthText.setTextColor(Color.parseColor("#e0eefe"));
                        } else if (SearchMainActivity.dateSelectType == 12) {
                            holder.monthText.setBackgroundColor(Color.parseColor("#0e9cfa"));
                            holder.monthText.setText("截止");
                            holder.monthText.setTextColor(Color.parseColor("#e0eefe"));
                        }
                    } else {
                        //当所选择的结束时间与开始时间不一致时
                        holder.monthText.setBackgroundColor(Color.parseColor("#0e9cfa"));
                        holder.monthText.setText("截止");
                        holder.monthText.setTextColor(Color.parseColor("#e0eefe"));
                    }
                }
            }
            //不可选的月份置灰
            if (monthItem.isDark()) {
                // Runs last so that a dark month stays gray and unclickable whatever the checks
                // above set. Its background and label are left as those steps chose them.
                holder.monthText.setTextColor(Color.parseColor("#ced3d6"));
                holder.monthText.setClickable(false);
            }
            return convertView;
        }

        private class MonthHolder {
            TextView monthText;
        }
    }

    /**
     * Handles a tap on one month cell, which is identified by year and position. Its helpers read
     * and reset the shared static selection fields.
     */
    public class DateClickListener implements View.OnClickListener, DateSelectionCallback {
        int position;
        String year;
        // 供 ClickDelayThread 取得 handler
        final DateSelectAdapter outer = DateSelectAdapter.this;

        public DateClickListener(String year, int position) {
            this.position = position;
            this.year = year;
        }

        @Override
        public void onClick(View v) {
            EventTracker.onClick(v);
            TextView tv = (TextView) v;
            // While the start is being chosen, the old start cell is first given back its plain
            // look. A second tap on the same month clears the start; any other month becomes the
            // new start.
            if (SearchMainActivity.dateSelectType == 11) {
                Log.e(DateSelectAdapter.class.getSimpleName(), "点击了开始时间");
                //每次点亮起始点之前，先判断之前是否已点亮
                if (SearchMainActivity.dateTextView != null) {
                    Log.e("上次选择的开始时间是：", SearchMainActivity.pendingCount + "/" + SearchMainActivity.pendingRequest);
                    restoreStartSelection();
                }
                //选择的时间跟上次选择的一样时
                if (Integer.parseInt(year) == SearchMainActivity.pendingCount && position + 1 == SearchMainActivity.pendingRequest) {
                    // Repeating the restore only applies the same look again. clearStart then
                    // empties the start fields, so getView draws no start after the refresh.
                    restoreStartSelection();
                    clearStart();
                    scheduleRefresh();
                    return;
                }
                tv.setText("开始");
                tv.setBackgroundColor(Color.parseColor("#0e9cfa"));
                tv.setTextColor(Color.parseColor("#e0eefe"));
                //当更改了开始时间，结束时间在开始时间之前，如果不清除，则可能会显示不正常
                if(Integer.parseInt(year) > SearchMainActivity.pendingIndex || (Integer.parseInt(year) == SearchMainActivity.pendingIndex && position + 1 > SearchMainActivity.pendingFlag)){
                    clearEnd();
                }
                SearchMainActivity.dateTextView = tv;
                SearchMainActivity.pendingRequest = position + 1;//月份
                SearchMainActivity.pendingCount = Integer.parseInt(year);
            }
            // Mirrors the start branch for the end fields. Both branches test dateSelectType
            // separately, but only one can match a given value, and both fall through to the
            // single scheduleRefresh below.
            if (SearchMainActivity.dateSelectType == 12) {
                Log.e(DateSelectAdapter.class.getSimpleName(), "点击了截止时间");
                if (SearchMainActivity.pendingTextView != null) {
                    Log.e("上次选择的截止时间是：", SearchMainActivity.pendingIndex + "/" + SearchMainActivity.pendingFlag);
                    restoreEndSelection();
                }
                //选择的时间跟上次选择的一样时
                if (Integer.parseInt(year) == SearchMainActivity.pendingIndex && position + 1 == SearchMainActivity.pendingFlag) {
                    restoreEndSelection();
                    clearEnd();
                    scheduleRefresh();
                    return;
                }
                tv.setText("截止");
                tv.setBackgroundColor(Color.parseColor("#0e9cfa"));
                tv.setTextColor(Color.parseColor("#e0eefe"));
                SearchMainActivity.pendingTextView = tv;
                SearchMainActivity.pendingFlag = position + 1;//月份
                SearchMainActivity.pendingIndex = Integer.parseInt(year);
            }
            scheduleRefresh();
        }

        /**
         * Starts a new thread on each call; the redraw itself is left to the adapter's handler,
         * which is reached 50 ms later.
         */
        public void scheduleRefresh() {
            new ClickDelayThread(this).start();
        }

        /**
         * Needs dateTextView to be non-null. It puts the old start cell back to white with its
         * month number as text, without touching the stored values.
         */
        public void restoreStartSelection() {
            SearchMainActivity.dateTextView.setBackgroundColor(Color.parseColor("#ffffff"));
            SearchMainActivity.dateTextView.setText(SearchMainActivity.pendingRequest + "");
            SearchMainActivity.dateTextView.setTextColor(Color.parseColor("#2c2f32"));
        }

        /**
         * Zeros mean no start is set. A real tap stores a month of at least 1, so after this the
         * same-month test in onClick can't match.
         */
        public void clearStart() {
            SearchMainActivity.dateTextView = null;
            SearchMainActivity.pendingRequest = 0;
            SearchMainActivity.pendingCount = 0;
        }

        /**
         * End counterpart of restoreStartSelection; it needs pendingTextView to be non-null.
         */
        public void restoreEndSelection() {
            SearchMainActivity.pendingTextView.setBackgroundColor(Color.parseColor("#ffffff"));
            SearchMainActivity.pendingTextView.setText(SearchMainActivity.pendingFlag + "");
            SearchMainActivity.pendingTextView.setTextColor(Color.parseColor("#2c2f32"));
        }

        /**
         * Zeros mean no end is set. getView then skips the end block because pendingTextView is
         * null.
         */
        public void clearEnd() {
            SearchMainActivity.pendingTextView = null;
            SearchMainActivity.pendingFlag = 0;
            SearchMainActivity.pendingIndex = 0;
        }

    }
}

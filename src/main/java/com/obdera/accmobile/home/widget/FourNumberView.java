/*
 * Shows four figures in a vertical layout inflated from view_four_number: two durations and two
 * counts, each with its unit. showStats writes the values into the four TextViews. loadStats
 * starts a StatsLoadTask with the date, count method and user id, and passes it this view and a
 * Handler. Only one task is kept at a time: a new load or cancelLoad cancels the task before it.
 */
package com.obdera.accmobile.home.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.AppInfoUtils;

import java.text.NumberFormat;

public class FourNumberView extends LinearLayout {

    private TextView hoursTextView;
    private TextView roadTextView;
    private TextView avgHoursTextView;
    private TextView avgRoadTextView;

    private AsyncTask<String, Void, StatsResult> loadTask;

    public FourNumberView(Context context) {
        super(context);
        initViews();
    }

    public FourNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FourNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        this.setOrientation(VERTICAL);
        // Passing this as the root adds the layout's children to this LinearLayout, so the lookups
        // below search this view.
        View contentView = View.inflate(getContext(), R.layout.view_four_number, this);
        hoursTextView = contentView.findViewById(R.id.four_number_hours);
        roadTextView = contentView.findViewById(R.id.four_number_road);
        avgHoursTextView = contentView.findViewById(R.id.four_number_avg_hours);
        avgRoadTextView = contentView.findViewById(R.id.four_number_avg_road);
    }

    public void cancelLoad() {

        if (loadTask != null) {
            // cancel(true) lets the running background work be interrupted. The field is cleared
            // so the next load starts fresh.
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    public void showStats(float hours, int roadCount, float avgHours, int avgRoadCount, float extraHours) {
        NumberFormat f = NumberFormat.getNumberInstance();
        // hours and avgHours are divided by 60, then formatted in the default locale with at most
        // two decimals: 100 becomes 1.67 and 90 becomes 1.5.
        f.setMaximumFractionDigits(2);
        hoursTextView.setText(f.format(hours / 60) + "小时");
        roadTextView.setText(roadCount + "道");
        avgHoursTextView.setText(f.format(avgHours / 60) + "小时");
        avgRoadTextView.setText(avgRoadCount + "道");
    }

    public void loadStats(String selectedDate, String countMethod, Handler handler) {
        // The user id comes from AppInfoUtils for this view's context.
        loadStats(selectedDate, countMethod, AppInfoUtils.getUid(this.getContext()), handler);
    }

    /** Loads the numbers of the given user (another user's page shows that user's). */
    public void loadStats(String selectedDate, String countMethod, String uid, Handler handler) {
        // The previous task is cancelled first, so an older load cannot run alongside the new one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;

        loadTask = new StatsLoadTask(this, handler);
        // The three strings are passed in the order date, count method, uid.
        loadTask.execute(selectedDate, countMethod, uid);
    }

    // 将统计结果封装为一个对象

    static class StatsResult {

        /**
         * These fields match, in order, the values that showStats takes.
         */
        float hours;
        int roadCount;
        float avgHours;
        int avgRoadCount;
        float extraHours;

    }
}

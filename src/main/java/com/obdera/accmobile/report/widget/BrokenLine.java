package com.obdera.accmobile.report.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.accmobile.report.bean.TimeLine;
import com.obdera.accmobile.report.bean.TimePoint;
import com.obdera.accmobile.report.bean.WeekListenLineInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * The line chart of the learning report: the user's weekly listening time against the other
 * students', over the last seven weeks.
 */
public class BrokenLine extends LinearLayout {

    private static final int MY_COLOR = Color.parseColor("#0e9cfa");
    private static final int OTHER_COLOR = Color.parseColor("#ff9c00");

    private WeekListenLoader loader;

    public BrokenLine(Context context) {
        super(context);
    }

    public BrokenLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the seven weeks up to today and shows them; the handler gets message 7 when done.
     */
    public void loadWeekData(String uid, String courseId, Handler handler) {
        if (loader != null) {
            loader.cancel(true);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        String endTime = format.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -7 * 7);
        String beginTime = format.format(calendar.getTime());
        loader = new WeekListenLoader(this, handler);
        loader.execute(uid, beginTime, endTime);
    }

    /**
     * The chart of the two time lines, the weeks along x and the time up y.
     */
    GraphicalView buildChart(WeekListenLineInfo info) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        dataset.addSeries(toSeries("我", info.myTimeLine));
        dataset.addSeries(toSeries("其他同学", info.otherTimeLine));
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.addSeriesRenderer(seriesRenderer(MY_COLOR));
        renderer.addSeriesRenderer(seriesRenderer(OTHER_COLOR));
        renderer.setShowGridX(true);
        renderer.setXLabels(7);
        renderer.setYAxisMin(0);
        return new GraphicalView(getContext(), new DateLabelRenderer(dataset, renderer));
    }

    private static XYSeries toSeries(String title, TimeLine line) {
        XYSeries series = new XYSeries(title);
        if (line != null && line.points != null) {
            for (TimePoint point : line.points) {
                series.add(point.cal.getTimeInMillis(), point.value);
            }
        }
        return series;
    }

    private static XYSeriesRenderer seriesRenderer(int color) {
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(color);
        renderer.setLineWidth(3f);
        renderer.setFillPoints(true);
        return renderer;
    }
}

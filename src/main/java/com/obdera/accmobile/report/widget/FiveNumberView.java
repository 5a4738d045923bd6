/*
 * Shows five figures in text views inflated from five_number_view: the user's minutes and count,
 * another pair of minutes and count, and a ratio. setData formats and displays them. loadData and
 * loadReport each cancel any running FiveNumberLoadTask and start a new one with this view and the
 * caller's handler, and cancelLoad stops it. loadTask tracks a single task at a time.
 */
package com.obdera.accmobile.report.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.report.R;

import java.text.NumberFormat;

import framework.core.resources.device.DeviceIdUtil;

public class FiveNumberView extends LinearLayout {
	/**
	 * Plain holder for the five values, and the result type of the load task.
	 */
	static class FiveNumberData {
		float minutes;
		int count;
		float otherMinutes;
		int otherCount;
		float ratio;
	}

	private TextView minutesText;
	private TextView countText;
	private TextView otherMinutesText;
	private TextView otherCountText;
	private TextView ratioText;

	private AsyncTask<String, Void, FiveNumberData> loadTask;

	public FiveNumberView(Context context) {
		super(context);
		initViews();
	}

	public FiveNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public FiveNumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		this.setOrientation(VERTICAL);
		View.inflate(getContext(), R.layout.five_number_view, this);

		minutesText = (TextView) this.findViewById(R.id.my_minutes);
		countText = (TextView) this.findViewById(R.id.my_count);
		otherMinutesText = (TextView) this.findViewById(R.id.other_minutes);
		otherCountText = (TextView) this.findViewById(R.id.other_count);
		ratioText = (TextView) this.findViewById(R.id.ratio);
	}

	public void cancelLoad() {
		if (loadTask != null) {
			// cancel(true) allows the background thread to be interrupted; the field is cleared
			// whether or not a task existed.
			loadTask.cancel(true);
		}
		loadTask = null;
	}
	public void setData(float minutes, int count,
			float otherMinutes, int otherCount, float ratio) {
		// Up to two fraction digits, with grouping and separators from the default locale.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		// Minutes are shown as hours: 125 becomes 2.08.
		minutesText.setText(nf.format(minutes / 60));
		countText.setText("" + count);
		otherMinutesText.setText(nf.format(otherMinutes / 60));
		otherCountText.setText("" + otherCount);
		// The ratio is shown as a percentage number without a sign: 0.456 becomes 45.6.
		ratioText.setText(nf.format(ratio * 100));
	}

	public void loadData(String startTime,String endTime, final Handler handler) {

		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;

		loadTask = new FiveNumberLoadTask(this, handler);

		// Task arguments in order: start time, end time, device id.
		loadTask.execute(startTime, endTime, DeviceIdUtil.getDeviceId(getContext()));
	}

	/**
	 * Same as cancelLoad.
	 */
	public void cancelRequest() {
		cancelLoad();
	}

	/**
	 * Same as setData: this week's minutes and questions of the user, the totals and the share
	 * answered right.
	 */
	public void setNumbers(float minutes, int count, float otherMinutes, int otherCount, float ratio) {
		setData(minutes, count, otherMinutes, otherCount, ratio);
	}

	/**
	 * Loads the user's numbers of the last seven days.
	 */
	public void loadReport(String uid, String courseId, final Handler handler) {
		cancelLoad();
		// Dates use yyyy-MM-dd; the end is today and the beginning seven days earlier, and
		// calendar.add rolls the month and year back as needed.
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA);
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		String endTime = format.format(calendar.getTime());
		calendar.add(java.util.Calendar.DAY_OF_MONTH, -7);
		String beginTime = format.format(calendar.getTime());
		loadTask = new FiveNumberLoadTask(this, handler);
		// The arguments here are uid, begin, end, which is a different order from loadData's
		// start, end, device id.
		loadTask.execute(uid, beginTime, endTime);
	}
}

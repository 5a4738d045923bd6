/*
 * Compound view with a two-bar BarChart and a text stating which bar is higher. setBarValues fills
 * the bars and the text. loadReport requests the question report with Volley, passing this view
 * and the optional handler to RedGreenBarsResponseListener and RedGreenBarsErrorListener. Only the
 * most recent request is kept, so cancelRequest or a new load drops the previous one.
 */
package com.obdera.accmobile.report.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.R;
import com.obdera.accmobile.report.api.ReportUrls;
import com.obdera.accmobile.report.bean.QuestionCell;
import framework.core.resources.device.DeviceIdUtil;

public class RedGreenBarsView extends LinearLayout {

	QuestionCell	cell;

	private Context	context;
	private BarChart barChart;

	private TextView resultText;
	
	private StringRequest request;

	@TargetApi(11)
	public RedGreenBarsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public RedGreenBarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RedGreenBarsView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Bars start at zero, so the result text initially shows the equal case.
	 */
	private void initView() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		View.inflate(getContext(), R.layout.view_red_green_bars, this);
		barChart = (BarChart) findViewById(R.id.bar_chart);
		resultText = (TextView) findViewById(R.id.result_text);
		setBarValues(0, 0);
	}

	/**
	 * Compares the first value with the second and picks the higher, lower or equal string
	 * resource.
	 */
	private void setResultText(float value1, float value2) {
		if (value1 > value2) {
			resultText.setText(getResources().getString(R.string.bars_higher));
		} else if (value1 < value2) {
			resultText.setText(getResources().getString(R.string.bars_lower));
		} else {
			resultText.setText(getResources().getString(R.string.bars_equal));
		}
	}
	
	public QuestionCell getCell(){
		return cell;
	}
	
	public void cancelRequest(){
		if(request !=null){
			request.cancel();
			request = null;
		}
	}

	public void setBarValues(float value1, float value2) {
		// BarEntry is an inner class, so each entry needs a BarChart instance to be created from.
		// The label truncates the value times 100, for example 0.756 gives "75%".
		BarChart.BarEntry[] entries = new BarChart.BarEntry[] { new BarChart(getContext()).new BarEntry(value1, Color.parseColor("#fc5051"), (int) (value1 * 100) + "%"),
				new BarChart(getContext()).new BarEntry(value2, Color.parseColor("#4cb050"), (int) (value2 * 100) + "%") };
		barChart.setBar(entries);
		barChart.invalidate();
		setResultText(value1, value2);
		invalidate();
	}

	/**
	 * Empty or null ids return at once without a request and without notifying the handler. Each
	 * call creates a new Volley request queue.
	 */
	public void loadReport(String uid, String cwareId, Handler handler) {
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(cwareId)) {
			return;
		}

		if (request != null) {
			request.cancel();
			request = null;
		}
		String url = ReportUrls.requestQuestionReport(uid, cwareId, DeviceIdUtil.getDeviceId(context));
		Log.v("report", url);
		if (request != null) {
			request.cancel();
		}

		request = new StringRequest(url, new RedGreenBarsResponseListener(this, handler), new RedGreenBarsErrorListener(this, handler));

		Volley.newRequestQueue(getContext()).add(request);
	}
}

/*
 * Compound view with a PieChartView, three text labels and a fixed title. setCourseData turns
 * CwareStudy shares into PieItems for the chart. loadReport requests the question-time assignment
 * with Volley, passing this view and the optional handler to ThreeColorCircleResponseListener and
 * ThreeColorCircleErrorListener, and keeps only the latest request.
 */
package com.obdera.accmobile.report.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.report.api.ReportUrls;
import com.obdera.accmobile.report.bean.CwareStudy;
import com.obdera.accmobile.report.bean.PieItem;
import com.jph.takephoto.R;
import framework.core.resources.device.DeviceIdUtil;

import java.util.ArrayList;
import java.util.List;

public class ThreeColorCircleView extends LinearLayout {

	private Context		context;
	private PieChartView	pieChart;

	TextView	firstLabel, secondLabel, thirdLabel;

	private StringRequest request;
	
	@TargetApi(11)
	public ThreeColorCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public ThreeColorCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ThreeColorCircleView(Context context) {
		super(context);
		initView();
	}

	/**
	 * Percentages are scaled by 100, and only entries above zero become slices. The stroke colour
	 * index counts added slices rather than the list index, and wraps after the 15 array entries.
	 * For example, skipping a zero entry leaves the next slice at the same colour index.
	 */
	final void setCourseData(List<CwareStudy> courseNumerous) {
		String[] strokeColor = new String[] { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
		List<PieItem> items = new ArrayList<PieItem>();
		int strokeIndex = 0;
		for (int i = 0; i < courseNumerous.size(); i++) {
			float percent = courseNumerous.get(i).getPercentage() * 100;
			if (percent > 0) {
				items.add(new PieItem(strokeColor[strokeIndex % strokeColor.length], courseNumerous.get(i).getCourseName(), percent));
				strokeIndex += 1;
			}
		}

		pieChart.setUpView(items);
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		View.inflate(getContext(), R.layout.view_three_color_circle, this);

		pieChart = (PieChartView) findViewById(R.id.pie_chart);
		firstLabel = (TextView) findViewById(R.id.first_label);
		secondLabel = (TextView) findViewById(R.id.second_label);
		thirdLabel = (TextView) findViewById(R.id.third_label);

		TextView text = (TextView) findViewById(R.id.text);
		text.setText("\u672c\u79d1\u76ee\u505a\u9898\u65f6\u95f4\u5360\u6bd4");
	}
	
	public void cancelRequest(){
		if(request !=null){
			request.cancel();
			request = null;
		}
	}
	
	/**
	 * Empty or null ids return at once without a request and without a handler message. Each call
	 * creates a new Volley request queue.
	 */
	public void loadReport(String uid, String cwareId, Handler handler) {
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(cwareId)) {
			return;
		}

		if (request != null) {
			request.cancel();
			request = null;
		}

		String url = ReportUrls.requestQuestionAssign(uid, cwareId, DeviceIdUtil.getDeviceId(context));
		Log.v("report", url);

		if (request != null) {
			request.cancel();
		}

		request = new StringRequest(url, new ThreeColorCircleResponseListener(this, handler), new ThreeColorCircleErrorListener(this, handler));

		Volley.newRequestQueue(getContext()).add(request);
	}
}

/*
 * Shows a percentage score as text, its complement, a level word and a row of ten bar images, all
 * inflated from proficiency_view. loadReport sends a Volley request built from the two ids and the
 * device id, with listeners that receive this view and the caller's handler, and cancelRequest
 * drops it. setUpView fills every view from a single percentage.
 */
package com.obdera.accmobile.report.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.report.R;
import com.obdera.accmobile.report.api.ReportUrls;

import framework.core.resources.device.DeviceIdUtil;

public class ProficiencyView extends LinearLayout {

	
	private Context context;
	
	private TextView percentText;
	private TextView lossText;
	private TextView missText;

	private TextView levelText;
	private LinearLayout barContainer;

	private StringRequest request;

	public ProficiencyView(Context context) {
		super(context);
		this.context=context;
		initViews();
	}

	public ProficiencyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initViews();
	}

	private void initViews() {
		this.setOrientation(VERTICAL);
		View.inflate(getContext(), com.obdera.accmobile.report.R.layout.proficiency_view, this);

		percentText = (TextView)this.findViewById(com.obdera.accmobile.report.R.id.percent);
		lossText = (TextView)this.findViewById(com.obdera.accmobile.report.R.id.loss);
		missText = (TextView)this.findViewById(com.obdera.accmobile.report.R.id.miss);
		levelText = (TextView)this.findViewById(com.obdera.accmobile.report.R.id.level);
		barContainer = (LinearLayout)this.findViewById(com.obdera.accmobile.report.R.id.progress_bars);
	}
	

	public void cancelRequest() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	public void loadReport(String spId, String subId, final Handler handler) {
		// Empty ids skip the request and leave any pending one running.
		if (TextUtils.isEmpty(spId) || TextUtils.isEmpty(subId)) {
			return;
		}

		// An earlier request is cancelled so that only the latest one reports.
		if (request != null) {
			request.cancel();
			request = null;
		}

		String url = ReportUrls.requestQuestionProgress(
				spId,
				subId,
				DeviceIdUtil.getDeviceId(this.context));

		if (request != null)
			request.cancel();
		request = new StringRequest(
				url,
				new ProficiencyResponseListener(this, handler),
				new ProficiencyErrorListener(this, handler));

		// A new queue is built on every call.
		RequestQueue queue = Volley.newRequestQueue(getContext());
		queue.add(request);
	}

	public void setUpView(float percent) {
		// The casts truncate: 72.9 shows 72%, and both loss and miss show 27% (100 − 72.9 = 27.1,
		// then 27).
		percentText.setText((int)percent + "%");
		lossText.setText((int)(100 - percent) + "%");
		missText.setText((int)(100 - percent) + "%");
		String levelStr = "";
		// Below 60 gives poor, 60 to 80 inclusive gives good, and above 80 gives better; NaN
		// matches none of them and leaves the level empty.
		if (percent < 60) {
			levelStr = getResources().getString(R.string.poor);
		}
		else if (percent >= 60 && percent <= 80) {
			levelStr = getResources().getString(R.string.good);
		} else if (percent > 80) {
			levelStr = getResources().getString(R.string.better);
		} 


		levelText.setText(levelStr);
		barContainer.removeAllViews();
		// Ten bars in all: 73 rounds 7.3 to 7, giving 7 normal and 3 loss bars, and 85 gives 9 and
		// 1. Above 100 the loss count is negative and its loop adds none.
		int percentInt = Math.round(percent / 10);
		int percentLoss = 10 - percentInt;
		int width=getResources().getDimensionPixelSize(R.dimen.bar_width);
		// One LayoutParams instance serves every bar, each one bar_width wide.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				width,
				LinearLayout.LayoutParams.WRAP_CONTENT
				);
		for (int i = 0; i < percentInt; i++) {
			ImageView image = new ImageView(context);
			image.setImageResource(R.drawable.bar_normal);
			barContainer.addView(image, params);
		}

		for (int j = 0; j < percentLoss; j++) {
			ImageView image = new ImageView(context);
			image.setImageResource(R.drawable.bar_loss);
			barContainer.addView(image, params);
		}
	}
}

/*
 * Composite view that inflates complex_circle_view and fills its circular progress bar and three
 * text views from a percentage score and two labels. setData converts the percent into the degrees
 * CircleProgressBar expects and sizes the score's digits. loadReport sends a Volley string request
 * whose listeners receive this view and the caller's handler, and cancelRequest drops a pending
 * one. The request field holds the one current request.
 */
package com.obdera.accmobile.report.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.report.R;
import com.obdera.accmobile.report.api.ReportUrls;

public class ComplexCircleView extends LinearLayout {

	private CircleProgressBar progressBar;
	private TextView valueText;
	private TextView titleText;

	private TextView subtitleText;

	private StringRequest request;

	private Context context;

	public ComplexCircleView(Context context) {
		super(context);
		this.context=context;
		initViews();
	}

	public ComplexCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ComplexCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initViews();
	}

	private void initViews() {
		this.setOrientation(VERTICAL);
		// Inflates into this layout, so the findViewById calls below rely on the ids in
		// complex_circle_view.
		View.inflate(getContext(), R.layout.complex_circle_view, this);

		progressBar = (CircleProgressBar) this.findViewById(R.id.report_progress);
		valueText = (TextView) this.findViewById(R.id.report_value);
		titleText = (TextView) this.findViewById(R.id.report_title);
		subtitleText = (TextView) this.findViewById(R.id.report_subtitle);
	}

	public void cancelRequest() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	protected void onReset() {
	}

	public void setData(float progress, CharSequence Fen, CharSequence type) {

		// Percent to degrees, truncated by the cast: 75 becomes 270, and 12.5 becomes 45.
		int value = (int) (progress / 100 * 360);
		progressBar.setProgress(value);
		progressBar.invalidate();
		CharSequence fen;
		// Floor, then int, so 87.9 shows as "87". The leading digits get the verybig size and the
		// last digit the big size, so "8" is large and "7" smaller. A one-digit score gets only
		// the smaller size, because the first span is empty.
		fen = (int) Math.floor(progress) + "";
		SpannableString ss = new SpannableString(fen);
		int big = this.getResources().getDimensionPixelSize(com.obdera.accmobile.report.R.dimen.verybig);
		int small = this.getResources().getDimensionPixelSize(com.obdera.accmobile.report.R.dimen.big);
		ss.setSpan(new AbsoluteSizeSpan(big), 0, fen.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		ss.setSpan(new AbsoluteSizeSpan(small), fen.length() - 1, fen.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		valueText.setText(ss);
		valueText.invalidate();
		titleText.setText(Fen);
		titleText.invalidate();
		subtitleText.setText(type);
		subtitleText.invalidate();

	}

	protected void onUrlChanged(String url) {
	}

	public void loadReport(String llScore, String kScore, final Handler handler) {
		// Both arguments only gate the request; the URL below is built from an empty array.
		if (TextUtils.isEmpty(llScore) || TextUtils.isEmpty(kScore)) {
			return;
		}
		// Cancels an earlier request so that its listeners do not report alongside the new one.
		if (request != null) {
			request.cancel();
			request = null;
		}

		String url = ReportUrls.requestCompositeScore(new String[]{});
		Log.v("report", url);
		
		if (request != null)
			request.cancel();
		request = new StringRequest(url, new ComplexResponseListener(this, handler), new ComplexErrorListener(this,
				handler));

		// A new request queue is created on every call.
		RequestQueue queue = Volley.newRequestQueue(getContext());
		queue.add(request);
	}
}

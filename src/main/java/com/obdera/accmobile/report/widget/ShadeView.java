/*
 * Horizontal shaded progress bar with percentage labels at each end and a styled
 * percent-plus-description text. updateProgress rebuilds the bar's rounded background from a
 * ShadeGradientFactory for the clamped progress and sets the labels. setPercentText builds the
 * spanned text. loadReport requests course progress with Volley, handing this view and the
 * optional handler to ShadeResponseListener and ShadeErrorListener, and keeps only the latest
 * request.
 */
package com.obdera.accmobile.report.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.support.v4.R;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.report.api.ReportUrls;
import framework.core.resources.device.DeviceIdUtil;
import e.e.theme.ThemeColor;

/**
 * 横阴影图
 *
 */
public class ShadeView extends LinearLayout {

	private TextView leftLabel, rightLabel;

	private TextView percentText;

	private TextView barView;

	private Context context;

	@TargetApi(11)
	public ShadeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		initView();
	}

	public ShadeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		initView();
	}

	public ShadeView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		initView();
	}

	private void initView() {
		View.inflate(getContext(), R.layout.view_shade, this);

		// In the layout editor the method stops after inflating, so no views are looked up or
		// styled.
		if (isInEditMode())
			return;

		leftLabel = (TextView) findViewById(R.id.left);
		rightLabel = (TextView) findViewById(R.id.right);

		if (isInEditMode())
			return;

		leftLabel.setTextColor(Color.parseColor("#2f94d8"));
		rightLabel.setTextColor(Color.parseColor("#fc5051"));
		percentText = (TextView) findViewById(R.id.percent_text);
		barView = (TextView) findViewById(R.id.bar_view);

		barView.setBackgroundDrawable(createShadeDrawable(0));
	}

	/**
	 * The gradient shader comes from the percent, with 7-pixel padding on each side. The eight
	 * radii are x and y pairs for the four corners, all 15.
	 */
	public ShapeDrawable createShadeDrawable(float percent) {
		ShapeDrawable shadeDrawable = new ShapeDrawable();
		shadeDrawable.setPadding(7, 7, 7, 7);
		shadeDrawable.setShaderFactory(new ShadeGradientFactory(this, percent));
		float outerRadii[] = new float[] { 15, 15, 15, 15, 15, 15, 15, 15 };
		shadeDrawable.setShape(new RoundRectShape(outerRadii, null, null));
		return shadeDrawable;
	}

	private StringRequest	request;

	public void cancelRequest() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	/**
	 * 设置进度和百分比
	 *
	 * @param progress
	 *            0 - 1
	 * @param percent
	 *            0 - 1
	 */
	public void setValues(float progress, float percent, String description) {
		// The text is set before the bar, so if the description fails the progress is not updated.
		setPercentText(percent, description);
		updateProgress(progress);
	}

	/**
	 * 设置百分比
	 *
	 * @param percent
	 */
	public void setPercentText(float percent, String description) {
		int i = (int) (percent * 100);
		String v = "" + i + "";
		// The description must not be null, since its length marks where the grey medium-size span
		// starts, namely right after the number.
		String showString = "" + i + "" + description;
		int end = showString.length();
		int start = end - description.length();
		SpannableStringBuilder ssb = new SpannableStringBuilder(showString);
		ssb.setSpan(new TextAppearanceSpan(getContext(), android.R.style.TextAppearance_Large), 4, v.length() - 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(new TextAppearanceSpan(getContext(), android.R.style.TextAppearance_Medium), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ssb.setSpan(new ForegroundColorSpan(ThemeColor.themeColor), 4, v.length() - 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		percentText.setText(ssb);
	}
	
	/**
	 * 把study_id, cware_id, device_id传过来
	 * @param uid
	 * @param cwareId
	 * @param handler
	 */
	public void loadReport(String uid, String cwareId, Handler handler) {
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(cwareId)) {
			return;
		}

		if (request != null) {
			request.cancel();
			request = null;
		}

		String url = ReportUrls.requestCourseProgress(uid, cwareId, DeviceIdUtil.getDeviceId(context));
		Log.v("report", url);

		if (request != null) {
			request.cancel();
		}

		request = new StringRequest(url, new ShadeResponseListener(this, handler), new ShadeErrorListener(this, handler));

		Volley.newRequestQueue(getContext()).add(request);
	}

	/**
	 * 更新进度
	 *
	 * @param progress
	 *            0 - 1
	 */
	public void updateProgress(float progress) {
		// Only values above 1 are clamped. Negative progress passes through unchanged.
		if (progress >= 1) {
			progress = 1;
		}
		ShapeDrawable drawable = createShadeDrawable(progress);
		barView.setBackgroundDrawable(drawable);
		// Truncated, so the two labels always add up to 100. For example 0.256 gives "25%" on the
		// left and "75%" on the right.
		int percent = (int) (100 * progress);

		leftLabel.setText(percent + "%");
		rightLabel.setText((100 - percent) + "%");

	}

	/**
	 * Lets a caller replace the bar drawable directly, bypassing the labels that updateProgress
	 * keeps in step.
	 */
	public void setBackground(ShapeDrawable drawable) {
		barView.setBackgroundDrawable(drawable);
	}
}

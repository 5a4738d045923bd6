/*
 * Builds a white loading screen in code: an indeterminate spinner with a tinted logo drawn over
 * its center, and a message label under it. initViews adds the message before the spinner
 * container. This works because the message is placed by a BELOW rule on the container's id 456,
 * not by the order of adding. LoadError also uses the static dpToPx for its margins.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.framework.util.UiUtil;

/**
 * 加载中的界面
 */
public class LoadingView extends RelativeLayout {
	TextView messageView;

	public LoadingView(Context context) {
		super(context);
		initViews(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public static int dpToPx(int dp) {
		// Multiplies by UiUtil.scaleX and truncates toward zero; for example, 30 at a scale of 1.5
		// gives 45.
		return (int) (dp * UiUtil.scaleX);
	}

	private void initSpinner(Context context) {
		RelativeLayout container = new RelativeLayout(context);
		LayoutParams containerParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		containerParam.addRule(CENTER_IN_PARENT);
		containerParam.bottomMargin = dpToPx(27);
		// The message's BELOW rule refers to this id.
		container.setId(456);
		container.setLayoutParams(containerParam);

		ImageView logo = new ImageView(context);
		RelativeLayout.LayoutParams logoParam = new LayoutParams(dpToPx(30), dpToPx(30));
		Drawable drawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.logo_t));
		// MULTIPLY tints the logo bitmap blue and keeps its transparent areas.
		drawable.setColorFilter(Color.parseColor("#26A7FF"), PorterDuff.Mode.MULTIPLY);
		logo.setImageDrawable(drawable);
		logoParam.addRule(CENTER_VERTICAL);
		logoParam.addRule(CENTER_HORIZONTAL);
		logo.setLayoutParams(logoParam);

		ProgressBar spinner = new ProgressBar(context);
		LayoutParams spinnerParam = new LayoutParams(dpToPx(62), dpToPx(62));
		spinnerParam.addRule(CENTER_VERTICAL);
		spinnerParam.addRule(CENTER_HORIZONTAL);
		spinner.setLayoutParams(spinnerParam);
		spinner.setIndeterminateDrawable(getResources().getDrawable(R.drawable.eventlab_loadbar));
		// The logo is added after the spinner so it draws on top, centered inside the 62 dp ring.
		container.addView(spinner);
		container.addView(logo);
		this.addView(container);
	}

	private void initMessage(Context context) {
		messageView = new TextView(context);
		messageView.setTextColor(Color.parseColor("#585858"));
		messageView.setGravity(Gravity.CENTER);
		messageView.setText("加载中...");
		LayoutParams messageParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParam.addRule(CENTER_HORIZONTAL);
		messageParam.addRule(BELOW, 456);
		messageView.setLayoutParams(messageParam);
		this.addView(messageView);
	}

	private void initViews(Context context) {
		setBackgroundColor(Color.WHITE);
		initMessage(context);
		initSpinner(context);
	}

	/**
	 * Only makes the view visible; callers hide it through setVisibility.
	 */
	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void setMessage(CharSequence message) {
		messageView.setText(message);
	}

	public void setTextColor(int color) {
		messageView.setTextColor(color);
	}

}

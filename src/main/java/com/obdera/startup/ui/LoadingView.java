/*
 * Horizontal loading indicator: a spinning image followed by a white text line, built in initView
 * while the base constructor runs. The view hides itself during setup, so it stays invisible until
 * show is called, as LoadingDialog does. Until setMessage is called the text reads 正在加载数据...;
 * setMessage and setTextColor use messageView, which exists once construction has finished.
 */
package com.obdera.startup.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import e.e.resources.AnimRes;
import e.e.resources.DrawableRes;

public class LoadingView extends BaseLinearLayout {
	ImageView spinner;
	TextView messageView;

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadingView(Context context) {
		super(context);
	}

	private void setupLayout() {
		hide();
		setOrientation(LinearLayout.HORIZONTAL);
		// All paddings and margins go through scaleDp, so they follow UiUtil.scaleX rather than
		// the screen density.
		setPadding(scaleDp(15), scaleDp(15), scaleDp(15), scaleDp(15));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		setLayoutParams(params);
	}

	private void addMessageView(Context context) {
		this.messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setText("正在加载数据...");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(scaleDp(15), scaleDp(15), scaleDp(15), scaleDp(15));
		messageView.setLayoutParams(params);
		addView(messageView);
	}

	@Override
	public void initView(Context context) {
		// The spinner is added before the text, so it sits on the left.
		setupLayout();
		addSpinner(context);
		addMessageView(context);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void setMessage(CharSequence message) {
		this.messageView.setText(message);
	}

	public void setTextColor(int color) {
		this.messageView.setTextColor(color);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private void addSpinner(Context context) {
		spinner = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		// Eight scaled units; with scaleX 2 that is 16 pixels.
		params.leftMargin = scaleDp(8);
		spinner.setBackgroundResource(DrawableRes.dialog_loading);
		spinner.setLayoutParams(params);
		Animation animation = AnimationUtils.loadAnimation(
				context, 
				AnimRes.tutorail_rotate);
		// A linear interpolator keeps the rotation at a constant speed instead of easing at each
		// turn.
		animation.setInterpolator(new LinearInterpolator());
		spinner.setVisibility(View.VISIBLE);
		spinner.startAnimation(animation);
		addView(spinner);
	}
}

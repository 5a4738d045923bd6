/*
 * Builds a network-error screen in code: a centered message, a signal icon above it and a
 * clickable retry label below it. The message view carries id 45454, and the other two views are
 * placed relative to it, so it must keep that id. Callers attach the retry action with
 * setRetryListener and may replace the text with setErrMessage.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.accmobile.R;

/**
 * 网络异常的界面
 */
public class LoadError extends RelativeLayout {
	private TextView messageView;
	private TextView retryButton;

	public LoadError(Context context) {
		super(context);
		initViews(context);
	}

	public LoadError(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * 提示文字与WLAN信号图标
	 */
	private void initMessage(Context context) {
		messageView = new TextView(context);
		messageView.setText("网络中断,请联网重试");
		messageView.setTextColor(Color.parseColor("#999997"));
		// The icon's ABOVE rule and the button's BELOW rule both refer to this id.
		messageView.setId(45454);
		messageView.setGravity(Gravity.CENTER);
		LayoutParams messageParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParam.addRule(CENTER_IN_PARENT);
		messageView.setLayoutParams(messageParam);

		ImageView wifi = new ImageView(context);
		wifi.setImageResource(R.drawable.wifi_signal);
		LayoutParams wifiParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		wifiParam.addRule(CENTER_HORIZONTAL);
		wifiParam.addRule(RelativeLayout.ABOVE, 45454);
		// Margins are scaled through LoadingView.dpToPx, the same scale the loading screen uses.
		wifiParam.bottomMargin = LoadingView.dpToPx(40);
		wifi.setLayoutParams(wifiParam);

		this.addView(messageView);
		this.addView(wifi);
	}

	/**
	 * 重试按钮
	 */
	private void initRetryButton(Context context) {
		retryButton = new TextView(context);
		retryButton.setText("重试");
		retryButton.setTextColor(Color.WHITE);
		retryButton.setGravity(Gravity.CENTER);
		retryButton.setBackgroundResource(R.drawable.bottom_button_border);
		LayoutParams btParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btParam.addRule(CENTER_HORIZONTAL);
		btParam.addRule(BELOW, 45454);
		btParam.topMargin = LoadingView.dpToPx(45);
		retryButton.setLayoutParams(btParam);
		// The click action comes later from setRetryListener; until then a tap does nothing.
		retryButton.setClickable(true);
		addView(retryButton);
	}

	// 初始化所有组件
	private void initViews(Context context) {
		initMessage(context);
		initRetryButton(context);
	}

	public void setRetryListener(OnClickListener listener) {
		retryButton.setOnClickListener(listener);
	}

	public void setErrMessage(CharSequence message) {
		messageView.setText(message);
	}
}

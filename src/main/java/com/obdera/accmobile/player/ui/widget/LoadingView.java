/*
 * A vertical loading panel: an indeterminate spinner above a message line, both centred and
 * padded. initView builds it in order: container settings first, then the bar, then the text, so
 * the bar sits above the message. The panel starts hidden. Its setters rely on initView having
 * already created messageView.
 */
package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.startup.ui.BaseLinearLayout;

/**
 * 数据载入布局类
 */
public class LoadingView extends BaseLinearLayout {

	ProgressBar progressBar;
	TextView messageView;

	public LoadingView(Context context) {
		super(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		// The panel begins GONE, so a caller must make it visible to show it.
		hide();
		setOrientation(LinearLayout.VERTICAL);
		setPadding(dipToPx(15), dipToPx(15), dipToPx(15), dipToPx(15));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		setLayoutParams(lp);
	}

	/**
	 * 初始化加载进度条
	 */
	private void initProgressBar(Context context) {
		progressBar = new ProgressBar(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.topMargin = dipToPx(30);
		// Replaces the default spinner drawable with the app's progress_drawable.
		progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(
				context, R.drawable.progress_drawable));
		progressBar.setLayoutParams(lp);
		progressBar.setVisibility(VISIBLE);
		addView(progressBar);
	}

	/**
	 * 初始化信息提示TextView
	 */
	private void initTextView(Context context) {
		messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setText("正在加载, 请稍后");
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.setMargins(dipToPx(15), dipToPx(15), dipToPx(15), dipToPx(30));
		messageView.setLayoutParams(lp);
		addView(messageView);
	}

	/**
	 * 隐藏加载视图
	 */
	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * The order of the three calls fixes the order of the children in the vertical layout.
	 */
	@Override
	protected void initView(Context context) {
		initLayout();
		initProgressBar(context);
		initTextView(context);
	}

	/**
	 * 设置加载提示信息
	 */
	public void setMessage(CharSequence message) {
		// Fails if called before initView has created messageView.
		messageView.setText(message);
	}

	/**
	 * 设置加载文字颜色
	 */
	public void setTextColor(int color) {
		messageView.setTextColor(color);
	}
}

/*
 * Title bar view that inflates its own layout into itself and exposes setters for the title and
 * the left and right buttons. Every constructor runs initView, so the three child views exist
 * before any setter is called.
 */
package com.obdera.jpush.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;

import e.e.resources.IdRes;
import app.push.Layouts;

public class MsgTitleBarView extends RelativeLayout {

	private TextView titleView;
	private TextView leftButton;
	private TextView rightButton;

	public MsgTitleBarView(Context context) {
		super(context);
		initView();
	}

	public MsgTitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MsgTitleBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Passing this as root attaches the inflated children directly to the bar.
		View contentView = View.inflate(getContext(), Layouts.jpush_title_bar,
				this);
		titleView = (TextView) contentView.findViewById(IdRes.titlebarTextView);
		leftButton = (TextView) contentView.findViewById(IdRes.leftButton);
		rightButton = (TextView) contentView.findViewById(IdRes.rightButton);
		UiUtil.expandTouchArea(leftButton, 100, 100, 100, 100);
	}

	public void setLeftOnClickListener(OnClickListener listener) {
		// Both listener setters also mark their button clickable.
		leftButton.setClickable(true);
		leftButton.setOnClickListener(listener);
	}

	/**
	 * @param resID
	 *            背景资源
	 */
	public void setRightBtnBackgroundRes(int resID) {
		// Passing 0 removes the background, as the detail screen's setupTitle does.
		rightButton.setBackgroundResource(resID);
	}

	public void setRightBtnText(String text) {
		rightButton.setText(text);
	}

	public void setRightOnClickListener(OnClickListener listener) {
		rightButton.setClickable(true);
		rightButton.setOnClickListener(listener);
	}

	public void setTitle(String text) {
		// Both title setters also force the title view visible.
		titleView.setText(text);
		titleView.setVisibility(View.VISIBLE);
	}

	public void setRightBtnText(int resID) {
		rightButton.setText(resID);
	}

	public void setTitle(int resID) {
		titleView.setText(resID);
		titleView.setVisibility(View.VISIBLE);
	}

}

/*
 * Relative-layout page for an empty result: one centered text view shows the no-data message, with
 * an empty-state image drawn above it as a compound drawable.
 */
package com.obdera.jpush.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obdera.framework.util.UiUtil;
import com.obdera.jpush.ui.widget.BaseRelativeLayout;

import e.e.resources.DrawableRes;

public class NoneMsgPager extends BaseRelativeLayout {

	private TextView messageView;

	public NoneMsgPager(Context context) {
		super(context);
	}

	public NoneMsgPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void initView(Context context) {
		messageView = new TextView(context);
		messageView.setText("暂无数据");
		messageView.setTextColor(Color.parseColor("#CCCCCC"));
		// Needs messageView to exist already, because the image is set on that text view.
		setLoadImage(DrawableRes.jpush_icon_none_data);
		LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		imageParams.addRule(ABOVE, 89);
		imageParams.addRule(CENTER_HORIZONTAL);
		imageParams.addRule(CENTER_VERTICAL);
		// Spacing between the image and the text below it.
		messageView.setCompoundDrawablePadding(dpToPx(15));
		messageView.setLayoutParams(imageParams);
		addView(messageView);
	}

	@Override
	protected void init(Context context) {
		initView(context);
	}

	/**
	 * Swaps the image above the text; it can only be called once init has built messageView.
	 */
	public void setLoadImage(int resID) {
		messageView.setCompoundDrawablesWithIntrinsicBounds(null,
				UiUtil.getDrawable2(resID), null, null);
	}
}

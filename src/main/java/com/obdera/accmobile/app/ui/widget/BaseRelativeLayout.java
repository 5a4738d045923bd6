/*
 * A RelativeLayout base that stores its context in a protected field before calling the
 * overridable init hook, and offers helpers that scale pixel sizes by the global factors in
 * UiUtil.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obdera.framework.util.UiUtil;

public class BaseRelativeLayout extends RelativeLayout {
	protected Context context;

	public BaseRelativeLayout(Context context) {
		super(context);
		setContext(context);
		init(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
		init(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Runs inside the superclass constructor, so a subclass's own field initializers have not run
	 * yet when its override executes.
	 */
	protected void init(Context context) {
	}

	public int scaleWidth(int width) {
		// The cast truncates toward zero, so 101 at a factor of 0.5 gives 50.
		return (int) (width * UiUtil.scaleX);
	}

	public int scaleHeight(int height) {
		return (int) (height * UiUtil.scaleY);
	}
}

/*
 * A RelativeLayout base that stores the Context it was built with and then calls an init hook,
 * which is empty here for subclasses to override.
 */
package com.obdera.jpush.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obdera.framework.util.UiUtil;

public class BaseRelativeLayout extends RelativeLayout {

	
	public BaseRelativeLayout(Context context) {
		super(context);
		// setContext runs before init, so an overriding init can already read the context field.
		setContext(context);
		init(context);
	}
	
	protected void init(Context context){
	}

	private void setContext(Context context) {
		this.context=context;
	}

	/**
	 * UI单位转换
	 * @param dp
	 * @return
	 */
	public int dpToPx(int dp) {
		// Scales by UiUtil.scaleX and truncates: with a scale of 1.5, 10 dp gives 15 and 3 dp
		// gives 4, since 4.5 is cut down.
		return (int) (dp * UiUtil.scaleX);
	}
	protected Context context;
	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		setContext(context);
		init(context);
		
	}
	
	
}

/*
 * ScrollView that builds a gesture detector around a fling listener in each constructor; touch
 * dispatch passes straight to ScrollView.
 */
package com.obdera.accmobile.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MScorllView extends ScrollView {

	/** 滚动手势监听 */
	private GestureDetector gestureDetector;
	/**
	 * Field initializers run before constructor bodies, so this listener already exists when the
	 * detector is built.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureFlingListener(this);

	public MScorllView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	public MScorllView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, gestureListener);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

}

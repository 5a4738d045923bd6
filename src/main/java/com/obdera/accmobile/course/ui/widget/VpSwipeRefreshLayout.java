/*
 * Once a move in a gesture is judged horizontal, the flag makes every later move in it return
 * false, so the refresh layout never starts a pull while a child scrolls sideways. The flag is
 * reset on down, up and cancel.
 */
package com.obdera.accmobile.course.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout+Viewpager横向滑动的冲突处理,该类用来解决包含Viewpager的界面(包含fragment)使用
 * SwipeRefreshLayout后,竖向滑动和横向滑动的冲突
 *
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

	//当第一次接触屏幕的触摸事件时判断是横向还是竖向滑动
	private float downX, downY;
	private boolean horizontalSwipe;
	private final int touchSlop;

	public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scaled for screen density, so the horizontal threshold stays the same physical distance
		// across devices.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				downX = ev.getX();
				horizontalSwipe = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Keeps the horizontal decision for the rest of the gesture, even if the finger
				// later moves mostly vertically.
				if (horizontalSwipe) {
					return false;
				}
				float moveY = ev.getY();
				float moveX = ev.getX();
				// With a slop of 24, a down at (0, 0) and a move to (30, 10) give dx 30 > 24 and
				// 30 > 10, so the gesture is horizontal.
				float distanceX = Math.abs(moveX - downX);
				float distanceY = Math.abs(moveY - downY);
				// A move counts as horizontal only once it passes the touch slop and exceeds
				// the vertical distance; then the gesture is handed to the children.
				if (distanceX > touchSlop && distanceX > distanceY) {
					horizontalSwipe = true;
					return false;
				}
				break;
			case MotionEvent.ACTION_UP:
				horizontalSwipe = false;
				break;
			// Reset on cancel as well as up, so an interrupted gesture does not carry into the
			// next one.
			case MotionEvent.ACTION_CANCEL:
				horizontalSwipe = false;
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}

/*
 * Draws chapter markers as white dots along the middle of a strip and reports taps on them.
 * setPointTimes supplies the marker x positions in pixels and redraws. dispatchTouchEvent matches
 * a touch-down against those positions and calls the listener with the index and position of the
 * hit.
 */
package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 章节指示器侧边栏
 */
public class SideBar extends View {

	private OnTouchChangedListener listener;
	private Paint paint = new Paint();
	private ArrayList<Integer> pointTimes = new ArrayList<Integer>();

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent (MotionEvent event) {
		// The horizontal touch coordinate is what is compared, because the markers are laid out
		// along x.
		float y = event.getX();
		// With no markers, the event is declined, so no later event of that gesture reaches this
		// view.
		if (pointTimes == null || pointTimes.size() <= 0) {
			invalidate();
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (int i = 0; i < pointTimes.size(); i++) {
				int point = pointTimes.get(i);
				// A hit is within 20 px on either side: a marker at 300 matches x from 280 to 320,
				// and the first match in list order wins.
				if ((point - 20) <= y && y <= (point + 20)) {
					if (listener != null) {
						listener.onTouch(i, point);
					}
					// Returning true only on a hit keeps the gesture here; any miss falls through
					// and returns false.
					return true;
				}
			}
			break;


		default:
			break;
		}
		invalidate();
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		if (pointTimes != null && pointTimes.size() > 0) {
			for (int i = 0; i < pointTimes.size(); i++) {
				paint.setAntiAlias(true);
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(15);
				// Each marker is a 15 px point at half the view height.
				canvas.drawPoint(pointTimes.get(i), height / 2, paint);
			}
		}

	}

	/**
	 * point点的touch监听
	 */
	public interface OnTouchChangedListener {
		void onTouch(int posion, int point);
	}

	public void setOnTouchChangedListener(OnTouchChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置pointList的值，并刷新
	 */
	public void setPointTimes(ArrayList<Integer> pointTimes) {
		this.pointTimes = pointTimes;
		invalidate();
	}

}

/*
 * Draws a ring-shaped progress indicator: a full circle in one color as the track, with an arc in
 * a second color over it whose sweep follows a progress fraction. setProgress stores the fraction
 * and triggers a redraw, and onDraw rebuilds the geometry from the current width and ring
 * thickness on each pass.
 */
package com.obdera.accmobile.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.webcast.R;

/** 圆形公共进度条 */
public class CycleBgView extends View {

	private final Paint paint;
	// 默认进度条进度0―1
	private float progress = 0;// 完成度 比例.

	private int ringWidth;
	/**
	 * Holds color resource ids, not color values: index 1 is the track and index 0 the progress
	 * arc, each resolved through resources on every draw.
	 */
	private int[] colors;
	private Resources resources;
	private final Context context;

	public CycleBgView(Context context) {
		this(context, null);
	}

	public CycleBgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CycleBgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();
		resources = context.getResources();
		paint.setAntiAlias(true);
		ringWidth = dipToPx(context, 4);
		colors = new int[] { R.color.green_ding, R.color.green_ripple };
	}

	public static int dipToPx(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 4dp at density 1.5 gives
		// 6.5, stored as 6.
		return (int) (dip * density + 0.5f);
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2; // 中心
		// Only the width is used, so the circle is sized for a square view: width 100 with ring 8
		// gives radius 42 and an oval spanning 8 to 92, and the stroke is centred on that path.
		int innerCircle = center - ringWidth; // 半径
		paint.setStyle(Paint.Style.STROKE);// 空心圆
		paint.setStrokeWidth(ringWidth);// 设置画笔宽度
		RectF oval = new RectF(center - innerCircle, center - innerCircle,
				center + innerCircle, center + innerCircle); // 用于定义的圆弧的形状和大小的界限


		paint.setColor(resources.getColor(colors[1]));
		// 起始角度0，扫过360度画出整个圆。
		canvas.drawArc(oval, 0, 360, false, paint);
		


		paint.setColor(resources.getColor(colors[0]));
		// Starting at -90 puts the arc's start at the top, and progress 0.25 sweeps 90 degrees
		// clockwise; the track was drawn first, so this arc paints over it.
		canvas.drawArc(oval, -90, 360 * progress, false, paint);

		super.onDraw(canvas);

	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setRingWidthDip(int ringWidth) {
		// Converts the dp argument to pixels; the new width is used on the next draw.
		this.ringWidth = dipToPx(context, ringWidth);
	}
}

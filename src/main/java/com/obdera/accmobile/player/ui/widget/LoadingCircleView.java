/*
 * Draws a circular progress ring with a centred label. The ring, a progress arc and the text are
 * all painted in onDraw from fields that the setters change. Only setProgress triggers a redraw;
 * the other setters show on the next draw.
 */
package com.obdera.accmobile.player.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class LoadingCircleView extends View {


	private int progress;
	private String text;
	private int textSize;
	private int textColor;
	private int ringColor;
	private int ringWidth;
	private int progressColor;

	private final Paint paint;
	private final Context context;
	private Resources resources;

	public LoadingCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.paint = new Paint();
		this.resources = context.getResources();
		this.paint.setAntiAlias(true);
		this.ringWidth = dipToPx(context, 5);
		this.ringColor = Color.rgb(199, 199, 199);
		this.progressColor = Color.rgb(150, 180, 227);
		this.textColor = Color.rgb(186, 186, 186);
		this.textSize = 18;
		this.text = "0%";
		this.progress = 0;
	}

	/**
	 * Rounds half up: at density 1.5, 5 dip gives 7.5 + 0.5 = 8 px.
	 */
	public static int dipToPx(Context context, float dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dip * scale + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The centre is (width/2, width/2) and the height is never read, so the ring fits only
		// when the view is at least as tall as it is wide.
		int radius, measuredWidth = this.getWidth();
		int x = measuredWidth / 2;
		int y = x;
		// Pulling the radius in by half the stroke keeps the ring inside the bounds: width 200
		// with a 10 px ring gives radius 95, and the outer edge lands on 100.
		radius = x - this.ringWidth / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ringColor);
		paint.setStrokeWidth(ringWidth);
		canvas.drawCircle(x, y, radius, paint);
		RectF oval = new RectF(x - radius, y - radius, x + radius, y + radius);
		paint.setColor(progressColor);
		// Integer maths, so 37% gives 37*360/100 = 133 degrees; the arc starts at 90, which is
		// straight down, and sweeps clockwise.
		canvas.drawArc(oval, 90, progress * 360 / 100, false, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(textColor);
		paint.setStrokeWidth(0);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);

		float textWidth = paint.measureText(text);
		// Adding half the text size to the baseline roughly centres the label vertically.
		canvas.drawText(text, x - textWidth / 2, y + textSize / 2, paint);
		super.onDraw(canvas);
	}

	public void setProgress(int progress) {
		// Values outside 0 to 100 are dropped silently, with no redraw.
		if (progress < 0 || progress > 100) {
			return;
		}
		this.progress = progress;
		invalidate();
	}

	/**
	 * A fractional percentage, rounded to the nearest whole one.
	 */
	public void setProgress(float progress) {
		// 49.5 becomes 50, but 100.6 rounds to 101 and is rejected by the int overload.
		setProgress(Math.round(progress));
	}

	/**
	 * Takes a colour resource id, not a colour value.
	 */
	public void setProgressColor(int color) {
		this.progressColor = resources.getColor(color);
	}


	public void setRingColor(int color) {
		this.ringColor = resources.getColor(color);
	}

	public void setRingWidthDip(int ringWidthDip) {
		this.ringWidth = dipToPx(context, ringWidthDip);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextColor(int color) {
		this.textColor = resources.getColor(color);
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

}

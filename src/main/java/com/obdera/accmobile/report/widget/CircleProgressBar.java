/*
 * Draws a circular progress ring: a grey disc, then a theme-colored wedge of `progress` degrees
 * starting at twelve o'clock, then a white inner disc inset by the ring width so only an outer
 * band shows, with text centered just above the middle. Progress is in degrees (0 to 360), not
 * percent, so callers convert first. setProgress stores the value and posts a message to the
 * handler built in init, and that handler calls invalidate on its looper's thread. onDraw reads
 * the text that setUpText stores.
 */
package com.obdera.accmobile.report.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.accmobile.report.R;

import e.e.theme.ThemeColor;

/**
 * 环型进度条
 */
public class CircleProgressBar extends View {

	private Context context;

	private Paint paint; // 画笔
	/**
	 * Default only; init replaces it with the ringWidth dimension resource, in pixels.
	 */
	private float ringWidth = 12;// 环形的宽度
	private RectF arcRect; // 表示弧形的矩形区域
	private int progress;
	private int viewWidth;
	private int viewHeight;

	private ProgressHandler handler;

	public CircleProgressBar(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	private float upTextSize = viewWidth * 50 / 200; // 上半部分文字的大小
	private float downTextSize = viewWidth * 20 / 200; // 下半部分文字大小
	private int downTextColor = Color.rgb(139, 139, 139); // 下半部分文字颜色
	private int upTextColor = Color.rgb(47, 159, 216);
	private int progressColor = Color.rgb(47, 159, 216); // 进度条的颜色
	private CharSequence upText = ""; // 上半部分文字
	private int progressBgColor = Color.rgb(244, 244, 244); // 进度条背景颜色
	private int middleLineColor = Color.BLACK; // 中间分割线的颜色
	private float middleLineWidth = 0.8f; // 中间分割线的高度

	private void init() {

		// Binds the handler to the calling thread's looper if it has one, else to the main looper,
		// so setProgress can post redraws from any thread.
		Looper looper;
		if ((looper = Looper.myLooper()) != null) {
			handler = new ProgressHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			handler = new ProgressHandler(this, looper);
		} else {
			handler = null;
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		arcRect = new RectF(0, 0, 0, 0);

		ringWidth = context.getResources().getDimensionPixelSize(R.dimen.ringWidth);

	}

	/**
	 * 下半部分文字大小
	 */
	private float getDownTextSize() {
		// Text sizes scale with the last drawn width: at 200px wide this gives 18px, and before
		// the first draw the width is 0.
		return viewWidth * 18 / 200f;
	}

	/**
	 * 上半部分分数字体大小
	 */
	private int getFenTextSize() {
		// 40/200 of the width, e.g. 40px at 200px wide; setUpText uses it for the last character's
		// span.
		return (int) (viewWidth * 40 / 200f);
	}

	/**
	 * 头半部分 数字体大小
	 */
	private float getUpTextSize() {
		return viewWidth * 50 / 200f;
	}

	public int getProgress() {
		return progress;
	}

	public CharSequence getUpText() {
		return upText;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Width and height are re-read on every draw, so the size getters follow the laid-out
		// size.
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();

		// 画圆
		arcRect.set(0, 0, viewWidth, viewHeight);
		paint.setColor(progressBgColor);
		// useCenter is true, so each arc is a filled wedge; a 360 sweep from -90 fills the whole
		// disc.
		canvas.drawArc(arcRect, -90, 360, true, paint);

		paint.setColor(ThemeColor.themeColor);
		// The sweep equals progress in degrees, clockwise from twelve o'clock: a progress of 270
		// fills three quarters.
		canvas.drawArc(arcRect, -90, progress, true, paint);
		canvas.save();

		// 画中间部分
		canvas.translate(ringWidth, ringWidth);
		// After translating by ringWidth, this disc is ringWidth smaller on each side and covers
		// all but an outer band; e.g. a 200px view with a 12px ring gives a 176px white disc.
		arcRect.set(0, 0, viewWidth - ringWidth * 2, viewHeight - ringWidth * 2);
		paint.setColor(Color.WHITE);
		canvas.drawArc(arcRect, -90, 360, true, paint);
		canvas.restore();
		canvas.save();

		// The restore brings back the untranslated canvas, so this translate moves the origin to
		// the view center for the text.
		canvas.translate(viewWidth / 2, viewHeight / 2);

		// 画上半部分文字
		paint.setColor(upTextColor);
		paint.setTextSize(getUpTextSize());
		paint.setTextAlign(Paint.Align.CENTER);
		FontMetrics fm = paint.getFontMetrics();
		// A baseline at -fm.bottom puts the lowest glyph edge on the center line, so the text sits
		// in the upper half, centered horizontally by Align.CENTER.
		float dy = fm.bottom;
		CharSequence upText = getUpText();
		canvas.drawText(upText, 0, upText.length(), 0, -dy, paint);

	}

	public void setDownTextColor(String downTextColor) {
		this.downTextColor = Color.parseColor(downTextColor);
	}

	public void setMiddleLineColor(String middleLineColor) {
		this.middleLineColor = Color.parseColor(middleLineColor);
	}

	public void setMiddleLineWidth(float middleLineWidth) {
		this.middleLineWidth = middleLineWidth;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		handler.sendEmptyMessage(0);
	}

	public void setProgressBgColor(String progressBgColor) {
		this.progressBgColor = Color.parseColor(progressBgColor);
	}

	public void setProgressColor(String progressColor) {
		this.progressColor = Color.parseColor(progressColor);
	}

	public void setUpText(CharSequence upText) {
		Spannable span = new SpannableStringBuilder(upText);
		CharacterStyle absSize = new AbsoluteSizeSpan(getFenTextSize(), true);
		// Precondition: upText is non-empty, because the span starts at length() - 1.
		span.setSpan(absSize, upText.length() - 1, upText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.upText = upText;
	}

	private class ProgressHandler extends Handler {

		private CircleProgressBar bar;

		public ProgressHandler(CircleProgressBar bar, Looper looper) {
			super(looper);
			this.bar = bar;
		}

		@Override
		public void handleMessage(Message msg) {
			// Only what == 0, the code setProgress sends, triggers a redraw; other messages are
			// ignored.
			if (msg.what == 0) {
				bar.invalidate();
			}
		}
	}

}

/*
 * Draws a donut chart from a list of PieItem values and works out a label anchor point on the
 * outer circle for each non-empty segment. setUpView stores the items and calls initPercent, which
 * sums the raw sweep values, derives the degrees-per-unit scale, gives each item a start so the
 * ring begins at the top, and turns the values into segment midpoints. onDraw then draws the two
 * circle outlines and one thick arc per item. For each label it calls setPopXY, which writes the
 * anchor into shared fields, and then drawText reads them. Values stay in raw item units and are
 * multiplied by unit only when drawing.
 */
package com.obdera.accmobile.newexam.piechart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.report.bean.PieItem;

import java.util.List;

public class DountChart extends View {

	private List<PieItem> items;
	private Context context;
	/**
	 * After initPercent, each entry is the midpoint of one item in raw value units, measured
	 * clockwise from the top; multiplied by unit it becomes degrees.
	 */
	private float[] popAngles;// 弹出弧度相关
	private int intersectionsX;// 切点X坐标
	private int intersectionsY;// 切点Y坐标
	private RectF oval;// 用于定义扇形的形状和大小的弧框

	private Paint innerPaint;// 画内外圆边线
	private Paint pieItemPaint;// 画饼形状的主要笔
	private Paint pointPaint;
	private float centerX;// 中心X坐标
	private float centerY;// 中心Y坐标

	private float inner_cicle_radius = 100f;// 内圆半径
	private float outer_cicle_radius = 120f;// 外圆半径
	private float middleRadius;// 扇形区的半径值
	private int popWidth;
	private int popHeight;
	private int gapX = 20;// 偏移量x
	private int gapY = 0;// 偏移量Y
	/**
	 * Degrees per raw value unit, equal to 360 divided by allProgress; for values 30 and 10 it is
	 * 9.
	 */
	private float unit;
	private float textSize = 22;// 字体大小

	/**
	 * Sum of all raw sweep values. initPercent adds to it, so setUpView resets it to zero first;
	 * otherwise a second data set would be scaled against the old total.
	 */
	private float allProgress;

	public DountChart(Context context) {
		this(context, null);
	}

	public DountChart(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DountChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Turns raw sweep values into segment midpoints: each entry is the sum of the values before it
	 * plus half its own. The first entry is half its value, or 1 when that value is 1 or less. For
	 * 30, 10, 20 this gives 15, 35, 50. A single item is returned as is, so its label angle is its
	 * full value, which scales to 360 degrees, the top of the ring.
	 */
	private float[] createPopAngle(float[] popAngles) {
		if (popAngles.length == 1) {
			return popAngles;
		}
		float popAngle;
		float[] temps = new float[popAngles.length];
		for (int i = 0; i < popAngles.length; i++) {
			if (i == 0) {
				if (popAngles[0] > 1) {
					popAngle = popAngles[0] / 2;
				} else {
					popAngle = 1;
				}
			} else {
				float tmp = 0;
				for (int j = 0; j < i; j++) {
					tmp += popAngles[j];
				}
				popAngle = tmp + popAngles[i] / 2;
			}
			temps[i] = popAngle;
			popAngle = popAngles[i];
		}
		return temps;

	}

	private static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Scales by screen density and adds 0.5 before truncating, which rounds to the nearest
		// pixel; 3dp at density 2.75 gives 8.25 + 0.5, so 8.
		return (int) (dpValue * scale + 0.5f);
	}

	private void drawNinepath(Canvas canvas, Bitmap titleBitmap, Rect r) {
		// Stretches the bitmap into r according to the nine-patch chunk the bitmap carries.
		NinePatch np1 = new NinePatch(titleBitmap, titleBitmap.getNinePatchChunk(), null);
		np1.draw(canvas, r);
	}

	/**
	 * Label positions start from the anchor that setPopXY last stored, so onDraw calls setPopXY
	 * for the same item just before this. In both cases the left position moves left by popWidth,
	 * gapX and a 3dp margin, and the right one moves right by gapX and the margin. Below 180
	 * degrees, which is the right half of the ring, both are raised by popHeight; otherwise the
	 * left is raised and the right lowered by the margin.
	 */
	private void drawText(Canvas canvas, float degree, String string) {
		// 首先获取右边text的起点坐标
		int righttextStartX = this.intersectionsX; // 获取x坐标
		int righttextStartY = this.intersectionsY; // 获取y坐标
		int lefttextStartX = this.intersectionsX; // 获取x坐标
		int lefttextStartY = this.intersectionsY; // 获取y坐标
		float gapYmargin = dip2px(context, 3);
		float gapXmargin = dip2px(context, 3);
		if (degree < 180) {
			lefttextStartX -= this.popWidth;
			lefttextStartX -= this.gapX;
			lefttextStartX -= gapXmargin;
			lefttextStartY -= this.popHeight;
			lefttextStartY += this.gapY;
			righttextStartY -= this.popHeight;
			righttextStartY += this.gapY;
			righttextStartY -= gapYmargin;
			righttextStartX += this.gapX;
			righttextStartX += gapXmargin;
		} else {
			lefttextStartX -= this.popWidth;
			lefttextStartX -= this.gapX;
			lefttextStartX -= gapXmargin;
			lefttextStartY -= gapYmargin;
			lefttextStartY += this.gapY;
			righttextStartY += gapYmargin;
			righttextStartY += this.gapY;
			righttextStartX += this.gapX;
			righttextStartX += gapXmargin;
		}

	}

	private void init() {
		// In the layout editor nothing is set up; onDraw still returns early because no items have
		// been set.
		if (isInEditMode()) {
			return;
		}

		inner_cicle_radius = context.getResources().getDimensionPixelSize(R.dimen.accmobile_report_packview_radius_inner);
		outer_cicle_radius = context.getResources().getDimensionPixelSize(R.dimen.accmobile_report_packview_radius_outer);
		textSize = context.getResources().getDimensionPixelSize(R.dimen.accmobile_report_packview_text_textsize);
		// The arc stroke is as wide as the gap between the two circles, so an arc drawn on the
		// middle radius fills the ring exactly.
		float strokeWidth = outer_cicle_radius - inner_cicle_radius;

		innerPaint = new Paint();
		innerPaint.setColor(Color.parseColor("#A389A2"));
		innerPaint.setAntiAlias(true);
		innerPaint.setStyle(Paint.Style.STROKE);
		innerPaint.setStrokeWidth(1);

		pieItemPaint = new Paint();
		pieItemPaint.setAntiAlias(true);
		pieItemPaint.setStyle(Paint.Style.STROKE);
		pieItemPaint.setStrokeWidth(strokeWidth);
		oval = new RectF();
	}

	private void initBitMap(float radius) {

	}

	private void initPercent() {
		List<PieItem> items = this.items;
		int itemSize = items.size();
		popAngles = new float[itemSize];
		for (int i = 0; i < itemSize; i++) {
			PieItem item = items.get(i);
			popAngles[i] = item.sweepAngle;
			allProgress += popAngles[i];
		}
		// Converts raw values to degrees; for values 30 and 10, allProgress is 40 and unit is 9.
		unit = 360f / allProgress;

		// Canvas angles start at 3 o'clock, so a start of -90 degrees, stored here as -90 / unit
		// raw units, puts the first segment at 12 o'clock. With unit 9, the starts are -10 and 20,
		// which are drawn at -90 and 90 degrees.
		float sweepAngle = -90 / unit;// 从y轴的负方向开始

		for (int i = 0; i < itemSize; i++) {
			PieItem item = items.get(i);
			item.startAngle = sweepAngle;
			sweepAngle += item.sweepAngle;
		}
		popAngles = createPopAngle(popAngles);
	}

	private void setPopXY(float centerX, float centerY, float popAngle) {
		// Here degree is measured clockwise from 12 o'clock, unlike the Canvas arcs. Each branch
		// reduces it to an angle within one quadrant and places the point on the outer circle,
		// with screen y growing downward. For 135 degrees, the third branch gives x = centerX + R
		// sin 45 and y = centerY + R cos 45, the lower right. A value of 0, or one outside 0 to
		// 360, matches no branch and leaves the previous anchor in place.
		float degree = popAngle * unit;
		if ((0 < degree && degree < 180 / 2)) {
			intersectionsX = (int) (centerX + outer_cicle_radius * Math.sin(Math.toRadians(degree)));
			intersectionsY = (int) (centerY - outer_cicle_radius * Math.cos(Math.toRadians(degree)));
		} else if (degree == 180 / 2) {
			intersectionsX = (int) (centerX + outer_cicle_radius);
			intersectionsY = (int) (centerY);
		} else if (degree > 180 / 2 && degree < 180) {
			intersectionsX = (int) (centerX + outer_cicle_radius * Math.sin(Math.toRadians(180 - degree)));
			intersectionsY = (int) (centerY + outer_cicle_radius * Math.cos(Math.toRadians(180 - degree)));
		} else if (degree == 180) {
			// At exactly 180, the point is moved 0.1 degree past the bottom, just to its left.
			degree += .1;
			intersectionsX = (int) (centerX - outer_cicle_radius * Math.sin(Math.toRadians(degree - 180)));
			intersectionsY = (int) (centerY + outer_cicle_radius * Math.cos(Math.toRadians(degree - 180)));
		} else if (degree > 180 && degree < 270) {
			intersectionsX = (int) (centerX - outer_cicle_radius * Math.sin(Math.toRadians(degree - 180)));
			intersectionsY = (int) (centerY + outer_cicle_radius * Math.cos(Math.toRadians(degree - 180)));
		} else if (degree == 270) {
			intersectionsX = (int) (centerX - outer_cicle_radius);
			intersectionsY = (int) (centerY);
		} else if (degree > 270 && degree < 360) {
			intersectionsX = (int) (centerX - outer_cicle_radius * Math.sin(Math.toRadians(360 - degree)));
			intersectionsY = (int) (centerY - outer_cicle_radius * Math.cos(Math.toRadians(360 - degree)));
		} else if (degree == 360) {
			intersectionsX = (int) (centerX);
			intersectionsY = (int) (centerY - outer_cicle_radius);
		}
		// 共三段且满足此条件时，将标注点放在圆的正下方

		if (popAngles.length == 3 && (popAngles[2] - 2 * (popAngle - popAngles[0])) == popAngles[0]) {
			intersectionsX = (int) centerX;
			intersectionsY = (int) (centerY + outer_cicle_radius);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items == null || items.size() == 0)
			return;

		int canvasWidth = getMeasuredWidth();
		int canvasHeight = getMeasuredHeight();
		// Integer division of the measured size, so an odd width of 301 puts the center at 150.
		centerX = canvasWidth / 2;
		centerY = canvasHeight / 2;
		// Midway between the circles: with inner 100 and outer 120 it is 110, and the 20-pixel
		// stroke then covers 100 to 120.
		middleRadius = inner_cicle_radius + (outer_cicle_radius - inner_cicle_radius) / 2;
		oval.set(centerX - middleRadius, centerY - middleRadius, centerX + middleRadius, centerY + middleRadius);// 设置个新的长方形，扫描测量
		canvas.drawCircle(centerX, centerY, inner_cicle_radius, innerPaint);
		canvas.drawCircle(centerX, centerY, outer_cicle_radius, innerPaint);
		int size = items.size();
		for (int i = 0; i < size; i++) {
			PieItem item = items.get(i);
			pieItemPaint.setColor(Color.parseColor(item.color));
			// Angles are scaled from raw units to degrees here, and useCenter false draws only the
			// ring stroke. Color.parseColor throws IllegalArgumentException for a color string it
			// cannot parse.
			canvas.drawArc(oval, item.startAngle * unit, item.sweepAngle * unit, false, pieItemPaint);
		}

		for (int i = 0; i < size; i++) {
			PieItem item = items.get(i);
			// Empty segments get no label anchor.
			if (item.sweepAngle == 0) {
				continue;
			}
			String text = item.text;
			setPopXY(centerX, centerY, popAngles[i]);
			drawText(canvas, popAngles[i] * unit, text);
		}
		super.onDraw(canvas);
	}

	public void setUpView(List<PieItem> datas) {
		// Null or empty input leaves the current chart unchanged.
		if (datas == null || datas.size() == 0) {
			return;
		}

		if (this.items != null) {
			this.items.clear();
		}
		allProgress = 0f;
		this.items = datas;
		initPercent();
		this.invalidate();
	}

}

/*
 * Draws a ring chart of PieItem sectors, with a nine-patch label at the middle of each nonzero
 * sector. setUpView takes the list, and computeSweeps derives a shared scale (360 divided by the
 * sum of sweepAngle), start angles offset so the first sector begins at twelve o'clock, and a mid
 * angle per item. onDraw strokes each sector on a circle midway between innerRadius and
 * outerRadius. For each label, computeLabelPosition finds an anchor on the outer circle and picks
 * a bitmap, and drawLabel draws the box and text. The view holds the list rather than a copy, and
 * it writes each item's startAngle.
 */
package com.obdera.accmobile.report.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.accmobile.report.R;
import com.obdera.accmobile.report.bean.PieItem;

import java.util.List;

public class PieChartView extends View {
	private List<PieItem> items;

	private Paint sectorPaint;
	private Paint outlinePaint;
	private Paint labelPaint;

	/**
	 * Sum of all item sweeps; setUpView resets it because computeSweeps adds to it.
	 */
	private float totalSweep;
	/**
	 * Degrees per item unit: sweeps totalling 120 give 3.
	 */
	private float scale;
	private float centerX;
	private float centerY;
	private float innerRadius = 100f;
	private float outerRadius = 120f;
	private float arcRadius;
	private RectF arcBounds;
	private int labelX;
	private int labelY;
	private int labelWidth;
	private int labelHeight;
	private int labelPadding = 20;
	private int labelOffset = 0;
	private float labelTextSize = 22f;
	/**
	 * For each item, the sector middle in item units, measured from twelve o'clock; multiplied by
	 * scale it gives clockwise degrees.
	 */
	private float[] midAngles;
	/**
	 * Reused: it first holds the measured label text, then the label box.
	 */
	private Rect textBounds;

	private Bitmap labelBitmap;
	private Bitmap upperBitmap;
	private Bitmap lowerBitmap;
	private Context context;
	public PieChartView(Context context) {
		this(context, null);
	}

	public PieChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();

	}

	private static int dpToPx(Context context, float dp) {
		final float scale = context.getResources()
				.getDisplayMetrics()
				.density;
		// Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
		return (int)(dp * scale + 0.5f);
	}

	private void init() {
		// In the layout editor nothing is loaded; onDraw then returns early because no items are
		// set.
		if (this.isInEditMode()) {
			return;
		}

		// radius
		innerRadius = context.getResources().getDimensionPixelSize(R.dimen.innerRadius);
		outerRadius = context.getResources().getDimensionPixelSize(R.dimen.outerRadius);
		labelTextSize = context.getResources().getDimensionPixelSize(R.dimen.labelTextSize);
		// The stroke width equals the band between the radii, so a stroke on the mid radius fills
		// that band exactly.
		float baseLineWidth = (outerRadius - innerRadius);

		outlinePaint = new Paint();
		outlinePaint.setColor(Color.parseColor("#dddddd"));
		outlinePaint.setAntiAlias(true);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(1);

		sectorPaint = new Paint();
		sectorPaint.setAntiAlias(true);
		sectorPaint.setStyle(Paint.Style.STROKE);
		sectorPaint.setStrokeWidth(baseLineWidth);

		labelPaint = new Paint();
		labelPaint.setColor(Color.BLACK);
		labelPaint.setAntiAlias(true);
		labelPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setTextSize(labelTextSize);

		arcBounds = new RectF();
		textBounds = new Rect();

		upperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.label_upper);
		lowerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.label_lower);
	}

	private void selectBitmap(float angle) {
		// Angles below 180 lie in the right half and take the lower bitmap; all others take the
		// upper one.
		labelBitmap = (angle < 180 ? lowerBitmap : upperBitmap);
		labelWidth = labelBitmap.getWidth();
		labelHeight = labelBitmap.getHeight();
	}

	private void computeLabelPosition(float centerX, float centerY, float midAngle) {
		float degrees = midAngle * scale;
		selectBitmap(degrees);

		// With exactly three sectors, a mid angle exactly halfway between the first and third (by
		// float equality) anchors the label straight below the center, at outerRadius.
		if (midAngles.length == 3
				&& midAngles[2] - 2 * (midAngle - midAngles[0]) == midAngles[0]) {
			labelX = (int)centerX;
			labelY = (int)(centerY + outerRadius);
			return;
		}
		// Otherwise the anchor lies on the outer circle at `degrees` clockwise from twelve
		// o'clock, split by quadrant; e.g. 45 gives x = cx + r·0.707 and y = cy − r·0.707. Exactly
		// 360, which a single item produces, puts the anchor at the left, and 0 matches no branch,
		// so the previous anchor stays.
		if (0 < degrees && degrees < 90) {
			labelX = (int)(centerX + outerRadius * Math.sin(Math.toRadians(degrees)));
			labelY = (int)(centerY - outerRadius * Math.cos(Math.toRadians(degrees)));
		} else if (degrees == 90) {
			labelX = (int)(centerX + outerRadius);
			labelY = (int)centerY;
		} else if (90 < degrees && degrees < 180) {
			labelX = (int)(centerX + outerRadius * Math.sin(
					(180 - degrees) * Math.PI / 180));
			labelY = (int)(centerY + outerRadius * Math.cos(
					(180 - degrees) * Math.PI / 180));
		} else if (degrees == 180) {
			// Exactly 180 is nudged by 0.1 and then placed with the same formula as the next
			// quadrant.
			degrees += 0.1;
			labelX = (int)(centerX - outerRadius * Math.sin(
					(degrees - 180) * Math.PI / 180));
			labelY = (int)(centerY + outerRadius * Math.cos(
					(degrees - 180) * Math.PI / 180));
		} else if (180 < degrees && degrees < 270) {
			labelX = (int)(centerX - outerRadius * Math.sin(
					(degrees - 180) * Math.PI / 180));
			labelY = (int)(centerY + outerRadius * Math.cos(
					(degrees - 180) * Math.PI / 180));
		} else if (degrees == 270) {
			labelX = (int)(centerX - outerRadius);
			labelY = (int)centerY;
		} else if (270 < degrees && degrees < 360) {
			labelX = (int)(centerX - outerRadius * Math.sin(
					(360 - degrees) * Math.PI / 180));
			labelY = (int)(centerY - outerRadius * Math.cos(
					(360 - degrees) * Math.PI / 180));
		} else if (degrees == 360) {
			labelX = (int)(centerX - outerRadius);
			labelY = (int)centerY;
		}
	}

	private void drawLabel(Canvas canvas, float degrees, String text) {
		int left, top, right, bottom;
		int pivotX = dpToPx(context, 3.0f);
		int pivotY = dpToPx(context, 3.0f);

		// Right-half labels extend right from the anchor and left-half ones extend left; pivotX
		// and pivotY shift the box by 3dp.
		if (degrees < 180) {
			left = labelX - pivotX;
			top = labelY - labelHeight + pivotY;
			right = labelX + labelWidth + 2 * labelPadding - pivotX;
			bottom = labelY + 2 * labelOffset + pivotY;
		} else {
			left = labelX - labelWidth - 2 * labelPadding + pivotX;
			top = labelY - labelHeight - 2 * labelOffset + pivotY;
			right = labelX + pivotX;
			bottom=labelY+pivotY;
		}
		textBounds.set(left, top, right, bottom);
		drawNinePatch(canvas, labelBitmap, textBounds);

		// The text starts labelPadding inside the box, with its baseline at top + labelOffset +
		// labelHeight/1.7.
		canvas.drawText(
				text,
				left + labelPadding,
				top + labelOffset + labelHeight / 1.7f,
				labelPaint
				);
	}

	private void drawNinePatch(Canvas canvas, Bitmap bitmap, Rect bounds) {
		// Uses the bitmap's own nine-patch chunk, so the label stretches to the bounds.
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch patch = new NinePatch(bitmap, chunk, null);
		patch.draw(canvas, bounds);
	}

	private float[] computeMidAngles(float[] sweeps) {
		// A single sweep is returned unchanged, so its mid angle is the whole sweep, which is 360
		// degrees after scaling.
		if (sweeps.length == 1) {
			return sweeps;
		}

		float[] midAngles = new float[sweeps.length];
		for (int i = 0; i < sweeps.length; i++) {
			float midAngle;
			if (i == 0) {
				// The first mid angle is half its sweep, but at least 1 when that sweep is 1 or
				// less; each later one adds all earlier sweeps, so sweeps 30, 30, 60 give 15, 45,
				// 90.
				midAngle = (sweeps[0] <= 1) ? 1 : (sweeps[0] / 2);
			} else {
				float prevSweep = 0;
				for (int j = 0; j < i; j++) {
					prevSweep += sweeps[j];
				}
				midAngle = prevSweep + sweeps[i] / 2;
			}
			midAngles[i] = midAngle;

			float currSweep = sweeps[i];
		}
		return midAngles;
	}

	private void computeSweeps() {
		List<PieItem> items = this.items;
		int size = items.size();
		midAngles = new float[size];
		for (int idx = 0; idx < size; ++idx) {
			PieItem item = items.get(idx);
			midAngles[idx] = item.sweepAngle;
			totalSweep += item.sweepAngle;
		}

		// Example with sweeps 30, 30, 60: the total is 120, scale is 3 and the first start is -30,
		// so the starts -30, 0, 30 are drawn at -90, 0, 90 degrees, where drawArc measures from
		// three o'clock clockwise.
		scale = 360 / totalSweep;
		float startAngle = -90 / scale;
		for (int idx = 0; idx < size; ++idx) {
			PieItem item = items.get(idx);
			item.startAngle = startAngle;
			startAngle += item.sweepAngle;
		}

		midAngles = computeMidAngles(midAngles);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items == null || items.size() == 0) {
			return;
		}
		int paddingHorizontal = this.getMeasuredWidth();
		int paddingVertical = this.getMeasuredHeight();
		// The center is half the measured width and height.
		centerX = paddingHorizontal / 2;
		centerY = paddingVertical / 2;
		// Mid radius: inner 100 and outer 120 give 110.
		arcRadius = innerRadius + (outerRadius - innerRadius) / 2;
		arcBounds.set(
				centerX - arcRadius,
				centerY - arcRadius,
				centerX + arcRadius,
				centerY + arcRadius);

		// draw inner/outer outlines
		canvas.drawCircle(centerX, centerY, innerRadius, outlinePaint);
		canvas.drawCircle(centerX, centerY, outerRadius, outlinePaint);

		// draw each sector of the pie
		int size = this.items.size();
		for (int idx = 0; idx < size; ++idx) {
			PieItem item = this.items.get(idx);
			// item.color must be a string Color.parseColor accepts, such as #RRGGBB.
			sectorPaint.setColor(Color.parseColor(item.color));

			canvas.drawArc(
					this.arcBounds,
					item.startAngle * scale,
					item.sweepAngle * scale,
					false,
					sectorPaint
					);
		}

		for (int idx = 0; idx < size; ++idx) {
			PieItem item = this.items.get(idx);
			// Items with a zero sweep get no label.
			if (item.sweepAngle != 0) {
				String text = item.text;
				labelPaint.getTextBounds(
						text,
						0,
						text.length(),
						textBounds);

				computeLabelPosition(centerX, centerY, midAngles[idx]);
				// Once the anchor is set, the width becomes the text width while the height stays
				// the bitmap's, so the box fits the text plus 2·labelPadding.
				labelWidth = textBounds.width();
				labelHeight = labelBitmap.getHeight();
				drawLabel(canvas, midAngles[idx] * scale, text);
			}
		}
		super.onDraw(canvas);
	}

	public void setUpView(List<PieItem> items) {
		if (items == null || items.size() == 0) {
			return;
		}

		if (this.items != null) {
			this.items.clear();
		}

		// Reset before computeSweeps, which accumulates into it.
		this.totalSweep = 0;
		this.items = items;

		computeSweeps();
		invalidate();
	}
}

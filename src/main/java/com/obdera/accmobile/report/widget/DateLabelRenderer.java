/*
 * Line chart built on AChartEngine's LineChart that draws its own axis labels. X labels are the x
 * values of the first series, shown as dates. The date format is picked from the span between the
 * first and last value. Y labels use a fixed scale from 0 to 36 in steps of 3, with dashed grid
 * lines, and no text for values at or below zero. The drawing overrides share the one Paint they
 * receive, so each one resets the colour and path effect it changes.
 */
package com.obdera.accmobile.report.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class DateLabelRenderer extends LineChart
{

	/**
	 * Optional SimpleDateFormat pattern. While it is null, getDateFormat chooses a format from the
	 * time span.
	 */
	private String mDateFormat;

	public DateLabelRenderer(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer)
	{
		super(dataset, renderer);
	}

	/**
	 * An invalid pattern makes SimpleDateFormat throw, and the catch falls back to span-based
	 * selection. Spans strictly between one and five days use a short date and time. Spans under
	 * one day use a medium time. Anything else, including exactly one day or five days and more,
	 * keeps the medium date. For example, a span of three days gives date and time.
	 */
	private DateFormat getDateFormat(double start, double end)
	{
		if (mDateFormat != null)
		{
			try
			{
				return new java.text.SimpleDateFormat(mDateFormat);
			}
			catch (Exception e)
			{
			}
		}
		DateFormat format = java.text.DateFormat
				.getDateInstance(java.text.DateFormat.MEDIUM);
		if (end - start > DateUtils.DAY_IN_MILLIS
				&& end - start < 5 * DateUtils.DAY_IN_MILLIS)
		{
			format = java.text.DateFormat.getDateTimeInstance(
					java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
		}
		else if (end - start < DateUtils.DAY_IN_MILLIS)
		{
			format = java.text.DateFormat
					.getTimeInstance(java.text.DateFormat.MEDIUM);
		}
		return format;
	}

	/**
	 * Horizontal offset of a Y tick mark: 4 pixels toward the left for a left-aligned axis,
	 * otherwise 4 toward the right.
	 */
	private int getLabelLinePos(Align align)
	{
		return align == Align.LEFT ? -4 : 4;
	}

	/**
	 * Collects the x value of every item in the first series only, so ticks fall on that series'
	 * data points. With no series the list is empty.
	 */
	@SuppressWarnings("deprecation")
	private List<Double> getXLabels()
	{
		List<Double> xLabels = new ArrayList<Double>();
		if (mDataset.getSeriesCount() > 0)
		{
			XYSeries series = mDataset.getSeriesAt(0);
			int length = series.getItemCount();
			for (int i = 0; i < length; i++)
			{
				double label = series.getX(i);
				xLabels.add(label);
			}
		}
		return xLabels;
	}

	/**
	 * Measures only the first character's bounds and adds 10 pixels, so the result depends on that
	 * glyph. Empty or null text gives 0.
	 */
	private float textHeight(String text, Paint paint)
	{
		if (TextUtils.isEmpty(text))
		{
			return 0f;
		}
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, 1, rect);
		int height = rect.bottom - rect.top;
		return height + 10;
	}

	/**
	 * Rotates the canvas about the anchor by the negated orientation angle plus the extra angle,
	 * draws, then rotates back so later drawing on the same canvas is unrotated.
	 */
	@Override
	protected void drawText(Canvas canvas, String text, float x, float y,
			Paint paint, float extraAngle)
	{
		float angle = -mRenderer.getOrientation().getAngle() + extraAngle;
		if (angle != 0)
		{
			canvas.rotate(angle, x, y);
		}
		drawString(canvas, text, x, y, paint);
		if (angle != 0)
		{
			canvas.rotate(-angle, x, y);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void drawXLabels(List<Double> xLabels, Double[] xTextLabels,
			Canvas canvas, Paint paint, int left, int top, int bottom,
			double xPixelsPerUnit, double minX, double maxX)
	{

		// Replaces the labels passed in by the superclass with the first series' x values.
		xLabels = getXLabels();

		int length = xLabels.size();
		boolean showLabels = mRenderer.isShowLabels();
		boolean showGrid = mRenderer.isShowGridY();

		if (length > 0)
		{
			// The format is chosen once from the first and last labels, so the series is expected
			// in ascending x order.
			DateFormat format = getDateFormat(xLabels.get(0), xLabels.get(xLabels.size() - 1));

			for (int i = 0; i < length; i++)
			{
				// Rounded to whole milliseconds so it can build a Date. The pixel position is left
				// plus pixels-per-unit times the distance from minX.
				long label = Math.round(xLabels.get(i));
				float xLabel = (float) (left + xPixelsPerUnit
						* (label - minX));
				if (showLabels)
				{
					paint.setColor(mRenderer.getXLabelsColor());
					// The tick reaches a third of the label text size below the axis, and the text
					// sits 4/3 of the text size plus padding below it.
					canvas.drawLine(xLabel, bottom, xLabel, bottom
							+ mRenderer.getLabelsTextSize() / 3, paint);
					drawText(canvas, format.format(new Date(label)), xLabel,
							bottom + mRenderer.getLabelsTextSize() * 4 / 3
									+ mRenderer.getXLabelsPadding(), paint,
							mRenderer.getXLabelsAngle());
				}
				if (showGrid)
				{
					// Every vertical grid line uses the grid colour of scale 0.
					paint.setColor(mRenderer.getGridColor(0));
					canvas.drawLine(xLabel, bottom, xLabel, top, paint);
				}
			}
		}
		// Runs even when there are no numeric labels, so any custom text labels still appear.
		drawXTextLabels(xTextLabels, canvas, paint, true, left, top, bottom, xPixelsPerUnit, minX,
				maxX);
	}

	@Override
	protected void drawYLabels(Map<Integer, List<Double>> yLabels,
			Canvas canvas, Paint paint, int maxScaleNumber, int left,
			int right, int bottom, double[] yPixelsPerUnit, double[] minY)
	{
		XYMultipleSeriesRenderer.Orientation orientation = mRenderer.getOrientation();
		boolean showGrid = mRenderer.isShowGridX();
		boolean showLabels = mRenderer.isShowLabels();
		for (int i = 0; i < maxScaleNumber; i++)
		{
			paint.setTextAlign(mRenderer.getYLabelsAlign(i));
			List<Double> yLabelsList = yLabels.get(i);
			int jm = yLabelsList.size();

			for (int j = 0; j < jm; j++)
			{
				double label = yLabelsList.get(j);
				Align axisAlign = mRenderer.getYAxisAlign(i);
				// Values that have a custom text label get no numeric text or tick here, but their
				// grid line is still drawn.
				boolean textLabel = mRenderer.getYTextLabel(label, i) == null ? false
						: true;
				float yLabel = (float) (bottom - yPixelsPerUnit[i]
						* (label - minY[i]));
				if (orientation == XYMultipleSeriesRenderer.Orientation.HORIZONTAL)
				{
					if (showLabels && !textLabel)
					{
						paint.setColor(mRenderer.getYLabelsColor(i));
						if (axisAlign == Align.LEFT)
						{
							canvas.drawLine(left
									+ getLabelLinePos(axisAlign), yLabel, left,
									yLabel, paint);
							// The text is moved down by the vertical padding plus textHeight,
							// which is 0 for the empty labels getLabel returns at or below zero.
							drawText(canvas,
									getLabel(mRenderer.getLabelFormat(), label),
									left - mRenderer.getYLabelsPadding(),
									yLabel
											+ mRenderer
													.getYLabelsVerticalPadding()
											+ textHeight(
													getLabel(
															mRenderer.getLabelFormat(),
															label), paint),
									paint, mRenderer.getYLabelsAngle());
						}
						else
						{
							canvas.drawLine(right, yLabel, right
									+ getLabelLinePos(axisAlign), yLabel, paint);
							drawText(canvas,
									getLabel(mRenderer.getLabelFormat(), label),
									right + mRenderer.getYLabelsPadding(),
									yLabel + mRenderer.getYLabelsVerticalPadding()
											+ textHeight(
													getLabel(
															mRenderer.getLabelFormat(),
															label), paint),
									paint, mRenderer.getYLabelsAngle());
						}
					}
					if (showGrid)
					{
						paint.setColor(mRenderer.getGridColor(i));
						// Dash of 1 pixel on and 1 off. The effect is cleared right after so later
						// lines drawn with the shared paint are solid.
						paint.setPathEffect(new DashPathEffect(new float[]{1, 1}, 0));
						canvas.drawLine(left, yLabel, right, yLabel, paint);
						paint.setPathEffect(null);
					}
				}
				else if (orientation == XYMultipleSeriesRenderer.Orientation.VERTICAL)
				{
					if (showLabels && !textLabel)
					{
						paint.setColor(mRenderer.getYLabelsColor(i));
						canvas.drawLine(
								right - getLabelLinePos(axisAlign),
								yLabel, (float) right, yLabel,
								paint);
						// In vertical orientation the text sits 10 pixels plus padding right of
						// the axis, moved up by the vertical padding instead of down.
						drawText(canvas,
								getLabel(mRenderer.getLabelFormat(), label), right
										+ 10
										+ mRenderer.getYLabelsPadding(),
								yLabel - mRenderer.getYLabelsVerticalPadding(),
								paint, mRenderer.getYLabelsAngle());
					}
					if (showGrid)
					{
						paint.setColor(mRenderer.getGridColor(i));
						paint.setPathEffect(new DashPathEffect(new float[]{1, 1}, 0));
						canvas.drawLine(right, yLabel, left, yLabel, paint);
						paint.setPathEffect(null);
					}
				}
			}
		}
	}

	/**
	 * Uses the NumberFormat when one is set. Otherwise whole values print without decimals, for
	 * example 12.0 gives "12" and 12.5 gives "12.5". Any label at or below zero returns an empty
	 * string, so the zero line has no text.
	 */
	@Override
	protected String getLabel(NumberFormat format, double label)
	{
		String label_format = "";
		if (format != null)
		{
			label_format = label_format + format.format(label);
		}
		else
		{
			if (label == Math.round(label))
			{
				label_format = label_format + Math.round(label);
			}
			else
			{
				label_format = label_format + label;
			}
		}
		if (label <= 0)
		{
			return "";
		}
		label_format = label_format + "";
		return label_format;
	}

	/**
	 * Returns the same 13 values, 0 to 36 in steps of 3, for every scale regardless of the minimum
	 * and maximum passed in. drawYLabels relies on an entry existing for each index below
	 * maxScaleNumber.
	 */
	@Override
	protected Map<Integer, List<Double>> getYLabels(double[] minimumValues,
			double[] maximumValues, int maxScaleNumber)
	{
		Map<Integer, List<Double>> yLabels = new HashMap<Integer, List<Double>>();
		for (int i = 0; i < maxScaleNumber; i++)
		{
			List<Double> yLabelsList = new ArrayList<Double>();
			yLabelsList.add(0.0);
			yLabelsList.add(3.0);
			yLabelsList.add(6.0);
			yLabelsList.add(9.0);
			yLabelsList.add(12.0);
			yLabelsList.add(15.0);
			yLabelsList.add(18.0);
			yLabelsList.add(21.0);
			yLabelsList.add(24.0);
			yLabelsList.add(27.0);
			yLabelsList.add(30.0);
			yLabelsList.add(33.0);
			yLabelsList.add(36.0);
			yLabels.put(i, yLabelsList);
		}
		return yLabels;
	}
}

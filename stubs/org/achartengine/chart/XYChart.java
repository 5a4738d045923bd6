/* Stand-in for AChartEngine (org.achartengine): the base of charts on x/y axes. */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chart on x/y axes with one y scale. {@link #draw} fits the axis ranges (set in the renderer,
 * else from the data) into the rectangle less the margins, draws the x and y labels and grid
 * lines through the overridable label methods, the axes, and each series through
 * {@link #drawSeries}.
 */
public abstract class XYChart extends AbstractChart {

    protected XYMultipleSeriesDataset mDataset;
    protected XYMultipleSeriesRenderer mRenderer;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    /** Draws one series whose points are given as x, y pairs in pixels. */
    protected abstract void drawSeries(Canvas canvas, Paint paint, float[] points, XYSeriesRenderer seriesRenderer);

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(true);
        int[] margins = mRenderer.getMargins();
        int left = x + margins[1];
        int top = y + margins[0];
        int right = x + width - margins[3];
        int bottom = y + height - margins[2];
        if (mRenderer.isApplyBackgroundColor()) {
            paint.setColor(mRenderer.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        if (right <= left || bottom <= top) {
            return;
        }

        double minX = mRenderer.getXAxisMin();
        double maxX = mRenderer.getXAxisMax();
        double minY = mRenderer.getYAxisMin();
        double maxY = mRenderer.getYAxisMax();
        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            if (series.getItemCount() == 0) {
                continue;
            }
            if (!mRenderer.isMinXSet()) {
                minX = Math.min(minX, series.getMinX());
            }
            if (!mRenderer.isMaxXSet()) {
                maxX = Math.max(maxX, series.getMaxX());
            }
            if (!mRenderer.isMinYSet()) {
                minY = Math.min(minY, series.getMinY());
            }
            if (!mRenderer.isMaxYSet()) {
                maxY = Math.max(maxY, series.getMaxY());
            }
        }
        if (minX == Double.MAX_VALUE || maxX == -Double.MAX_VALUE) {
            minX = 0;
            maxX = 1;
        }
        if (minY == Double.MAX_VALUE || maxY == -Double.MAX_VALUE) {
            minY = 0;
            maxY = 1;
        }
        if (maxX - minX == 0) {
            maxX = minX + 1;
        }
        if (maxY - minY == 0) {
            maxY = minY + 1;
        }
        double xPixelsPerUnit = (right - left) / (maxX - minX);
        double[] yPixelsPerUnit = {(bottom - top) / (maxY - minY)};
        double[] minYs = {minY};
        double[] maxYs = {maxY};

        paint.setTextSize(mRenderer.getLabelsTextSize());
        paint.setStyle(Paint.Style.FILL);
        if (mRenderer.isShowLabels() || mRenderer.isShowGridX() || mRenderer.isShowGridY()) {
            drawXLabels(getXLabels(minX, maxX, mRenderer.getXLabels()), mRenderer.getXTextLabelLocations(),
                    canvas, paint, left, top, bottom, xPixelsPerUnit, minX, maxX);
            drawYLabels(getYLabels(minYs, maxYs, 1), canvas, paint, 1, left, right, bottom,
                    yPixelsPerUnit, minYs);
        }
        if (mRenderer.isShowAxes()) {
            paint.setColor(mRenderer.getAxesColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }

        for (int i = 0; i < mDataset.getSeriesCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            int count = series.getItemCount();
            if (count == 0) {
                continue;
            }
            float[] points = new float[count * 2];
            for (int j = 0; j < count; j++) {
                points[2 * j] = (float) (left + xPixelsPerUnit * (series.getX(j) - minX));
                points[2 * j + 1] = (float) (bottom - yPixelsPerUnit[0] * (series.getY(j) - minY));
            }
            XYSeriesRenderer seriesRenderer = mRenderer.getSeriesRendererAt(i);
            drawSeries(canvas, paint, points, seriesRenderer != null ? seriesRenderer : new XYSeriesRenderer());
        }
    }

    /** About count evenly spaced values from min to max. */
    protected List<Double> getXLabels(double min, double max, int count) {
        List<Double> labels = new ArrayList<Double>();
        int n = Math.max(count, 1);
        for (int i = 0; i <= n; i++) {
            labels.add(min + (max - min) * i / n);
        }
        return labels;
    }

    /** The y label values of each scale. */
    protected Map<Integer, List<Double>> getYLabels(double[] minY, double[] maxY, int maxScaleNumber) {
        Map<Integer, List<Double>> labels = new HashMap<Integer, List<Double>>();
        for (int i = 0; i < maxScaleNumber; i++) {
            labels.put(i, getXLabels(minY[i], maxY[i], mRenderer.getYLabels()));
        }
        return labels;
    }

    protected void drawXLabels(List<Double> xLabels, Double[] xTextLabels, Canvas canvas,
                               Paint paint, int left, int top, int bottom, double xPixelsPerUnit,
                               double minX, double maxX) {
        boolean showLabels = mRenderer.isShowLabels();
        boolean showGrid = mRenderer.isShowGridY();
        paint.setTextAlign(Align.CENTER);
        for (Double label : xLabels) {
            float xLabel = (float) (left + xPixelsPerUnit * (label - minX));
            if (showLabels) {
                paint.setColor(mRenderer.getXLabelsColor());
                canvas.drawLine(xLabel, bottom, xLabel, bottom + mRenderer.getLabelsTextSize() / 3, paint);
                drawText(canvas, getLabel(mRenderer.getLabelFormat(), label), xLabel,
                        bottom + mRenderer.getLabelsTextSize() * 4 / 3 + mRenderer.getXLabelsPadding(),
                        paint, mRenderer.getXLabelsAngle());
            }
            if (showGrid) {
                paint.setColor(mRenderer.getGridColor(0));
                canvas.drawLine(xLabel, bottom, xLabel, top, paint);
            }
        }
        drawXTextLabels(xTextLabels, canvas, paint, showLabels, left, top, bottom, xPixelsPerUnit, minX, maxX);
    }

    protected void drawYLabels(Map<Integer, List<Double>> allYLabels, Canvas canvas, Paint paint,
                               int maxScaleNumber, int left, int right, int bottom,
                               double[] yPixelsPerUnit, double[] minY) {
        boolean showLabels = mRenderer.isShowLabels();
        boolean showGrid = mRenderer.isShowGridX();
        for (int i = 0; i < maxScaleNumber; i++) {
            paint.setTextAlign(mRenderer.getYLabelsAlign(i));
            List<Double> labels = allYLabels.get(i);
            if (labels == null) {
                continue;
            }
            for (Double label : labels) {
                float yLabel = (float) (bottom - yPixelsPerUnit[i] * (label - minY[i]));
                if (showLabels && mRenderer.getYTextLabel(label, i) == null) {
                    paint.setColor(mRenderer.getYLabelsColor(i));
                    canvas.drawLine(left - 4, yLabel, left, yLabel, paint);
                    drawText(canvas, getLabel(mRenderer.getLabelFormat(), label),
                            left - mRenderer.getYLabelsPadding(),
                            yLabel - mRenderer.getYLabelsVerticalPadding(), paint, mRenderer.getYLabelsAngle());
                }
                if (showGrid) {
                    paint.setColor(mRenderer.getGridColor(i));
                    canvas.drawLine(left, yLabel, right, yLabel, paint);
                }
            }
        }
    }

    /** Draws the renderer's x text labels that fall in the range. */
    protected void drawXTextLabels(Double[] xTextLabelLocations, Canvas canvas, Paint paint,
                                   boolean showLabels, int left, int top, int bottom,
                                   double xPixelsPerUnit, double minX, double maxX) {
        if (!showLabels || xTextLabelLocations == null) {
            return;
        }
        paint.setColor(mRenderer.getXLabelsColor());
        for (Double location : xTextLabelLocations) {
            if (location < minX || location > maxX) {
                continue;
            }
            float xLabel = (float) (left + xPixelsPerUnit * (location - minX));
            canvas.drawLine(xLabel, bottom, xLabel, bottom + mRenderer.getLabelsTextSize() / 3, paint);
            drawText(canvas, mRenderer.getXTextLabel(location), xLabel,
                    bottom + mRenderer.getLabelsTextSize() * 4 / 3 + mRenderer.getXLabelsPadding(),
                    paint, mRenderer.getXLabelsAngle());
        }
    }

    /** Draws text turned by the chart's orientation plus the extra angle. */
    protected void drawText(Canvas canvas, String text, float x, float y, Paint paint, float extraAngle) {
        float angle = -mRenderer.getOrientation().getAngle() + extraAngle;
        if (angle != 0) {
            canvas.rotate(angle, x, y);
        }
        drawString(canvas, text, x, y, paint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    /** The text of a numeric label: formatted, or the number without a needless fraction. */
    protected String getLabel(NumberFormat format, double label) {
        if (format != null) {
            return format.format(label);
        }
        if (label == Math.round(label)) {
            return String.valueOf(Math.round(label));
        }
        return String.valueOf(label);
    }
}

/* Stand-in for AChartEngine (org.achartengine): the line chart. */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * XY chart joining each series' points with lines.
 */
public class LineChart extends XYChart {

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, float[] points, XYSeriesRenderer seriesRenderer) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(seriesRenderer.getLineWidth());
        paint.setColor(seriesRenderer.getColor());
        for (int i = 2; i + 1 < points.length; i += 2) {
            canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], paint);
        }
        if (seriesRenderer.isFillPoints()) {
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i + 1 < points.length; i += 2) {
                canvas.drawCircle(points[i], points[i + 1], seriesRenderer.getPointSize(), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
    }
}

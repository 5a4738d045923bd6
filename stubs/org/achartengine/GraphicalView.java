/* Stand-in for AChartEngine (org.achartengine): the view a chart is drawn in. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import org.achartengine.chart.AbstractChart;

/**
 * View drawing its chart over its whole area.
 */
public class GraphicalView extends View {

    private final AbstractChart mChart;
    private final Paint mPaint = new Paint();
    private final Rect mRect = new Rect();

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        mChart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(mRect);
        mPaint.reset();
        mChart.draw(canvas, mRect.left, mRect.top, mRect.width(), mRect.height(), mPaint);
    }

    /** Draws the chart again, from any thread. */
    public void repaint() {
        postInvalidate();
    }
}

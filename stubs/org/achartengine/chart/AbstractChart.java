/* Stand-in for AChartEngine (org.achartengine): a chart that draws itself on a canvas. */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A chart drawn into a rectangle of a canvas.
 */
public abstract class AbstractChart {

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** Draws text that may hold several lines, the first at y. */
    protected void drawString(Canvas canvas, String text, float x, float y, Paint paint) {
        if (text == null) {
            return;
        }
        String[] lines = text.split("\n");
        float lineHeight = paint.getTextSize() + 5;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + i * lineHeight, paint);
        }
    }
}

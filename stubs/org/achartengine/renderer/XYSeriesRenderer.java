/* Stand-in for AChartEngine (org.achartengine): how one series is drawn. */
package org.achartengine.renderer;

import android.graphics.Color;

/**
 * Colour and line width of a series, and whether its points are marked.
 */
public class XYSeriesRenderer {

    private int mColor = Color.BLUE;
    private float mLineWidth = 1;
    private boolean mFillPoints;
    private float mPointSize = 3;

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public boolean isFillPoints() {
        return mFillPoints;
    }

    /** Whether each point is marked with a filled circle. */
    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public float getPointSize() {
        return mPointSize;
    }

    public void setPointSize(float pointSize) {
        mPointSize = pointSize;
    }
}

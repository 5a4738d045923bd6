/* Stand-in for AChartEngine (org.achartengine): a series of x/y points. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled list of x/y points in the order added.
 */
public class XYSeries {

    private final String mTitle;
    private final List<double[]> mPoints = new ArrayList<double[]>();

    public XYSeries(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public synchronized void add(double x, double y) {
        mPoints.add(new double[] {x, y});
    }

    public synchronized void clear() {
        mPoints.clear();
    }

    public synchronized double getX(int index) {
        return mPoints.get(index)[0];
    }

    public synchronized double getY(int index) {
        return mPoints.get(index)[1];
    }

    public synchronized int getItemCount() {
        return mPoints.size();
    }

    public synchronized double getMinX() {
        double min = Double.MAX_VALUE;
        for (double[] p : mPoints) {
            min = Math.min(min, p[0]);
        }
        return min;
    }

    public synchronized double getMaxX() {
        double max = -Double.MAX_VALUE;
        for (double[] p : mPoints) {
            max = Math.max(max, p[0]);
        }
        return max;
    }

    public synchronized double getMinY() {
        double min = Double.MAX_VALUE;
        for (double[] p : mPoints) {
            min = Math.min(min, p[1]);
        }
        return min;
    }

    public synchronized double getMaxY() {
        double max = -Double.MAX_VALUE;
        for (double[] p : mPoints) {
            max = Math.max(max, p[1]);
        }
        return max;
    }
}

/* Stand-in for AChartEngine (org.achartengine): the series of one chart. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The series an XY chart draws, in order.
 */
public class XYMultipleSeriesDataset {

    private final List<XYSeries> mSeries = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries series) {
        mSeries.add(series);
    }

    public synchronized void removeSeries(XYSeries series) {
        mSeries.remove(series);
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }

    public synchronized int getSeriesCount() {
        return mSeries.size();
    }

    public synchronized XYSeries[] getSeries() {
        return mSeries.toArray(new XYSeries[mSeries.size()]);
    }
}

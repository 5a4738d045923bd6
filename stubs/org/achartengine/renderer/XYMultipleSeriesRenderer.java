/* Stand-in for AChartEngine (org.achartengine): how an XY chart is drawn. */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint.Align;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Settings of an XY chart with one y scale: margins, axis ranges (unset ranges follow the
 * data), label counts, texts, colours and places, grid lines, and the series renderers.
 */
public class XYMultipleSeriesRenderer {

    /** Which way the chart is drawn. */
    public enum Orientation {
        HORIZONTAL(0), VERTICAL(90);

        private final int mAngle;

        Orientation(int angle) {
            mAngle = angle;
        }

        public int getAngle() {
            return mAngle;
        }
    }

    private final List<XYSeriesRenderer> mSeriesRenderers = new ArrayList<XYSeriesRenderer>();
    private final Map<Double, String> mXTextLabels = new TreeMap<Double, String>();
    private final Map<Double, String> mYTextLabels = new TreeMap<Double, String>();
    private Orientation mOrientation = Orientation.HORIZONTAL;
    private int[] mMargins = {20, 30, 10, 20};
    private double mXMin = Double.MAX_VALUE;
    private double mXMax = -Double.MAX_VALUE;
    private double mYMin = Double.MAX_VALUE;
    private double mYMax = -Double.MAX_VALUE;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private float mLabelsTextSize = 10;
    private boolean mShowLabels = true;
    private boolean mShowAxes = true;
    private boolean mShowGridX;
    private boolean mShowGridY;
    private int mXLabelsColor = Color.LTGRAY;
    private int mYLabelsColor = Color.LTGRAY;
    private int mAxesColor = Color.LTGRAY;
    private int mGridColor = Color.argb(75, 200, 200, 200);
    private float mXLabelsPadding;
    private float mYLabelsPadding;
    private float mYLabelsVerticalPadding = 2;
    private float mXLabelsAngle;
    private float mYLabelsAngle;
    private Align mYLabelsAlign = Align.CENTER;
    private Align mYAxisAlign = Align.LEFT;
    private NumberFormat mLabelFormat;
    private boolean mApplyBackgroundColor;
    private int mBackgroundColor = Color.BLACK;
    private int mMarginsColor = Color.TRANSPARENT;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        mSeriesRenderers.add(renderer);
    }

    /** The renderer of the series at index, or null. */
    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return index < mSeriesRenderers.size() ? mSeriesRenderers.get(index) : null;
    }

    public int getSeriesRendererCount() {
        return mSeriesRenderers.size();
    }

    public Orientation getOrientation() {
        return mOrientation;
    }

    public void setOrientation(Orientation orientation) {
        mOrientation = orientation;
    }

    /** Top, left, bottom and right margins in pixels. */
    public int[] getMargins() {
        return mMargins;
    }

    public void setMargins(int[] margins) {
        mMargins = margins;
    }

    public double getXAxisMin() {
        return mXMin;
    }

    public void setXAxisMin(double min) {
        mXMin = min;
    }

    public double getXAxisMax() {
        return mXMax;
    }

    public void setXAxisMax(double max) {
        mXMax = max;
    }

    public double getYAxisMin() {
        return mYMin;
    }

    public void setYAxisMin(double min) {
        mYMin = min;
    }

    public double getYAxisMax() {
        return mYMax;
    }

    public void setYAxisMax(double max) {
        mYMax = max;
    }

    public boolean isMinXSet() {
        return mXMin != Double.MAX_VALUE;
    }

    public boolean isMaxXSet() {
        return mXMax != -Double.MAX_VALUE;
    }

    public boolean isMinYSet() {
        return mYMin != Double.MAX_VALUE;
    }

    public boolean isMaxYSet() {
        return mYMax != -Double.MAX_VALUE;
    }

    /** About how many x labels are drawn. */
    public int getXLabels() {
        return mXLabels;
    }

    public void setXLabels(int count) {
        mXLabels = count;
    }

    /** About how many y labels are drawn. */
    public int getYLabels() {
        return mYLabels;
    }

    public void setYLabels(int count) {
        mYLabels = count;
    }

    public float getLabelsTextSize() {
        return mLabelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        mLabelsTextSize = size;
    }

    public boolean isShowLabels() {
        return mShowLabels;
    }

    public void setShowLabels(boolean show) {
        mShowLabels = show;
    }

    public boolean isShowAxes() {
        return mShowAxes;
    }

    public void setShowAxes(boolean show) {
        mShowAxes = show;
    }

    /** Whether horizontal grid lines (at the y labels) are drawn. */
    public boolean isShowGridX() {
        return mShowGridX;
    }

    public void setShowGridX(boolean show) {
        mShowGridX = show;
    }

    /** Whether vertical grid lines (at the x labels) are drawn. */
    public boolean isShowGridY() {
        return mShowGridY;
    }

    public void setShowGridY(boolean show) {
        mShowGridY = show;
    }

    public void setShowGrid(boolean show) {
        mShowGridX = show;
        mShowGridY = show;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public int getYLabelsColor(int scale) {
        return mYLabelsColor;
    }

    public void setYLabelsColor(int scale, int color) {
        mYLabelsColor = color;
    }

    public int getAxesColor() {
        return mAxesColor;
    }

    public void setAxesColor(int color) {
        mAxesColor = color;
    }

    public int getGridColor(int scale) {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getXLabelsPadding() {
        return mXLabelsPadding;
    }

    public void setXLabelsPadding(float padding) {
        mXLabelsPadding = padding;
    }

    public float getYLabelsPadding() {
        return mYLabelsPadding;
    }

    public void setYLabelsPadding(float padding) {
        mYLabelsPadding = padding;
    }

    public float getYLabelsVerticalPadding() {
        return mYLabelsVerticalPadding;
    }

    public void setYLabelsVerticalPadding(float padding) {
        mYLabelsVerticalPadding = padding;
    }

    public float getXLabelsAngle() {
        return mXLabelsAngle;
    }

    public void setXLabelsAngle(float angle) {
        mXLabelsAngle = angle;
    }

    public float getYLabelsAngle() {
        return mYLabelsAngle;
    }

    public void setYLabelsAngle(float angle) {
        mYLabelsAngle = angle;
    }

    public Align getYLabelsAlign(int scale) {
        return mYLabelsAlign;
    }

    public void setYLabelsAlign(Align align) {
        mYLabelsAlign = align;
    }

    public Align getYAxisAlign(int scale) {
        return mYAxisAlign;
    }

    public void setYAxisAlign(Align align, int scale) {
        mYAxisAlign = align;
    }

    /** Format of the numeric labels, or null for plain numbers. */
    public NumberFormat getLabelFormat() {
        return mLabelFormat;
    }

    public void setLabelFormat(NumberFormat format) {
        mLabelFormat = format;
    }

    /** Adds a text label drawn at an x value. */
    public void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public String getXTextLabel(Double x) {
        return mXTextLabels.get(x);
    }

    public Double[] getXTextLabelLocations() {
        return mXTextLabels.keySet().toArray(new Double[0]);
    }

    /** Adds a text label drawn at a y value instead of the number. */
    public void addYTextLabel(double y, String text) {
        mYTextLabels.put(y, text);
    }

    public String getYTextLabel(Double y, int scale) {
        return mYTextLabels.get(y);
    }

    public boolean isApplyBackgroundColor() {
        return mApplyBackgroundColor;
    }

    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    public int getMarginsColor() {
        return mMarginsColor;
    }

    public void setMarginsColor(int color) {
        mMarginsColor = color;
    }
}

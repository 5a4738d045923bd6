package com.obdera.accmobile.report.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A simple bar chart of the learning report: one vertical bar an entry, as tall as its value
 * (0 to 1) of the view, with its label above it.
 */
public class BarChart extends View {

    private BarEntry[] entries = new BarEntry[0];
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The bars to draw, left to right; call invalidate to show them.
     */
    public void setBar(BarEntry[] entries) {
        this.entries = entries == null ? new BarEntry[0] : entries;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = entries.length;
        if (count == 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float labelSpace = textPaint.getTextSize() * 1.5f;
        float slot = width / count;
        float barWidth = slot / 2;
        for (int i = 0; i < count; i++) {
            BarEntry entry = entries[i];
            float value = Math.max(0f, Math.min(1f, entry.value));
            float left = slot * i + (slot - barWidth) / 2;
            float top = labelSpace + (height - labelSpace) * (1 - value);
            barPaint.setColor(entry.color);
            canvas.drawRect(left, top, left + barWidth, height, barPaint);
            if (entry.label != null) {
                canvas.drawText(entry.label, left + barWidth / 2, top - textPaint.getTextSize() / 2, textPaint);
            }
        }
    }

    /**
     * One bar: its value (0 to 1), colour and label.
     */
    public class BarEntry {
        final float value;
        final int color;
        final String label;

        public BarEntry(float value, int color, String label) {
            this.value = value;
            this.color = color;
            this.label = label;
        }
    }
}

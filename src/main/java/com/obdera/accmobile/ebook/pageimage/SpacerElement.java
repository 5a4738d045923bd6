/*
 * Page-break element that draws nothing: the line methods only replace a y of 0 with text size
 * plus top margin, and the wrapped methods return the point unchanged.
 */
package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.obdera.accmobile.ebook.entity.Settings;

/**
 * 换页符
 */
public class SpacerElement extends PageElement {
    public String title;
    public String subtitle;
    public boolean visible2;
    public Rect bounds;

    @Override
    public Point layoutCanvasLine(Context context, Canvas canvas,
                                  Point linePoint, int flag, boolean isFrist, int count) {
        // Only layoutLine checks for page overflow; this pass leaves any non-zero y as it is.
        linePoint.y = linePoint.y == 0 ? Settings.getTextSize()
                + Settings.getMaginTop() : linePoint.y;
        return linePoint;
    }


    @Override
    public Point layoutLine(Context context, Point linePoint, int flag) {
        linePoint.y = linePoint.y == 0 ? Settings.getTextSize()
                + Settings.getMaginTop() : linePoint.y;

        // Marks x -1988 and resets y once y lies within two top margins of the screen bottom. E.g.
        // height 1000 and margin 40: a y of 930 triggers it, since 930 + 80 > 1000.
        if (linePoint.y + 2 * Settings.getMaginTop() > Settings.deviceHeigh) {
            linePoint.x = -1988;
            linePoint.y = 0;
        }
        return linePoint;
    }

    @Override
    public Point layoutCanvasWrapped(Context context, Canvas canvas,
                                     Point linePoint, int flag, boolean isFrist, int count, int left,
                                     int right, int maxLines) {
        return linePoint;
    }

    @Override
    public Point layoutWrapped(Context context, Point linePoint, int flag,
                               int left, int right, int maxLines) {
        return linePoint;
    }
}

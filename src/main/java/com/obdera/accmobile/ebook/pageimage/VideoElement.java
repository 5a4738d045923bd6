/*
 * Lays out a video entry as its thumbnail image. layoutLine only decides whether the video can
 * play and sets the starting y. layoutCanvasLine draws the thumbnail, records its bounds and frees
 * it. The wrapped methods leave the point unchanged.
 */
package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.framework.util.StringUtils;

import java.io.File;

/**
 * 视频元素
 */
public class VideoElement extends PageElement {
    /**
     * Must be non-null when layoutCanvasLine runs, because that method reads its size first and
     * then recycles and clears it, so each draw needs a fresh bitmap.
     */
    public Bitmap image;
    public String name;
    public String fileName;
    public String url;
    public boolean playable = false;
    public Rect bounds;
    public int gap = 20;

    @Override
    public Point layoutCanvasLine(Context context, Canvas canvas,
                                  Point linePoint, int flag, boolean isFrist, int count) {
        linePoint.y = linePoint.y == 0 ? Settings.getTextSize() + Settings.getMaginTop() : linePoint.y;
        // If the thumbnail plus the gap (scaled by density) fits after the current x, it goes to
        // the left margin one text size higher; otherwise it goes to the left margin one line
        // space lower.
        if (linePoint.x + Settings.getMaginLeft() + image.getWidth() + gap * Settings.density < Settings.deviceWidth) {

            linePoint.x = Settings.getMaginLeft();
            linePoint.y = linePoint.y - Settings.getTextSize();
        } else {
            linePoint.x = Settings.getMaginLeft();
            linePoint.y = linePoint.y + Settings.getLineSpace();
        }
        if (linePoint.y + Settings.getMaginTop() > Settings.deviceHeigh) {
            linePoint.x = -1988;
            linePoint.y = 0;
        } else {
            bounds = new Rect(linePoint.x, linePoint.y, linePoint.x + image.getWidth() + gap, linePoint.y + image.getHeight());
            canvas.drawBitmap(image, linePoint.x, linePoint.y, Settings.getPaint(context));
            linePoint.x = linePoint.x + image.getWidth() + gap;
            // y ends near the thumbnail's vertical middle, adjusted for text. E.g. height 80 and
            // text size 30: y + 40 + 15 - 3 = y + 52.
            linePoint.y = linePoint.y + image.getHeight() / 2
                    + Settings.getTextSize() / 2 - Settings.getTextSize() / 10;
        }
        if (image != null) {
            image.recycle();
            image = null;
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
    public Point layoutLine(Context context, Point linePoint, int flag) {

        if (ReadActivity.isBought) {
            String videopath = ReadActivity.onlineBookDir + "/" + ReadActivity.bookId + "/video/" + fileName;
            // Playable only for bought books whose file exists under the book's video folder and
            // whose name is non-empty and other than "undefined".
            if (new File(videopath).exists() && StringUtils.isNotEmpty(fileName) && !"undefined".equals(fileName)) {
                playable = true;
            }

        }

        linePoint.y = linePoint.y == 0 ? Settings.getTextSize() + Settings.getMaginTop() : linePoint.y;
        return linePoint;
    }

    @Override
    public Point layoutWrapped(Context context, Point linePoint, int flag,
                               int left, int right, int maxLines) {
        return linePoint;
    }

}

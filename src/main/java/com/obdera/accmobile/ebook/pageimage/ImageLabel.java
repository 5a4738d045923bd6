/*
 * Measures and draws one book image on a page, either on its own full line between the margins or
 * inside a left/right column limited to maxLines text lines. layoutLine and layoutWrapped read
 * only the image size and record the target rectangle in bounds. layoutCanvasLine and
 * layoutCanvasWrapped decode the pixels, draw them into bounds (creating it if it is still null)
 * and then recycle them. layoutLine also picks sampleSize for large files, and the canvas methods
 * decode with it. When the book file is missing, the logo drawable is used in its place.
 */
package com.obdera.accmobile.ebook.pageimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.obdera.accmobile.ebook.entity.Settings;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.webcast.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageLabel extends PageElement {
    private String tag = "ImgLabel";
    /**
     * Holds pixels only inside a canvas call; it is set to null before each return, so it is null
     * between calls.
     */
    public Bitmap bitmap;
    /**
     * Only paths longer than three characters are laid out; the first two characters are dropped
     * when the path is appended after the book directory and book id.
     */
    public String imagePath;
    public String fileName;
    public boolean fromFile = false;//加载的时刻是否文件中读取的
    /**
     * Set by layoutLine or layoutWrapped, or by a canvas method on its first draw; once set, the
     * canvas methods scale the bitmap into it instead of placing it anew.
     */
    public Rect bounds;
    /**
     * 加载到内从的按照这个倍数进行缩小,2 宽高各小2倍,33 宽高各小33倍
     */
    private int sampleSize = 1;
    /**
     * Set by layoutLine for files over 500 KB and never cleared here; while true, layoutLine
     * computes sampleSize whenever it shrinks the image.
     */
    private boolean isLargeFile = false;

    /**
     * 仅仅读取资源文件
     */
    private Bitmap decodeResource(Context context, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        // 同时设置才会有效
        opts.inPurgeable = true;// 允许内存不够时释放
        opts.inInputShareable = true;
        // The stream is closed here once decoded, as in decodeFile.
        InputStream is = context.getResources().openRawResource(resId);
        // openRawResource gives the encoded bytes, so the bitmap keeps the file's own pixel size,
        // matching what readResourceBounds measures; null comes back if the data cannot be
        // decoded.
        Bitmap bmp = BitmapFactory.decodeStream(is, null, opts);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 根据文件路径进行读取
     */
    private Bitmap decodeFile(String path, int sampleSize) {
        // Returns null when the file is missing (the exception is only printed) or cannot be
        // decoded; the canvas methods check for null before drawing.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        // 同时设置才会有效
        opts.inPurgeable = true;// 允许内存不够时释放
        opts.inInputShareable = true;
        File f = new File(path);
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(f);
            opts.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 先读取文件范围,以便于对图像进行缩放
     */
    private BitmapFactory.Options readBounds(String path) {
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels, so layout
        // can size big images cheaply; the options are returned even if the file could not be
        // opened.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opts.inJustDecodeBounds = true;
        File f = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return opts;
    }

    /**
     * Reads the fallback resource through openRawResource, as decodeResource does, so the measured
     * and drawn sizes agree.
     */
    private BitmapFactory.Options readResourceBounds(Context context, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_4444;
        opts.inJustDecodeBounds = true;
        InputStream is = context.getResources().openRawResource(resId);
        BitmapFactory.decodeStream(is, null, opts);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return opts;
    }

    /**
     * Draws the image on its own line at the left margin, fitted inside both margins, and returns
     * its bottom-right corner; it returns the -1988 marker instead when the image does not fit or
     * the layout is already past it.
     */
    @Override
    public Point layoutCanvasLine(Context context, Canvas canvas,
                                  Point linePoint, int flag, boolean isFrist, int count) {
        if (imagePath != null && imagePath.length() > 3) {
            // y is lifted by one text size before the placement rule below keeps, advances or
            // clamps it.
            linePoint.y -= Settings.getTextSize();// 减去
            String imgDxx = ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir;
            StringBuilder imgsb = new StringBuilder(imgDxx);
            imgsb.append("/").append(ReadActivity.bookId)
                    .append(imagePath.substring(2));
            File tempImgFile = new File(imgsb.toString());
            if (tempImgFile.exists()) {
                // At the left margin y stays; mid-line it drops one line; above the top margin it
                // becomes the top margin. E.g. text size 30, line space 20, top margin 40: a
                // lifted y of 170 stays 170 at the left margin and becomes 220 mid-line, while a
                // lifted y of 20 becomes 40.
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? (linePoint.x == Settings.getMaginLeft() ? linePoint.y
                        : linePoint.y + Settings.getLineSpace() + Settings.getTextSize())
                        : Settings.getMaginTop();
                linePoint.x = Settings.getMaginLeft();
                bitmap = decodeFile(imgsb.toString(), sampleSize);
                fromFile = true;
            } else {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? (linePoint.x == Settings.getMaginLeft() ? linePoint.y
                        : linePoint.y + Settings.getLineSpace() + Settings.getTextSize())
                        : Settings.getMaginTop();
                linePoint.x = Settings.getMaginLeft();
                bitmap = decodeResource(context, R.drawable.ebooksdk_img_logo);
                fromFile = false;
            }
            if (bitmap != null) {// 对图像重新定尺寸
                int imgW = bitmap.getWidth();
                int imgH = bitmap.getHeight();
                float imgRatio = (imgW * 1.0f) / imgH;
                float screenRatio = ((Settings.deviceWidth - 2 * Settings
                        .getMaginLeft()) * 1.0f)
                        / ((Settings.deviceHeigh - 2 * Settings.getMaginTop()));
                // Only an image larger than the area in either direction is shrunk, fitting the
                // tighter side and keeping its ratio. E.g. area 600x1000 (ratio 0.6) and image
                // 1200x800 (ratio 1.5): the width becomes 600 and the height 400.
                if (imgW > Settings.deviceWidth - 2 * Settings.getMaginLeft()
                        || imgH > Settings.deviceHeigh - 2
                        * Settings.getMaginTop()) {
                    if (imgRatio > screenRatio) {
                        imgW = Settings.deviceWidth - 2 * Settings.getMaginLeft();
                        imgH = (int) (imgW / imgRatio);
                    } else {
                        imgH = Settings.deviceHeigh - 2 * Settings.getMaginTop();
                        imgW = (int) (imgH * imgRatio);
                    }
                }
                // The image must end at least one top margin above the screen bottom; otherwise
                // nothing is drawn and y resets to 0.
                if (linePoint.y + imgH + Settings.getMaginTop() > Settings.deviceHeigh) {
                    // 超出范围,可以标记该linePoint.x,以便于于再次写入
                    linePoint.x = -1988;
                    linePoint.y = 0;
                } else {
                    // The early return skips drawing and leaves the point as the marker.
                    if (bounds != null && linePoint.y > bounds.top) {// 当前位置已越过图片位置
                        linePoint.x = -1988;
                        linePoint.y = 0;
                        bitmap.recycle();
                        bitmap = null;
                        return linePoint;
                    }
                    Paint paint = new Paint();
                    paint.setShadowLayer(4F, 3F, 2F, context.getResources()
                            .getColor(R.color.black));
                    if (bounds != null) {// 已经有位置了
                        // The full bitmap is scaled into bounds, so the drawn size comes from the
                        // earlier placement, not from the fit above.
                        canvas.drawRect(bounds, paint);
                        canvas.drawBitmap(bitmap, new Rect(0, 0,
                                bitmap.getWidth(), bitmap.getHeight()), bounds,
                                null);
                    } else {
                        // First placement: bounds come from the current point and the fitted size.
                        bounds = new Rect(linePoint.x, linePoint.y, linePoint.x
                                + imgW, linePoint.y + imgH);
                        canvas.drawBitmap(bitmap, new Rect(0, 0,
                                        bitmap.getWidth(), bitmap.getHeight()), bounds,
                                Settings.getPaint(context));
                    }
                    linePoint.x = bounds.right;
                    linePoint.y = bounds.bottom;
                }
                // Each canvas call decodes afresh and frees the pixels right after drawing.
                bitmap.recycle();
            }
            bitmap = null;
        }
        return linePoint;
    }

    /**
     * Draws the image at the column's left edge only when it spans at least maxLines text lines;
     * otherwise nothing is drawn and the returned y is the span plus one, negated.
     */
    @Override
    public Point layoutCanvasWrapped(Context context, Canvas canvas,
                                     Point linePoint, int flag, boolean isFrist, int count, int left,
                                     int right, int maxLines) {

        int top = linePoint.y;

        // Leaves before decoding when y is already within one top margin of the screen bottom,
        // with y unchanged.
        if (linePoint.y + Settings.getMaginTop() > Settings.deviceHeigh) {

            linePoint.x = -1988;
            linePoint.y = linePoint.y;

            return linePoint;
        }


        if (imagePath != null && imagePath.length() > 3) {
            String imgDxx = ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir;
            StringBuilder imgsb = new StringBuilder(imgDxx);
            imgsb.append("/").append(ReadActivity.bookId)
                    .append(imagePath.substring(2));
            File tempImgFile = new File(imgsb.toString());
            if (tempImgFile.exists()) {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? linePoint.y : Settings.getMaginTop();
                bitmap = decodeFile(imgsb.toString(), sampleSize);
                fromFile = true;
            } else {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? linePoint.y : Settings.getMaginTop();
                bitmap = decodeResource(context, R.drawable.ebooksdk_img_logo);
                fromFile = false;
            }
            if (bitmap != null) {// 对图像重新定尺寸
                int imgW = bitmap.getWidth();
                int imgH = bitmap.getHeight();
                float imgRatio = (imgW * 1.0f) / imgH;
                // Same fit as layoutCanvasLine, but the width limit is the column width right -
                // left.
                float screenRatio = ((right - left) * 1.0f)
                        / ((Settings.deviceHeigh - 2 * Settings.getMaginTop()));
                if (imgW > right - left || imgH > Settings.deviceHeigh - 2
                        * Settings.getMaginTop()) {

                    if (imgRatio > screenRatio) {
                        imgW = right - left;
                        imgH = (int) (imgW / imgRatio);
                    } else {
                        imgH = Settings.deviceHeigh - 2 * Settings.getMaginTop();
                        imgW = (int) (imgH * imgRatio);
                    }
                }

                // Text lines covered below top, each line being text size plus line space. E.g.
                // top and y both 40, height 250, text size 30, line space 20: (40 + 250 - 40 - 1)
                // / 50 = 4. A y clamped up to the top margin adds to the span.
                int linesCount = (linePoint.y + imgH - top - 1) / (Settings.getTextSize() + Settings.getLineSpace());
                if (linesCount >= maxLines) {


                    if (linePoint.y + imgH + Settings.getMaginTop() > Settings.deviceHeigh) {
                        // 超出范围,可以标记该linePoint.x,以便于于再次写入
                        linePoint.x = -1988;
                        linePoint.y = linePoint.y;
                    } else {


                        Paint paint = new Paint();
                        paint.setShadowLayer(4F, 3F, 2F, context.getResources()
                                .getColor(R.color.black));
                        if (bounds != null) {// 已经有位置了

                            canvas.drawRect(bounds, paint);
                            canvas.drawBitmap(bitmap, new Rect(0, 0,
                                    bitmap.getWidth(), bitmap.getHeight()), bounds,
                                    Settings.getPaint(context));
                        } else {
                            // New bounds start at the saved top, not at the clamped y.
                            bounds = new Rect(left, top, left
                                    + imgW, top + imgH);

                            canvas.drawRect(bounds, paint);
                            canvas.drawBitmap(bitmap, new Rect(0, 0,
                                            bitmap.getWidth(), bitmap.getHeight()), bounds,
                                    Settings.getPaint(context));
                        }
                        left = bounds.right;
                        top = bounds.bottom;


                    }
                    bitmap.recycle();

                } else {
                    linesCount += 1;
                }

                linePoint.x = left;
                linePoint.y = top;// 行占位
                // E.g. maxLines 5: a drawn count of 5 returns y -5; a count of 2 becomes 3 and
                // returns -3; a drawn count of 6 keeps y at the image bottom when the image fits.
                if (linesCount <= maxLines) {
                    linePoint.y = -linesCount;
                }

            }
            bitmap = null;

        }


        return linePoint;
    }

    /**
     * Measuring counterpart of layoutCanvasWrapped, without drawing. bounds are recorded only when
     * the span exceeds maxLines and fits the page. y returns to its incoming value unless it is
     * replaced by the negated, incremented count.
     */
    @Override
    public Point layoutWrapped(Context context, Point linePoint, int flag,
                               int left, int right, int maxLines) {
        // The incoming y is saved and restored before returning, so the results travel in x and in
        // the negated count.
        int xTop = linePoint.x;
        int yTop = linePoint.y;

        if (linePoint.y + Settings.getMaginTop() > Settings.deviceHeigh) {

            linePoint.x = -1988;
            linePoint.y = linePoint.y;
            return linePoint;
        }

        if (imagePath != null && imagePath.length() > 3) {

            String imgDxx = ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir;
            StringBuilder imgsb = new StringBuilder(imgDxx);
            imgsb.append("/").append(ReadActivity.bookId)
                    .append(imagePath.substring(2));
            File tempImgFile = new File(imgsb.toString());
            BitmapFactory.Options opts = null;

            if (tempImgFile.exists()) {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? linePoint.y
                        : Settings.getMaginTop();
                xTop = left;
                opts = readBounds(imgsb.toString());
                fromFile = true;
            } else {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? linePoint.y
                        : Settings.getMaginTop();
                xTop = left;
                opts = readResourceBounds(context, R.drawable.ebooksdk_img_logo);
                fromFile = false;
            }
            if (opts != null) {// 对图像重新定尺寸
                int imgW = opts.outWidth;
                int imgH = opts.outHeight;

                // Images with a side of 100 pixels or less are laid out at double size, e.g. 80x60
                // as 160x120, before the fit test.
                if (imgW <= 100 || imgH <= 100) {
                    imgW *= 2;
                    imgH *= 2;
                }

                float imgRatio = (imgW * 1.0f) / imgH;
                float screenRatio = ((right - left) * 1.0f)
                        / ((Settings.deviceHeigh - 2 * Settings.getMaginTop()));
                if (imgW > right - left || imgH > Settings.deviceHeigh - 2
                        * Settings.getMaginTop()) {

                    if (imgRatio > screenRatio) {
                        imgW = right - left;
                        imgH = (int) (imgW / imgRatio);
                    } else {
                        imgH = Settings.deviceHeigh - 2 * Settings.getMaginTop();
                        imgW = (int) (imgH * imgRatio);
                    }
                }

                int linesCount = (linePoint.y + imgH - yTop - 1) / (Settings.getTextSize() + Settings.getLineSpace());
                // The test is strictly more than maxLines here, while layoutCanvasWrapped draws at
                // maxLines or more.
                if (linesCount > maxLines) {

                    if (linePoint.y + imgH + Settings.getMaginTop() > Settings.deviceHeigh) {
                        // 超出范围,可以标记该linePoint.x,以便于于再次写入
                        linePoint.x = -1988;
                        linePoint.y = yTop;
                        return linePoint;
                    }

                    bounds = new Rect(xTop, linePoint.y, xTop + imgW, linePoint.y + imgH);
                    xTop = bounds.right;
                    linePoint.y = linePoint.y + imgH;


                } else {
                    linesCount += 1;
                }

                linePoint.x = xTop;
                linePoint.y = yTop;// 行占位
                if (linesCount <= maxLines) {
                    linePoint.y = -linesCount;
                }

            }

        }

        return linePoint;
    }

    /**
     * Measures the image for a full line without decoding pixels, using the same placement and fit
     * as layoutCanvasLine. It records bounds and, for large files, the sampleSize the canvas pass
     * decodes with.
     */
    @Override
    public Point layoutLine(Context context, Point linePoint, int flag) {

        if (imagePath != null && imagePath.length() > 3) {
            linePoint.y -= Settings.getTextSize();// 减去
            String imgDxx = ReadActivity.isBought ? ReadActivity.onlineBookDir : ReadActivity.offlineBookDir;
            StringBuilder imgsb = new StringBuilder(imgDxx);

            imgsb.append("/").append(ReadActivity.bookId)
                    .append(imagePath.substring(2));

            File tempImgFile = new File(imgsb.toString());
            BitmapFactory.Options opts = null;
            if (tempImgFile.exists()) {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? (linePoint.x == Settings.getMaginLeft() ? linePoint.y
                        : linePoint.y + Settings.getLineSpace() + Settings.getTextSize())
                        : Settings.getMaginTop();
                linePoint.x = Settings.getMaginLeft();
                opts = readBounds(imgsb.toString());
                fromFile = true;
                // 超过500K的图片缩放
                if ((tempImgFile.length() / 1024) > 500) {
                    // Integer division by 1024 means only files of 501 KB (513024 bytes) or more
                    // count as large.
                    isLargeFile = true;
                }
            } else {
                linePoint.y = linePoint.y >= Settings.getMaginTop() ? (linePoint.x == Settings.getMaginLeft() ? linePoint.y
                        : linePoint.y + Settings.getLineSpace() + Settings.getTextSize())
                        : Settings.getMaginTop();
                linePoint.x = Settings.getMaginLeft();
                opts = readResourceBounds(context, R.drawable.ebooksdk_img_logo);
                fromFile = false;
            }
            if (opts != null) {// 对图像重新定尺寸
                int imgW = opts.outWidth;
                int imgH = opts.outHeight;
                if (imgW <= 100 || imgH <= 100) {
                    imgW *= 2;
                    imgH *= 2;
                }
                float imgRatio = (imgW * 1.0f) / imgH;
                float screenRatio = ((Settings.deviceWidth - 2 * Settings
                        .getMaginLeft()) * 1.0f)
                        / ((Settings.deviceHeigh - 2 * Settings.getMaginTop()));
                if (imgW > Settings.deviceWidth - 2 * Settings.getMaginLeft()
                        || imgH > Settings.deviceHeigh - 2
                        * Settings.getMaginTop()) {
                    if (imgRatio > screenRatio) {
                        imgW = Settings.deviceWidth - 2 * Settings.getMaginLeft();
                        if (isLargeFile) {
                            // The sample is the original width over the fitted width, rounded up:
                            // 3000 wide fitted to 600 gives 5.
                            this.sampleSize = (int) Math.ceil((opts.outWidth * 1.0f) / imgW);
                        }
                        imgH = (int) (imgW / imgRatio);

                    } else {
                        imgH = Settings.deviceHeigh - 2 * Settings.getMaginTop();
                        if (isLargeFile) {
                            // Likewise by height: 4000 high fitted to 1000 gives 4.
                            this.sampleSize = (int) Math.ceil((opts.outHeight * 1.0f) / imgH);
                        }
                        imgW = (int) (imgH * imgRatio);
                    }
                }

                if (linePoint.y + imgH + Settings.getMaginTop() > Settings.deviceHeigh) {
                    // 超出范围,可以标记该linePoint.x,以便于于再次写入
                    linePoint.x = -1988;
                    linePoint.y = 0;
                } else {// 刚好
                    if (this.sampleSize != 1) {
                        // With a sample, bounds take the original size divided by it: 3000x2000
                        // with sample 5 gives 600x400.
                        this.bounds = new Rect(linePoint.x, linePoint.y,
                                linePoint.x + (int) Math.ceil((opts.outWidth / sampleSize)),
                                linePoint.y + (int) Math.ceil((opts.outHeight / sampleSize)));

                    } else {
                        this.bounds = new Rect(linePoint.x, linePoint.y,
                                linePoint.x + imgW, linePoint.y + imgH);

                    }
                    linePoint.x = bounds.right;
                    // y advances by the fitted height imgH, not by the bounds height.
                    linePoint.y = linePoint.y + imgH;
                }

            }
        }

        return linePoint;
    }

}

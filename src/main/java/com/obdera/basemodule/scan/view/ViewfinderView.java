/*
 * Draws the scanner overlay on top of the camera preview, sized to the framing rectangle that
 * CameraManager supplies. onDraw darkens everything outside that rectangle. While no result bitmap
 * is set, it then draws the frame border, corner marks, label text, a moving oval scan line and
 * the decoder's candidate points, and asks for a redraw of the frame area after 10 ms so the
 * animation keeps moving. Candidate points arrive through addPossibleResultPoint, which
 * ResultPointForwarder calls for the decoder, and each draw swaps them out. One Paint is shared by
 * every drawing step, so each step sets its own color and the laser step removes its shader
 * afterwards.
 */
package com.obdera.basemodule.scan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import com.obdera.basemodule.R;
import com.obdera.basemodule.scan.camera.CameraManager;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and result points.
 */
public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
    private final Paint paint;
    private Bitmap resultBitmap;

    /**
     * Color of the four rectangles outside the frame while scanning; resultColor replaces it once
     * a result bitmap is shown.
     */
    private final int maskColor;
    private final int resultColor;
    private final int cornerColor;
    private final int laserColor;
    private final int resultPointColor;
    private final int frameColor;

    private final String labelText;
    private final int labelTextColor;
    private final float labelTextSize;

    private int state;
    /**
     * Static, so every instance shares one scan line position. A 0 in either value means not yet
     * set, and onDraw then loads both from the framing rectangle. scanTop is the top of the moving
     * oval and scanBottom the lowest top it may reach.
     */
    public static int scanTop =0;
    public static int scanBottom =0;
    /**
     * Points collected since the last draw; a CopyOnWriteArraySet lets the decoder add points
     * while onDraw iterates.
     */
    private CopyOnWriteArraySet<ResultPoint> possibleResultPoints;
    /**
     * Points drawn on the previous frame, which are drawn again smaller and fainter for one more
     * frame; null when the previous frame had none.
     */
    private CopyOnWriteArraySet<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each attribute falls back to the default beside it when the layout does not set it;
        // labelText has no default and stays null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);

        laserColor = ta.getColor(R.styleable.ViewfinderView_laser_color, R.layout.abc_tooltip);
        cornerColor = ta.getColor(R.styleable.ViewfinderView_corner_color, R.layout.abc_tooltip);
        frameColor = ta.getColor(R.styleable.ViewfinderView_frame_color, 0xFFFFFF);
        resultPointColor = ta.getColor(R.styleable.ViewfinderView_result_point_color, 0xC0FFFF00);
        maskColor = ta.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000);
        resultColor = ta.getColor(R.styleable.ViewfinderView_result_color, 0xB0000000);
        labelTextColor = ta.getColor(R.styleable.ViewfinderView_label_text_color, 0x90FFFFFF);
        labelText = ta.getString(R.styleable.ViewfinderView_label_text);
        labelTextSize = ta.getFloat(R.styleable.ViewfinderView_label_text_size, 36.0f);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        paint.setAntiAlias(true);

        state = 0;
        // lastPossibleResultPoints is left null here, and onDraw treats null as nothing to redraw.
        possibleResultPoints = new CopyOnWriteArraySet<>();


    }

    /**
     * 画4个角
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        // Each corner is an L made of two 8 by 40 pixel bars, one vertical and one horizontal,
        // placed inside the frame so their outer edges line up with the frame edges.
        int c_width = 8;
        int c_height = 40;

        paint.setColor(getResources().getColor(R.color.blue_30b7f1));

        // 位置是按照扫描框 frame 计算的
        // 左上
        canvas.drawRect(frame.left, frame.top, c_width + frame.left, c_height + frame.top, paint);
        canvas.drawRect(frame.left, frame.top, c_height + frame.left, c_width + frame.top, paint);

        // 右上
        canvas.drawRect(frame.right - c_width, frame.top, frame.right, c_height + frame.top, paint);
        canvas.drawRect(frame.right - c_height, frame.top, frame.right, c_width + frame.top, paint);

        // 左下
        canvas.drawRect(frame.left, frame.bottom - c_width, c_height + frame.left, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - c_height, c_width + frame.left, frame.bottom, paint);

        // 右下
        canvas.drawRect(frame.right - c_width, frame.bottom - c_height, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - c_height, frame.bottom - c_width, frame.right, frame.bottom, paint);
    }

    /**
     * Draws a border about 2 pixels thick; the top and left bars start on the frame edge and go
     * inward, while the right and bottom bars straddle frame.right and frame.bottom from -1 to +1.
     */
    private void drawFrame(Canvas canvas, Rect frame) {
        paint.setColor(frameColor);

        //上
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        //左
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        //右
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        //下
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
    }

    private void drawLaserScanner(Canvas canvas, Rect frame) {
        paint.setColor(getResources().getColor(R.color.blue_30b7f1));

        LinearGradient lg = new LinearGradient(frame.left, scanTop, frame.left, (scanTop + 10), getAlphaColor(getResources().getColor(R.color.blue_30b7f1)), getResources().getColor(R.color.blue_30b7f1), Shader.TileMode.MIRROR);
        RadialGradient rg = new RadialGradient((frame.left + frame.width() / 2), scanTop + 5, 360, getResources().getColor(R.color.blue_30b7f1), getAlphaColor(getResources().getColor(R.color.blue_30b7f1)), Shader.TileMode.MIRROR);
        SweepGradient sg = new SweepGradient((frame.left + frame.width() / 2), scanTop + 10, getAlphaColor(getResources().getColor(R.color.blue_30b7f1)), getResources().getColor(R.color.blue_30b7f1));

        if(Build.VERSION.SDK_INT>=11) {
            ComposeShader mShader = new ComposeShader(rg, lg, PorterDuff.Mode.ADD);
        }

        paint.setShader(rg);
        if (scanTop <= scanBottom) {
            canvas.drawOval(new RectF(frame.left + 20, scanTop, frame.right - 20, (scanTop + 10)), paint);
            scanTop += 5;
        } else {
            scanTop = frame.top;
        }

        // Cleared so the gradient does not shade the result points drawn next with the same paint.
        paint.setShader(null);
    }

    /**
     * 绘制提示
     */
    private void drawLabelText(Canvas canvas, Rect frame) {
        // The text is centred horizontally on the frame with its baseline 40 pixels above
        // frame.top; when no label attribute was set, nothing is drawn.
        paint.setColor(labelTextColor);
        paint.setTextSize(labelTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        if (labelText == null) {
            return;
        }
        canvas.drawText(labelText, (frame.left + frame.width() / 2),  frame.top - 40, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the camera manager exists and has a framing rectangle, so the
        // overlay is empty until then.
        if(CameraManager.get()==null){
            return;
        }
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // Runs on the first draw and again whenever either shared value is back to 0.
        if(scanTop==0||scanBottom==0){
            scanTop = frame.top;
            scanBottom = frame.bottom;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        drawMaskOutside(canvas, frame, width, height);

        // With a result bitmap, it is drawn at the frame's top-left corner and no redraw is
        // posted, so the scanning animation stops.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            drawFrame(canvas, frame);

            drawCorners(canvas, frame);

            drawLabelText(canvas, frame);

            //绘制动态扫描网格
            drawLaserScanner(canvas, frame);

            // The current set is handed over and replaced before drawing, so points added during
            // this draw land in the fresh set and appear next frame, while the handed-over set
            // becomes lastPossibleResultPoints.
            CopyOnWriteArraySet<ResultPoint> copy1 = possibleResultPoints;
            CopyOnWriteArraySet<ResultPoint> copy2 = lastPossibleResultPoints;
            if (copy1 != null && !copy1.isEmpty()) {
                lastPossibleResultPoints = copy1;
                possibleResultPoints = new CopyOnWriteArraySet<ResultPoint>();
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                try {
                    for (ResultPoint point : copy1) {
                        // Point coordinates are relative to the framing rectangle, hence the
                        // offset by its left and top edges.
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                lastPossibleResultPoints = null;

            // copy2 holds the set that was current one draw earlier; it is drawn at half alpha
            // with radius 3, so each point lingers for one extra frame.
            if (copy2 != null) {
                paint.setColor(resultPointColor);
                paint.setAlpha(127);
                try {
                    for (ResultPoint point : copy2) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Invalidates only the frame area after 10 ms, which keeps the scan line and points
            // animating; the mask outside is not part of these redraws.
            postInvalidateDelayed(10L,frame.left,frame.top,frame.right,frame.bottom);
        }
    }

    /**
     * Replaces the alpha byte with 0x20 by way of the hex string. For 0xFF112233, "ff112233" loses
     * its first two digits to "112233", and "20112233" parses back to 0x20112233. The input's
     * alpha must be at least 0x10, so that the string has eight digits and the dropped pair is the
     * alpha.
     */
    public int getAlphaColor(int color){
        return Integer.valueOf("20"+Integer.toHexString(color).substring(2), 16);

    }

    /**
     * Covers the canvas outside the frame with full-width bands above and below it and side strips
     * between them, using resultColor once a result bitmap is set.
     */
    private void drawMaskOutside(Canvas canvas, Rect frame, int width, int height) {
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        //上
        canvas.drawRect(0,0,width,frame.top, paint);
        //左
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        //右
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        //下
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    }

    /**
     * Going back to null makes the next onDraw use the mask color again and resume the scanning
     * animation.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    /**
     * Called for the decoder through ResultPointForwarder; the point is kept until the next onDraw
     * swaps the set out.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}

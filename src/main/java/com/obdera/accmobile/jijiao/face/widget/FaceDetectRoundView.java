package com.obdera.accmobile.jijiao.face.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask over the camera preview of the face check: the screen is covered in white except for a
 * round window, centred across and a little above the middle, where the face should be. The
 * same window, in the preview frame's pixels, is what {@link #getDetectRect} gives the detector.
 */
public class FaceDetectRoundView extends View {

    /** Radius of the window as a part of the narrower side. */
    private static final float RADIUS_RATIO = 0.33f;
    /** Height of the window's centre as a part of the height. */
    private static final float CENTER_Y_RATIO = 0.4f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public FaceDetectRoundView(Context context) {
        this(context, null);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceDetectRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maskPaint.setColor(Color.WHITE);
        maskPaint.setStyle(Paint.Style.FILL);
        ringPaint.setColor(Color.rgb(0, 186, 242));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The face window in the preview frame, as the screen shows it (portrait).
     *
     * @param screenWidth   width of the view that shows the preview
     * @param previewWidth  width of the frame as shown (the camera's height when it is turned)
     * @param previewHeight height of the frame as shown
     */
    public static Rect getDetectRect(int screenWidth, int previewWidth, int previewHeight) {
        // The window is sized on the screen and mapped into the frame's pixels.
        float scale = screenWidth > 0 ? previewWidth / (float) screenWidth : 1f;
        float radius = Math.min(screenWidth * RADIUS_RATIO * scale,
                Math.min(previewWidth, previewHeight) / 2f);
        float cx = previewWidth / 2f;
        float cy = previewHeight * CENTER_Y_RATIO;
        return new Rect((int) (cx - radius), (int) (cy - radius), (int) (cx + radius),
                (int) (cy + radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = Math.min(w, h) * RADIUS_RATIO;
        float cx = w / 2f;
        float cy = h * CENTER_Y_RATIO;
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, w, h, Path.Direction.CW);
        maskPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }
}

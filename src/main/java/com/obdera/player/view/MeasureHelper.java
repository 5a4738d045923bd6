/*
 * Computes the size a video view should take within its parent's measure specs, from the video's
 * pixel size, its rotation and a scaling mode. A render view sets these through setVideoSize,
 * setVideoRotation and setMeasureMode, calls doMeasure from onMeasure, and then reads
 * getMeasuredWidth and getMeasuredHeight for setMeasuredDimension. Modes arrive as plain ints, and
 * values outside the six constants fall into the default branches.
 */
package com.obdera.player.view;

import android.view.View;

import java.lang.ref.WeakReference;

import com.obdera.framework.log.Logger;

public final class MeasureHelper {
    private static final int MEASURE_MODE_ADAPT_PARENT = 0;             // 适应宽高限制画面
    private static final int MEASURE_MODE_ADAPT_SCREEN = 1;             // 适应屏幕区域
    private static final int MEASURE_MODE_ADAPT_WRAP_CONTENT = 2;       // 适应内容，内容不被裁减
    private static final int MEASURE_MODE_FIT_XY = 3;                   // 适应宽高，填满
    private static final int MEASURE_MODE_16_BY_9 = 4;                  // 16:9 画面
    private static final int MEASURE_MODE_4_BY_3 = 5;                   // 4:3 画面

    private WeakReference<View> viewRef;
    private int videoWidth;
    private int videoHeight;
    private int videoRotation;
    private int measuredWidth;
    private int measuredHeight;
    private int measureMode = MEASURE_MODE_ADAPT_PARENT;

    public MeasureHelper(View view) {
        viewRef = new WeakReference<View>(view);
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 or 270 degrees the specs are swapped, because the rotated view's own width becomes
        // its on-screen height.
        if (videoRotation == 90 || videoRotation == 270) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED, so width and height start as the available space.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (measureMode != MEASURE_MODE_FIT_XY) {
            // Until a positive video size is known, the available space is used unchanged.
            if (videoWidth > 0 && videoHeight > 0) {
                Logger.logInfo("MeasureHelper", "doMeasure size: " + width + "-" + height);
                float specAspectRatio;
                switch (measureMode) {
                    case MEASURE_MODE_16_BY_9:
                        specAspectRatio = 16.0f / 9;
                        if (videoRotation == 90 || videoRotation == 270) {
                            specAspectRatio = 9.0f / 16;
                        }
                        break;
                    case MEASURE_MODE_4_BY_3:
                        specAspectRatio = 4.0f / 3;
                        if (videoRotation == 90 || videoRotation == 270) {
                            specAspectRatio = 3.0f / 4;
                        }
                        break;
                    default:
                        // The other modes use the video's own ratio; for example, 1920x1080 gives
                        // about 1.78.
                        specAspectRatio = (float) videoWidth / videoHeight;
                }
                float displayAspectRatio = (float) width / height;
                // True when the target shape is wider than the space, making width the limiting
                // side: a ratio of 2.0 in a 1000x1000 space gives a display ratio of 1.0, so it is
                // true.
                boolean wShouldBeReduced = (specAspectRatio > displayAspectRatio);
                switch (measureMode) {
                    // Keeps the shorter side full and extends the other past the space, so the
                    // picture fills it and overflows: ratio 2.0 in 1000x1000 gives 2000x1000.
                    case MEASURE_MODE_ADAPT_SCREEN:
                        if (wShouldBeReduced) {
                            width = (int) (height * specAspectRatio);
                        } else {
                            height = (int) (width / specAspectRatio);
                        }
                        break;
                    // Never grows past the video's own pixels: a 400x200 video in 1000x1000 keeps
                    // width 400 and gets height 200.
                    case MEASURE_MODE_ADAPT_WRAP_CONTENT:
                        if (wShouldBeReduced) {
                            width = Math.min(videoWidth, width);
                            height = (int) (width / specAspectRatio);
                        } else {
                            height = Math.min(videoHeight, height);
                            width = (int) (height * specAspectRatio);
                        }
                        break;
                    default:
                        // Fits the whole picture inside the space: ratio 2.0 in 1000x1000 becomes
                        // 1000x500.
                        if (wShouldBeReduced) {
                            height = (int) (width / specAspectRatio);
                        } else {
                            width = (int) (height * specAspectRatio);
                        }
                        break;
                }
            }
        } else {
            // 填满模式直接使用父布局给出的测量值
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        }
        measuredWidth = width;
        measuredHeight = height;
        Logger.logInfo("MeasureHelper", "original size: " + videoWidth + "-" + videoHeight
                + "\nchanged view size: " + width + "-" + height);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * Only 90 and 270 change the measurement; any other value behaves like 0.
     */
    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void setMeasureMode(int mode) {
        measureMode = mode;
    }

}

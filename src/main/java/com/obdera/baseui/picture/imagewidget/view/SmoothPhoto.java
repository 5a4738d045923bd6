package com.obdera.baseui.picture.imagewidget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.obdera.baseui.picture.imagewidget.PhotoAttacher;

/**
 * Full-screen photo of the image preview that grows out of the thumbnail it was opened from
 * (transformIn) and shrinks back into it (transformOut). The thumbnail's place on screen is given
 * with setOriginalInfo. The listener hears status 1 when the photo has opened and 2 when it has
 * closed.
 */
public class SmoothPhoto extends ImageView {

    /** Told when an open (1) or close (2) animation has ended. */
    public interface OnTransformListener {
        void onTransformComplete(int status);
    }

    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    private static final long DURATION = 300;

    private int originalX;
    private int originalY;
    private int originalWidth;
    private int originalHeight;
    private OnTransformListener transformListener;
    private PhotoAttacher.OnViewTapListener tapListener;
    private final GestureDetector tapDetector;

    public SmoothPhoto(Context context) {
        this(context, null);
    }

    public SmoothPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onViewTap(SmoothPhoto.this, e.getX(), e.getY());
                    return true;
                }
                return false;
            }
        });
    }

    /** Where the thumbnail sits on screen: its top-left corner and size in pixels. */
    public void setOriginalInfo(int locX, int locY, int width, int height) {
        originalX = locX;
        originalY = locY;
        originalWidth = width;
        originalHeight = height;
    }

    public void setOriginalLocation(int locX, int locY, int width, int height) {
        setOriginalInfo(locX, locY, width, height);
    }

    public void setOntransformListener(OnTransformListener listener) {
        transformListener = listener;
    }

    public void setOnViewTapListener(PhotoAttacher.OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return tapDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /** Grows the photo from the thumbnail to its full size. */
    public void transformIn() {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    transformIn();
                }
            });
            return;
        }
        applyOriginalTransform();
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION)
                .setListener(endListener(STATE_TRANSFORM_IN)).start();
    }

    /** Shrinks the photo back into the thumbnail; status 2 follows. */
    public void transformOut() {
        float[] target = originalTransform();
        animate().scaleX(target[0]).scaleY(target[1]).translationX(target[2]).translationY(target[3])
                .setDuration(DURATION).setListener(endListener(STATE_TRANSFORM_OUT)).start();
    }

    /** Shows the photo at full size at once (status 1 is still reported). */
    public void skipTransformIn() {
        showWithoutTransform();
        if (transformListener != null) {
            transformListener.onTransformComplete(STATE_TRANSFORM_IN);
        }
    }

    /** Shows the photo at full size with no animation and no callback. */
    public void showWithoutTransform() {
        animate().cancel();
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }

    private void applyOriginalTransform() {
        float[] start = originalTransform();
        setScaleX(start[0]);
        setScaleY(start[1]);
        setTranslationX(start[2]);
        setTranslationY(start[3]);
    }

    /** Scale x, scale y, translation x, translation y that put this view over the thumbnail. */
    private float[] originalTransform() {
        if (originalWidth <= 0 || originalHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return new float[]{1f, 1f, 0f, 0f};
        }
        int[] onScreen = new int[2];
        getLocationOnScreen(onScreen);
        setPivotX(0f);
        setPivotY(0f);
        float scaleX = originalWidth / (float) getWidth();
        float scaleY = originalHeight / (float) getHeight();
        return new float[]{scaleX, scaleY, originalX - onScreen[0] + getTranslationX(),
                originalY - onScreen[1] + getTranslationY()};
    }

    private Animator.AnimatorListener endListener(final int status) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().setListener(null);
                if (transformListener != null) {
                    transformListener.onTransformComplete(status);
                }
            }
        };
    }
}

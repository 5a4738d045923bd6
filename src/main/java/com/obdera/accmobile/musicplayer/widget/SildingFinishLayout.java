package com.obdera.accmobile.musicplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Page that the user slides off to the right to close it. Touches on the view given to
 * {@link #setTouchView(View)} drag the layout sideways; let go past a third of its width it
 * slides out and the listener is told, otherwise it slides back.
 */
public class SildingFinishLayout extends RelativeLayout implements View.OnTouchListener {

    /** Told when the layout has been slid away. */
    public interface OnSildingFinishListener {
        void onSildingFinish();
    }

    private final int touchSlop;
    private OnSildingFinishListener listener;
    private float downX;
    private float downY;
    private boolean sliding;

    public SildingFinishLayout(Context context) {
        this(context, null);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SildingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSildingFinishListener(OnSildingFinishListener listener) {
        this.listener = listener;
    }

    /** The view whose touches drag the layout. */
    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                sliding = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                if (!sliding && dx > touchSlop && dx > Math.abs(event.getRawY() - downY)) {
                    sliding = true;
                }
                if (sliding) {
                    setTranslationX(Math.max(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding && getTranslationX() > getWidth() / 3f) {
                    animate().translationX(getWidth()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animate().setListener(null);
                            if (listener != null) {
                                listener.onSildingFinish();
                            }
                        }
                    }).start();
                } else {
                    animate().translationX(0).setListener(null).start();
                }
                sliding = false;
                return true;
            default:
                return false;
        }
    }
}

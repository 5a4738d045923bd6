// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the draggable frame of a popup.
package com.bokecc.livemodule.live.function.vote.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.live.module.room.PopupPositionCallback;

/**
 * The frame a popup's content sits in; dragging it reports the finger's screen position, so the
 * popup can follow.
 */
public class VoteRollingLayout extends FrameLayout {
    private PopupPositionCallback rollingListener;

    public VoteRollingLayout(Context context) {
        super(context);
    }

    public VoteRollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoteRollingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPopupRollingListener(PopupPositionCallback listener) {
        rollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rollingListener != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            rollingListener.onPositionChanged((int) event.getRawX(), (int) event.getRawY());
            return true;
        }
        return rollingListener != null || super.onTouchEvent(event);
    }
}

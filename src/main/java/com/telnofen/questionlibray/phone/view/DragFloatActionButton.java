/*
 * A floating action button the user drags with a finger, which slides to the nearer side edge when
 * released. Each MOVE shifts the view by the raw pointer delta since the last event and keeps it
 * inside the screen size read at construction. On release a click listener is set only when the
 * button is near an edge, so the setOnbtnClickLitener callback is wired up only for taps ending
 * there.
 */
package com.telnofen.questionlibray.phone.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.obdera.framework.util.UiUtil;

public class DragFloatActionButton extends FloatingActionButton {

    private int screenWidth;

    private int halfScreenWidth;

    private int screenHeight;

    private int maxTop;
    OnDragClickCallback onDragClickListener;
    /**
     * Raw screen coordinates of the previous touch event; each MOVE shifts the view by the
     * difference from these.
     */
    private int lastRawX;
    private int lastRawY;

    public DragFloatActionButton(Context context) {
        super(context);
        initScreenSize();
    }

    private void initScreenSize() {
        screenWidth = UiUtil.screenWidth;
        halfScreenWidth = screenWidth / 2;
        screenHeight = UiUtil.screenHeight;
        maxTop = screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Asks the parent not to intercept, so the following MOVE events keep reaching
                // this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;

                break;
            case MotionEvent.ACTION_MOVE:

                final int dx = rawX - lastRawX;
                final int dy = rawY - lastRawY;
                //计算translation
                float tx = getX() + dx;
                float ty = getY() + dy;

                // With screenWidth 1080 and a 150 px wide button, tx is held between 0 and 930.
                if (tx < 0) {
                    //左边界判断
                    tx = 0;
                } else if (tx > screenWidth - getWidth()) {
                    //右边界判断
                    tx = screenWidth - getWidth();
                }


                //下边界判断
                if (ty > maxTop - getHeight()) {
                    ty = maxTop - getHeight();
                }

                //上边界
                if (ty < 0) {
                    ty = 0;
                }

                setX(tx);
                setY(ty);
                // Updated after every move, clamped or not, so the next delta is measured from
                // this event.
                lastRawX = rawX;
                lastRawY = rawY;

                break;
            case MotionEvent.ACTION_UP:

                setPressed(false);

                // The side is chosen by where the finger lifts, not by the button's position: with
                // width 1080, rawX 539 snaps left and 540 snaps right.
                boolean isOnSideLeft = rawX < halfScreenWidth;


                // Both branches animate x over 500 ms with deceleration; the right branch adds the
                // distance still left to screenWidth minus width, and the left branch animates x
                // to 0.
                if (!isOnSideLeft) {
                    //吸附到右边
                    this.animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(screenWidth - getWidth() - getX()).start();
                } else {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(this,
                            "x", getX(),
                            0);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(500);
                    anim.start();
                }

                // 按钮靠近左右边缘时才响应点击事件


                if (getX() <= 80.0f || rawX > screenWidth - getWidth() - 80) {
                    // A tap is enabled when x is at most 80, or when the finger lifts within 80 px
                    // plus the button width of the right edge; with width 1080 and a 150 px
                    // button, any rawX above 850 counts.
                    setOnClickListener(new DragButtonClickListener(this));
                } else {
                    setOnClickListener(null);
                }

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置按钮的点击回调
     *
     * @param onbtnTouchListener 点击回调
     */
    public void setOnbtnClickLitener(OnDragClickCallback onbtnTouchListener) {
        this.onDragClickListener = onbtnTouchListener;
    }

    public interface OnDragClickCallback {
        void onClick(View v);

    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }


}

/*
 * Draggable group. On each move it takes the finger's screen-coordinate offset since the last
 * event and clamps the new edges to bounds taken from the display size. It then repositions itself
 * by replacing its layout params with a fixed-size box whose margins are the new top-left.
 */
package com.obdera.accmobile.newliving.view.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdera.accmobile.live.playback.DensityUtil;

/**
 * 拖拽控件
 */
public class DragGroupView extends LinearLayout {

    private int downX;
    private int downY;
    /**
     * Both bounds are computed once at construction, so later display changes do not update them.
     */
    private int maxRight;
    private int maxBottom;
    int left;
    int top;
    int right;
    int bottom;

    public DragGroupView(Context context) {
        this(context, null);
    }

    public DragGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // maxBottom comes from the display width minus 70 px, and maxRight from the display
        // height.
        maxBottom = metrics.widthPixels - 70; // 页面宽度
        maxRight = metrics.heightPixels; // 页面高度

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event first, so its own click and pressed-state handling
        // still run.
        super.onTouchEvent(event);
        if (isEnabled() == false) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so they stay valid while the view itself
                // moves.
                int offsetX = (int) event.getRawX() - downX;
                int offsetY = (int) event.getRawY() - downY;
                //  分别获取左、上、右、下边距
                left = getLeft() + offsetX;
                top = getTop() + offsetY;
                right = getRight() + offsetX;
                bottom = getBottom() + offsetY;

                // Left is clamped before right. Example: getLeft 50 with offset -80 gives left
                // -30, which becomes 0 with right equal to the width. For a view wider than
                // maxRight, the right clamp wins and left ends negative.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > maxRight) {
                    right = maxRight;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > maxBottom) {
                    bottom = maxBottom;
                    top = bottom - getHeight();
                }

                // The box is always 110 by 80 dp, whatever the measured size used in the clamps.
                // Its margins position the view only in a RelativeLayout parent.
                RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 110.0F),
                        DensityUtil.dpToPx(getContext(), 80.0F));
                textViewLayoutParams.setMargins(left, top, 0, 0);
                setLayoutParams(textViewLayoutParams);
                // Resetting the reference point makes each move add only the distance travelled
                // since the previous event.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}

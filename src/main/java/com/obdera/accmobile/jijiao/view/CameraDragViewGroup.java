/*
 * A relative layout that the user can drag around with one finger while it is enabled.
 * onTouchEvent moves it by the raw screen distance since the previous handled event. It then
 * clamps the new box to the display size read at construction and applies the result as top-left
 * margins on new layout params of a fixed 80×110 dp size. The last raw position is stored after
 * down and move events only, so each move is measured from the one before it.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.obdera.accmobile.live.playback.DensityUtil;

public class CameraDragViewGroup extends RelativeLayout {

    private int lastRawX;
    private int lastRawY;

    /**
     * Box computed for the current move; only left and top are applied, as margins.
     */
    int left,top,right,bottom;
    private int screenWidth;
    private int screenHeight;
    public CameraDragViewGroup(Context context) {
        this(context, null);
    }

    public CameraDragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraDragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // Read only here, so the clamping bounds stay those of the display when the view was
        // built.
        screenHeight = dm.heightPixels;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result of super is ignored; while enabled, every event is consumed.
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a last raw X of 300 and a current raw X of 340 give deltaX 40, so a
                    // view with its left edge at 100 moves to 140.
                    int deltaX = (int) event.getRawX() - lastRawX;
                    int deltaY = (int) event.getRawY() - lastRawY;
                    left = getLeft() + deltaX;
                    top = getTop() + deltaY;
                    right = getRight() + deltaX;
                    bottom = getBottom() + deltaY;
                    // Clamping keeps the size: a side pinned to an edge pulls the opposite side
                    // with it. For example, left -20 on a 240-wide view becomes 0, and right
                    // becomes 240.
                    if (left < 0) {
                        left = 0;
                        right = left + getWidth();
                    }
                    if (right > screenWidth) {
                        right = screenWidth;
                        left = right - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + getHeight();
                    }
                    if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - getHeight();
                    }
                    // New fixed-size params replace the old ones on each move; the margins carry
                    // the position, and right and bottom go unused.
                    RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                            DensityUtil.dpToPx(getContext(),80), DensityUtil.dpToPx(getContext(), 110));
                    relParams.setMargins(left, top, 0, 0);
                    setLayoutParams(relParams);
                    break;
                case MotionEvent.ACTION_UP:
                // Up and all other actions are consumed without moving the view or updating the
                // last position.
                default:
                    return true;
            }
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            return true;
        }
        // Returning false marks the event unhandled, so a disabled view does not take the gesture.
        return false;
    }
}

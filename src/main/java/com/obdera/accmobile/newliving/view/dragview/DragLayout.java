/*
 * Draggable layout that moves itself with layout() once the finger travels more than 10 px,
 * staying inside the screen size read from its activity. Measuring caches both its own size and
 * the screen size, and touch handling relies on those cached values. A release that ends a drag is
 * passed to the superclass as a cancel, so no click fires.
 */
package com.obdera.accmobile.newliving.view.dragview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 可拖动View
 */

public class DragLayout extends LinearLayout {

    private int width; // 按钮的宽度
    private int height; // 按钮的高度
    private int screenWidth; // 屏幕的宽度
    private int screenHeight;// 屏幕的高度
    private float downX ; // 按下时触点相对于控件的X坐标
    private float downY ; // 按下时触点相对于控件的Y坐标
    /**
     * Set once a move passes the threshold and cleared on the next down. It decides whether the
     * release is turned into a cancel.
     */
    private boolean dragging = false; // 是否拖动
    /**
     * The context must be an Activity: the cast in bindActivity throws otherwise, and the screen
     * size is read through it.
     */
    private Activity activity;

    public DragLayout(Context context) {
        super(context);
        bindActivity(context);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivity(context);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindActivity(context);
    }

    /**
     * 获取屏幕大小
     **/
    private int getScreenSize(int px) {
        {
            WindowManager wm = activity.getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // An argument of 1 selects the width; any other value selects the height.
            return px == 1 ? dm.widthPixels : dm.heightPixels;

        }
    }

    private void bindActivity(Context context) {
        activity = ((Activity) context);
    }

    public int getStatusBarHeight() {
        Resources resources = this.getResources();

        // Looks up the platform's status bar height dimension by name and converts it to pixels.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);

        return statusBarHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth(); // 按钮的宽度
        height = getMeasuredHeight(); // 按钮的高度

        // Read again on every measure, so the bounds follow display changes.
        screenWidth = getScreenSize(1); // 屏幕的宽度
        screenHeight = getScreenSize(2);// 屏幕的高度
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragging && event.getAction() == MotionEvent.ACTION_UP) {
            // 拖动结束时不触发点击
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }

        if (isEnabled()==false) {
            return false;
        }
        int curTouchX; // 拖动后的新左边界
        int curTouchY; // 拖动后的新上边界
        int tempAixsY; // 拖动后的新下边界
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                dragging=false;
                // 当前触点属于按钮的位置x
                downX = event.getX();
                // 当前触点属于按钮的位置y
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("kid","ACTION_MOVE");
                float deltaX = event.getX() - downX;
                float deltaY = event.getY() - downY;
                // Moves within 10 px on both axes leave the view still and are consumed, so small
                // jitter can still end as a click. Example: down at (20, 20) then a move to (35,
                // 22) gives deltaX 15, which starts a drag.
                if (!(Math.abs(deltaX)  > 10||Math.abs(deltaY)>10))
                    return true;
                Log.e("kid","Drag");
                dragging=true;

                curTouchX = (int) (this.getLeft() + deltaX);
                curTouchY = (int) (this.getTop() + deltaY);
                tempAixsY = height + curTouchY;
                int tmpAixsX = width + curTouchX;


                // Example: with screenWidth 1080 and width 200, a left of 900 plus 15 puts the
                // right edge at 1115. Left then becomes 880 and right becomes 1080.
                if (curTouchX < 0) {
                    curTouchX = 0;
                    tmpAixsX = 0 + width;
                } else if (tmpAixsX > screenWidth) {
                    curTouchX = screenWidth - width;
                    tmpAixsX = screenWidth;


                }
                if (curTouchY < 0) {
                    curTouchY = 0;
                    tempAixsY = 0 + height;
                } else if (tempAixsY >screenHeight) {
                    curTouchY =screenHeight- height;
                    tempAixsY =screenHeight;
                }

                // Positions set directly through layout() can be replaced when the parent next
                // lays out its children.
                layout(curTouchX, curTouchY, tmpAixsX, tempAixsY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the pressed state the superclass may have set on down.
                setPressed(false);
                break;
        }
        return true;
    }

}

/*
 * Gives a FloatingActionButton the same drag-and-snap handling as DragActionImageButton. DOWN
 * stores the raw position and blocks parent interception. MOVE shifts the button by the change
 * since the last event, kept inside the screen size read from UiUtil. UP slides the button to the
 * nearer side over 500 ms with deceleration. UP also sets a DragFloatClickListener near an edge
 * and clears the listener elsewhere. Every event then goes on to the superclass's own touch
 * handling.
 */
package com.obdera.accmobile.home.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import com.obdera.framework.util.UiUtil;

public class DragFloatActionButton extends FloatingActionButton {

    private int lastRawX;
    private int lastRawY;
    private int bottomLimit;
    private int screenWidth;
    private int screenHeight;
    private int halfScreenWidth;

    public DragFloatActionButton(Context context) {
        // Each constructor calls super directly instead of calling another constructor, so each
        // one must call initScreenSize itself.
        super(context);
        // 获取屏幕宽高
        initScreenSize();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取屏幕宽高
        initScreenSize();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }


    /**
     * The screen size is read once, when the button is built. bottomLimit equals the screen
     * height, so the button can reach the bottom edge.
     */
    private void initScreenSize() {
        screenWidth = UiUtil.screenWidth;
        halfScreenWidth = screenWidth / 2;
        screenHeight = UiUtil.screenHeight;
        bottomLimit = screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // 获取动作的类型
        int action = event.getAction();
        // Masking removes the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP from a
        // second finger fall into their own cases and are ignored.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN : {
                // 当用户按到控件的时候记录第一次的X，Y坐标
                // 禁止父控件拦截触摸事件
                ViewParent parent = getParent();
                // Blocking interception keeps a scrolling parent from taking the MOVE events
                // during a drag.
                parent.requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;

                break;
            }
            case MotionEvent.ACTION_UP : {

                //手指弹起 恢复无压感状态
                setPressed(false);
                // 松手后贴靠到最近的左右边缘
                if (rawX < halfScreenWidth) {
                    ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0f);
                    xAnimator.setInterpolator(new DecelerateInterpolator());
                    xAnimator.setDuration(500);
                    xAnimator.start();
                } else {
                    // The step is the distance to the right edge: width 160 at x 600 on a 1080
                    // screen moves by 320, to 920.
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(
                            screenWidth - getWidth() - getX()).start();
                }

                //靠近屏幕左右边缘时让点击事件生效
                if (getX() <= 80 || rawX > screenWidth - getWidth() - 80) {
                    setOnClickListener(new DragFloatClickListener(this));
                } else {
                    //防止回弹动画做完去触发ClickListener
                    setOnClickListener(null);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN : {
                break;
            }
            case MotionEvent.ACTION_POINTER_UP : {
                break;
            }
            case MotionEvent.ACTION_MOVE : {
                //手指移动的时候计算坐标的滑动距离
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                float autoClickX = dx + getX();
                float autoClickY = dy + getY();
                // Horizontally the button stays within 0 and screenWidth − width. Vertically it
                // stays within 0 and bottomLimit − height, with the top check applied last.
                if (autoClickX < 0) {
                    autoClickX = 0;
                } else if (autoClickX > (screenWidth - getWidth())) {
                    autoClickX = (screenWidth - getWidth());
                }
                if (autoClickY > (bottomLimit - getHeight())) {
                    autoClickY = bottomLimit - getHeight();
                }
                if (autoClickY < 0) {
                    autoClickY = 0;
                }
                // setX and setY move the button by changing its translation, so its layout
                // position is not changed.
                this.setX(autoClickX);
                this.setY(autoClickY);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            }
        }

        // The return value always comes from FloatingActionButton's touch handling, which also
        // runs the click.
        return super.onTouchEvent(event);
    }

    public interface OnBtnClickListener {

        void onBtnClick(View v);
    }

    /**
     * Package-private and only stored here, so other classes in the package can read it.
     */
    OnBtnClickListener listener;

    public void setOnbtnClickLitener(OnBtnClickListener listener) {
        this.listener = listener;
    }
}

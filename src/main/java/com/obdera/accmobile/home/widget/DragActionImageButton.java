/*
 * Lets the user drag an ImageButton around the screen. DOWN stores the raw finger position and
 * stops the parent from taking the gesture. Each MOVE shifts the view by the change since the last
 * event, kept inside the screen size read from UiUtil. UP slides the view to the left or right
 * edge over 500 ms. UP also sets a DragActionClickListener only when the view or finger is near an
 * edge, and clears the listener otherwise. Every event then goes on to ImageButton's own handling,
 * which runs the click.
 */
package com.obdera.accmobile.home.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.obdera.framework.util.UiUtil;

public class DragActionImageButton extends ImageButton {

    private int lastRawX;
    private int lastRawY;
    private int bottomLimit;
    private int screenWidth;
    private int screenHeight;
    private int halfScreenWidth;

    public DragActionImageButton(Context context) {
        this(context, null);
    }

    public DragActionImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragActionImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取屏幕宽高
        initScreenSize();
    }

    /**
     * The screen size is read once, when the view is built. bottomLimit is the full screen height,
     * so the view can be dragged down to the bottom edge.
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
        // Masking removes the pointer index, so each multi-touch action matches its plain case.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN : {
                // 当用户按到控件的时候记录第一次的X，Y坐标
                // 禁止父控件拦截触摸事件
                ViewParent parent = getParent();
                // Without this, a scrolling parent could intercept the MOVE events and take over
                // the drag.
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
                    // xBy moves the view by the distance left to the right edge: width 150 at x
                    // 700 on a 1080 screen moves by 230, to 930.
                    animate().setInterpolator(new DecelerateInterpolator())
                            .setDuration(500).xBy(screenWidth - getWidth() - getX()).start();
                }

                //靠近屏幕左右边缘时让点击事件生效
                if (getX() <= 80 || rawX > screenWidth - getWidth() - 80) {
                    setOnClickListener(new DragActionClickListener(this));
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
                // x is kept within 0 and screenWidth − width. y is then kept within 0 and
                // bottomLimit − height. The top check runs last, so a view taller than the screen
                // ends at y 0.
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
                this.setX(autoClickX);
                this.setY(autoClickY);
                lastRawX = rawX;
                lastRawY = rawY;

                break;
            }
        }
        // The result always comes from ImageButton, which handles the pressed state and the click.
        return super.onTouchEvent(event);
    }

    public interface OnBtnClickListener {

        void onBtnClick(View v);
    }

    /**
     * Package-private and only stored here, so other classes in this package can read it.
     */
    OnBtnClickListener listener;

    public void setOnbtnClickLitener(OnBtnClickListener listener) {
        this.listener = listener;
    }
}

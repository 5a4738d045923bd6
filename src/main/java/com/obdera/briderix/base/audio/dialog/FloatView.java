/*
 * Base for floating overlay views, holding a container LinearLayout that is added to and removed
 * from the window, plus the window manager and params that subclasses such as AudioFloatView reuse
 * for dragging. Every constructor runs init to create the container. show computes params anchored
 * at the bottom-left corner and queues the add, and dismiss queues the removal, both through a
 * main-looper handler.
 */
package com.obdera.briderix.base.audio.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obdera.briderix.util.PlayerUtil;

public class FloatView extends LinearLayout{

    protected Context context;
    protected WindowManager windowManager;
    /**
     * Null until show; the drag code and the add and remove runnables read it.
     */
    protected WindowManager.LayoutParams layoutParams;

    /**
     * The view the runnables add to and remove from the window.
     */
    protected LinearLayout container;
    protected Handler handler=new Handler(Looper.getMainLooper());
    public FloatView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called by all three constructors, so container exists before any subclass setup adds views
     * to it.
     */
    protected void init(Context context){
        this.context=context;
        container=new LinearLayout(context);
        // 窗口设置可点击
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void dismiss(){
        if(handler==null){
            return;
        }
        // Removal runs later on the main thread and skips if container is not attached.
        handler.post(new RemoveFloatViewRunnable(this));
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        // windowManager和layoutParams最后悬浮窗口定位需要使用
        layoutParams = new WindowManager.LayoutParams();
        // 获取系统服务
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        /** ---------- 设置  windowManager 的 layoutParams  ---------- */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;// 设置悬浮窗口透明
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 设置不获取焦点
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;// 悬浮窗坐标计算起始位置：屏幕左下角
        // With LEFT|BOTTOM gravity these are offsets from the left and bottom edges: 40 dp in and
        // 75 dp up; dragging rewrites them.
        layoutParams.x=PlayerUtil.dpToPx(context, 40);
        layoutParams.y=PlayerUtil.dpToPx(context, 75);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if(handler==null){
            return;
        }
        // The add runnable skips if container already has a parent, so calling show again does not
        // add it twice.
        handler.post(new AddFloatViewRunnable(this));
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}

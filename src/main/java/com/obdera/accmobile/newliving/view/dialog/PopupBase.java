/*
 * Base for side panels. The constructor stores the context, lets the subclass build its content,
 * then sizes the window from the physical display. It also makes the window focusable and gives it
 * a background so outside taps can dismiss it.
 */
package com.obdera.accmobile.newliving.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗基类
 */

public abstract class PopupBase extends PopupWindow {

    /**
     * Assigned before initContent runs, so subclasses may use it there.
     */
    public Context context;

    /**
     * initContent runs before the subclass constructor body. Fields the subclass assigns in its
     * own constructor are therefore still unset during initContent.
     */
    public PopupBase(Context context) {
        this.context = context;
        initContent(context);
        configureWindow(context);
    }

    /**
     * 初始化弹窗内容布局
     */
    public abstract void initContent(Context context);

    public void showAt(View view) {
        // Right gravity with zero offsets pins the panel to the right edge of the anchor's window.
        showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    /**
     * 弹出窗大小设置
     */
    public void configureWindow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealSize(outPoint);
        } else {
            display.getSize(outPoint);
        }

        // Width is half the longer side and height is the shorter side. A 1920x1080 display gives
        // 960 by 1080 in either orientation.
        setWidth(Math.max(outPoint.y, outPoint.x) / 2);
        setHeight(Math.min(outPoint.y, outPoint.x));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#dd000000")));
        // With clipping disabled, the window may extend past the screen bounds.
        this.setClippingEnabled(false);
    }
}

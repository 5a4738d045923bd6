/*
 * Base for popups sized from the display rather than from their content. The constructor stores
 * the context, lets the subclass build its layout through initLayout, then sizes the popup with
 * landscape false. adjustSize can be called again with true to resize it, and showAt pins the
 * popup to the right of the parent's window.
 */
package com.obdera.briderix.base.video.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import e.e.resources.AnimRes;

/**
 * 全屏popup基类
 */
public abstract class FullScreenPopup extends PopupWindow {
    public Context context;
    
    public FullScreenPopup(Context context) {
        this.context = context;
        initLayout(context);
        adjustSize(context, false);
    }

    public abstract void initLayout(Context context);


    public void adjustSize(Context context, boolean landscape) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Display defaultDisplay = wm.getDefaultDisplay();
        Point point = new Point();
        // The real size includes areas such as the navigation bar; below KitKat the code uses
        // getSize.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            defaultDisplay.getRealSize(point);
        } else {
            defaultDisplay.getSize(point);
        }
        int w, h;
        if (landscape) {
            w = dm.widthPixels;
            h = point.y;
        } else {
            w = point.y;
            h = dm.widthPixels;
        }
        setWidth(w);
        setHeight(h);
        // Focusable plus outside-touchable lets a tap outside dismiss the popup while it takes key
        // input.
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#e0000000"));
        setBackgroundDrawable(colorDrawable);
        setClippingEnabled(false);//允许弹窗超出屏幕边界
        setAnimationStyle(AnimRes.briderix_animation_promote);
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

}

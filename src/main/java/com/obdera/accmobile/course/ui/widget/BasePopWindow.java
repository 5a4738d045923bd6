package com.obdera.accmobile.course.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup holding the given view, focusable, with a transparent background so the
 * view draws its own, and an optional animation style (0 for none).
 */
public class BasePopWindow extends PopupWindow {

    public BasePopWindow(View contentView, int animationStyle) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
    }
}

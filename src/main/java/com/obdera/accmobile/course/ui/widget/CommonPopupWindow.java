package com.obdera.accmobile.course.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A focusable popup that shows the given view at full width and height below its anchor; a back
 * press or a touch outside closes it.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * @param animationStyle the window's animation style, or 0 for none given
     */
    public CommonPopupWindow(View contentView, int animationStyle) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and back presses to dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != 0) {
            setAnimationStyle(animationStyle);
        }
    }
}

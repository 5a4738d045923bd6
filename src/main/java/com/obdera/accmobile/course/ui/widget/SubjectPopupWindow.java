package com.obdera.accmobile.course.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down for choosing a subject: shows the given content view across the full width and down
 * to the bottom of the screen, and closes on a tap outside once outside touches are enabled.
 */
public class SubjectPopupWindow extends PopupWindow {

    public SubjectPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background is needed for outside touches and the back key to dismiss the window.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}

package com.obdera.baseui.widget;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * The app's plain dialog: no title or frame (see {@link GuideDialog}), and a helper to give the
 * window a width and gravity, such as a full-width sheet at the bottom.
 */
public class CommonDialog extends GuideDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * @param width   the window width in pixels
     * @param gravity a {@link android.view.Gravity} value, such as BOTTOM (80)
     */
    public void setWidthAndGravity(int width, int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}

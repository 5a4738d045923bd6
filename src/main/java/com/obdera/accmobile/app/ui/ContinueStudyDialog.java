/*
 * Shows a given layout in a dialog with the continue-study style, optionally docked to the bottom
 * at full width, and detects touches that land outside its window. onTouchEvent tests each touch
 * that reaches it against the decor view bounds widened by the window touch slop. For an outside
 * touch it notifies the OutsideTouchListener, if one is held, before default handling.
 */
package com.obdera.accmobile.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import com.obdera.accmobile.R;

public class ContinueStudyDialog extends Dialog {
    private Context context;
    private int layoutId;
    private String position = "";

    public ContinueStudyDialog(Context context, int layoutId,String position) {

        super(context, R.style.continue_study_dialog_style);
        this.context = context;
        this.layoutId = layoutId;
        this.position = position;
        initWindow();
    }

    private void initWindow() {
        // position must not be null; any value other than "bottom" keeps the theme's default
        // placement.
        if(position.equals("bottom")){
            window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                window.getDecorView().setPadding(0, 0, 0, 0);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitted
                // to the content.
                window.setLayout(-1, -2); // 设置dialog的宽高
            }
        }
        // Runs from the constructor, so the layout is in place before the first show().
        setContentView(layoutId);
    }

    private boolean isTouchOutside(Context context, MotionEvent event) {
        final int slop = ViewConfiguration.get(context)
                .getScaledWindowTouchSlop();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are relative to the dialog window, so values below minus slop or past the
        // decor size plus slop count as outside. For example, with slop 8 and width 600, x = 610
        // is outside and x = 605 is not.
        View container = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (container.getWidth() + slop))
                || (y > (container.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchOutside(getContext(), event)) {
            if (touchListener != null) {
                touchListener.onOutsideTouch();
            }
        }
        return super.onTouchEvent(event);
    }

    private Window window;
    private OutsideTouchListener touchListener;

    public interface OutsideTouchListener {
        void onOutsideTouch();
    }

}

/*
 * Acts only on ACTION_DOWN of the back key while yearPopup exists and is showing, so the popup
 * closes once per press. Returning false never consumes the key, so other back handling still
 * runs.
 */
package com.obdera.accmobile.course.ui;

import android.view.KeyEvent;
import android.view.View;

/** 弹窗显示时按下返回键关闭弹窗 */
class FreeVideoBackKeyListener implements View.OnKeyListener {
    final FreeVideoActivity activity;

    FreeVideoBackKeyListener(FreeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (activity.yearPopup != null && activity.yearPopup.isShowing()
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissYearPopup();
        }
        return false;
    }
}

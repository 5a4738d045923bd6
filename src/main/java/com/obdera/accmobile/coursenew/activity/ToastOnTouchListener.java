/*
 * Touch listener that shows the cdel_info_error toast and returns true, consuming every touch so
 * the view's own handling never runs.
 */
package com.obdera.accmobile.coursenew.activity;

import android.view.MotionEvent;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

class ToastOnTouchListener implements android.view.View.OnTouchListener {

    final ContinueStudyInfoFillIn activity;

    ToastOnTouchListener(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ToastUtils.showToast(activity.context, R.string.cdel_info_error);
        // onTouch runs for each event of a gesture, so a single tap, which is a down event and an
        // up event, calls showToast twice.
        return true;
    }
}

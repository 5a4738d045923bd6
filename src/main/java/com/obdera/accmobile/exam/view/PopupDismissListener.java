/*
 * Resets the activity window's alpha to fully opaque (1.0) through
 * SubjectSelectPopup.setWindowAlpha each time the subject popup is dismissed.
 */
package com.obdera.accmobile.exam.view;

import android.app.Activity;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SubjectSelectPopup superPopup;
    final Activity activity;

    PopupDismissListener(SubjectSelectPopup superPopup,Activity activity){
        this.superPopup=superPopup;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        superPopup.setWindowAlpha(activity,1.0f);
    }

}

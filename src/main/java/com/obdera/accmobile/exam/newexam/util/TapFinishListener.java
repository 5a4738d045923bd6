/*
 * Closes the given ImageZoomAct on any tap on its photo view through finish, so its fade
 * transition applies.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.view.View;

import com.obdera.baseui.picture.imagewidget.ImageWidgetListeners;

class TapFinishListener implements ImageWidgetListeners.OnViewTapListener {
    final ImageZoomAct activity;

    TapFinishListener(ImageZoomAct act) {
        activity = act;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.finish();
    }
}

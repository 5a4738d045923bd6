/*
 * Shows the preview's image viewer anchored under the image container, centred by gravity.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Build;
import android.view.Gravity;

class ShowPopupRunnable implements Runnable {
    final LocalFilePreviewActivity activity;

    ShowPopupRunnable(LocalFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The anchored overload that takes a gravity argument exists from API 19 (KitKat); on
        // older versions nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.imageViewer.showAsDropDown(activity.imageContainer, 0, 0, Gravity.CENTER);
        }
    }
}

/*
 * Retry handler on PDFViewActivity's error view: it records the click and reruns loadPdf, which
 * checks the URL, storage, local file and network again from the start.
 */
package com.obdera.accmobile.wzwpractice.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PDFViewActivity activity;

    ReloadClickListener(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(view);
        activity.loadPdf();
    }
}

/*
 * Click listener that sends every click on its view to the activity's onShare, whichever view was
 * clicked.
 */
package com.obdera.baseplayer;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final BasePlayerFragmentActivity activity;

    ShareClickListener(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShare();
    }
}

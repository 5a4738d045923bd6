/*
 * Click listener that sends every click on its view to the activity's onPlayStart, whichever view
 * was clicked.
 */
package com.obdera.baseplayer;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final BasePlayerFragmentActivity activity;

    PrevClickListener(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlayStart();
    }
}

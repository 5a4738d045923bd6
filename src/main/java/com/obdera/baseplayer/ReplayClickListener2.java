/*
 * Click listener that sends every click on its view to the activity's initPanels, whichever view
 * was clicked.
 */
package com.obdera.baseplayer;

import android.view.View;

class ReplayClickListener2 implements View.OnClickListener {
    final BasePlayerFragmentActivity activity;

    ReplayClickListener2(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initPanels();
    }
}

/*
 * Click listener that sends every click on its view to the activity's initLayout, whichever view
 * was clicked.
 */
package com.obdera.baseplayer;

import android.view.View;

class PlayClickListener2 implements View.OnClickListener {
    final BasePlayerFragmentActivity activity;

    PlayClickListener2(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initLayout();
    }
}

/*
 * Click listener that sends every click on its view to the activity's onPlayError, whichever view
 * was clicked.
 */
package com.obdera.baseplayer;

import android.view.View;

class NextClickListener2 implements View.OnClickListener {
    final BasePlayerFragmentActivity activity;

    NextClickListener2(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPlayError();
    }
}

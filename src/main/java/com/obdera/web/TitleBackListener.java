/*
 * Sends the title bar's back button to setFinish, which steps back in web history before
 * finishing.
 */
package com.obdera.web;

import android.view.View;

class TitleBackListener implements View.OnClickListener {

    final X5JSWebActivity activity;

    TitleBackListener(X5JSWebActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setFinish();
    }
}

/*
 * Header listener for BaseDialog: it records the click through EventTracker and dismisses the
 * dialog without calling any selection callback.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SingleSelectDismissClickListener implements android.view.View.OnClickListener {
    final BaseDialog owner;

    SingleSelectDismissClickListener(BaseDialog owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.dismiss();
    }
}

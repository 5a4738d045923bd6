/*
 * Click handler that records the click through EventTracker and then asks the owning
 * SubjectSelectFragment to request its current subject again.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ReloadClickListener
        implements View.OnClickListener {
    final SubjectSelectFragment owner;

    ReloadClickListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.requestCurrentSubject();
    }
}

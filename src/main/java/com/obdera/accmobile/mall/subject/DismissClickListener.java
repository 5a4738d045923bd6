/*
 * Click handler that records the click, closes the owning fragment's category popup, turns the
 * filter icon back to the down arrow and clears the popupShowing flag.
 */
package com.obdera.accmobile.mall.subject;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener
        implements View.OnClickListener {
    final SubjectSelectFragment owner;

    DismissClickListener(SubjectSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.filterIcon.setImageResource(R.drawable.mall_icon_down_arrow);
        owner.categoryPopup.dismiss();
        owner.popupShowing = false;
    }
}

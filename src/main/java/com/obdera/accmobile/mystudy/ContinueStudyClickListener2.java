/*
 * Footer click handler: it logs the click with EventTracker, then opens the ContinueStudy screen
 * from the stored view's context.
 */
package com.obdera.accmobile.mystudy;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.activity.ContinueStudy;

class ContinueStudyClickListener2 implements View.OnClickListener {
    final FooterHolder holder;
    final View itemView;
    ContinueStudyClickListener2(FooterHolder footerHolder, View view) {
        holder = footerHolder;
        itemView=view;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // FooterHolder passes its own item view here, so this is the same view that was clicked.
        ContinueStudy.start(itemView.getContext());
    }
}

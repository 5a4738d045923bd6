/*
 * Handles a click on the second action button of a class row: it logs the click with EventTracker,
 * then gives the row's bean to the binder's onSecondAction, and does nothing more when no listener
 * is set.
 */
package com.obdera.accmobile.home.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;

class ZbClassSecondActionListener implements View.OnClickListener {
    final LiveGroupGetClassInfoResponse.ZbClassListBean classBean;

    final ZbClassItemBinder owner;

    ZbClassSecondActionListener(ZbClassItemBinder owner,
                                LiveGroupGetClassInfoResponse.ZbClassListBean bean) {
        this.owner = owner;
        this.classBean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // actionListener is read from the binder at click time, so changing it later still reaches
        // rows that were already built.
        if (owner.actionListener != null) {
            owner.actionListener
                    .onSecondAction(classBean);
        }

    }
}

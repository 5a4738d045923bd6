/*
 * Handles a click on the first action button of a class row: it logs the click with EventTracker,
 * then gives the row's bean to the binder's onFirstAction, and does nothing more if no listener is
 * set.
 */
package com.obdera.accmobile.home.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;

class ZbClassFirstActionListener implements View.OnClickListener {
    final LiveGroupGetClassInfoResponse.ZbClassListBean classBean;

    final ZbClassItemBinder owner;

    ZbClassFirstActionListener(ZbClassItemBinder owner,
                               LiveGroupGetClassInfoResponse.ZbClassListBean bean) {
        this.owner = owner;
        this.classBean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The listener is looked up when the click happens, so one set on the binder after the row
        // was built still gets the click.
        if (owner.actionListener != null) {
            owner.actionListener
                    .onFirstAction(classBean);
        }

    }
}

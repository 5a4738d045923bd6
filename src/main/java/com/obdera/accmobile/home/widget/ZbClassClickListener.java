/*
 * Click handler for one class row: it records the click with EventTracker, then passes that row's
 * class bean to the binder's actionListener through onThirdAction when a listener is set.
 */
package com.obdera.accmobile.home.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;

class ZbClassClickListener implements View.OnClickListener {

    final ZbClassItemBinder owner;
    final LiveGroupGetClassInfoResponse.ZbClassListBean classBean;

    ZbClassClickListener(ZbClassItemBinder itemBinder, LiveGroupGetClassInfoResponse.ZbClassListBean zbClassListBean) {
        owner = itemBinder;
        classBean = zbClassListBean;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        // actionListener is read at click time, so a listener set after binding still receives
        // clicks. The click is tracked even when no listener is set.
        if (owner.actionListener == null) {
            return;
        }
        owner.actionListener.onThirdAction(classBean);

    }
}

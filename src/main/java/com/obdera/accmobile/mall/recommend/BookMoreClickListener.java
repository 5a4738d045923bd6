/*
 * Handles the "more" click of a KsbbSectionHolder. After recording the click, it reads the stored
 * tutorship course edu id. If that id is empty, it hides the section; otherwise it reloads the
 * section from the network with that id.
 */
package com.obdera.accmobile.mall.recommend;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.AppPreferences;

class BookMoreClickListener implements View.OnClickListener {
    final KsbbSectionHolder holder;

    BookMoreClickListener(KsbbSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        String eudId = AppPreferences.getInstance().getTutorshipCourseEduId();
        if (TextUtils.isEmpty(eudId)) {
            this.holder.hideContent();
        } else {
            this.holder.loadFromNetwork(eudId);
        }
    }
}

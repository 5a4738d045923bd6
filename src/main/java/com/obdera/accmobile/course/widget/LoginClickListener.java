/*
 * Handles a tap on the login button by recording the click and opening the login view through
 * EbookUtils with the layout's context.
 */
package com.obdera.accmobile.course.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

 class LoginClickListener implements View.OnClickListener {
    final FreeCourseLayout layout;

    LoginClickListener(FreeCourseLayout freecourselayout) {
        layout = freecourselayout;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        EbookUtils.openLoginView(layout.getContext());
    }
}

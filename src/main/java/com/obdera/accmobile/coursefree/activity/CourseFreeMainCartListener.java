/*
 * Handles the cart icon on CourseFreeMainActivity. A signed-in user gets the shopping cart plus a
 * navigation event named "购物车". Anyone else is sent to the login screen, and no event is tracked.
 */
package com.obdera.accmobile.coursefree.activity;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

/**
 * 购物车按钮
 */

class CourseFreeMainCartListener implements View.OnClickListener {

    private final CourseFreeMainActivity activity;

    CourseFreeMainCartListener(CourseFreeMainActivity courseFreeMainActivity) {
        this.activity = courseFreeMainActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            // The event is tracked only on the signed-in path, after the cart is opened.
            EbookUtils.openShoppingCart(activity);
            activity.trackNavClick("购物车");
        } else {
            EbookUtils.openLoginView((Context) activity);
        }
    }
}

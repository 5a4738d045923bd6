/*
 * Click handler for the shopping-cart button. It first records the click with EventTracker, then
 * opens the cart for a signed-in user or the login view for anyone else.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

/**
 * 购物车
 */
class CartButtonListener implements View.OnClickListener {

    final CourseFreeSubjectActivity activity;

    CartButtonListener(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        //已登录时打开购物车,否则打开登录
        final boolean isSignedIn = SessionFacade.isSignedIn();
        if (isSignedIn) {
            EbookUtils.openShoppingCart(activity);
            // Only the signed-in branch records a button event on the activity, so sending a user
            // to login is not counted as a cart click.
            activity.trackButtonClick("购物车");
        } else {
            EbookUtils.openLoginView(activity);
        }
    }
}

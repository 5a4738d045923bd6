package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class BookCityCartClickListener implements View.OnClickListener {
    /**
     * A reference back to the parent activity for field access.
     */
    final BookCityActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent BookCityActivity instance.
     */

    BookCityCartClickListener(BookCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Only signed-in users report the nav click and open the cart. Signed-out users go to
        // login with nothing reported.
        if (SessionFacade.isSignedIn()) {
            activity.reportNavClick("购物车");
            EbookUtils.openShoppingCart(activity);
        } else {
            EbookUtils.openLoginView(activity);
        }
    }
}

package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class DetailsBuyClickListener implements View.OnClickListener{
    /**
     * A reference back to the parent activity for field access.
     */
    final DetailsActivity activity;

    /**
     * Package-private constructor to initialise the activity.
     *
     * @param activity The parent Details activity instance.
     */

    DetailsBuyClickListener(DetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Signed-in users go straight to the shopping cart. Others are sent to login, and this
        // listener does not open the cart afterwards.
        if (SessionFacade.isSignedIn()) {
            EbookUtils.openShoppingCart(activity);
        } else {
            EbookUtils.openLoginView(activity);
        }
    }
}

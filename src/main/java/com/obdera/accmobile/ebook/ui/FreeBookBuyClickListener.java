package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class FreeBookBuyClickListener implements View.OnClickListener{
    /**
     * A reference to the parent activity.
     */
    final FreeBookActivity activity;

    /**
     * Package-private constructor to initialise the final field.
     *
     * @param activity The parent FreeBookActivity instance.
     */

    FreeBookBuyClickListener(FreeBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Signed-in users open the cart. Others go to login, and this listener does not take them
        // to the cart afterwards.
        if (SessionFacade.isSignedIn()) {
            EbookUtils.openShoppingCart(activity);
        } else {
            EbookUtils.openLoginView(activity);
        }
    }
}

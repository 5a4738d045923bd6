/*
 * Routes a click on the bookshelf's mine control: a signed-in user goes to the shopping cart
 * through EbookUtils, and anyone else is sent to the login view.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class BookShlfMineClickListener implements View.OnClickListener {
    final BookShlfActivity activity;

    BookShlfMineClickListener(BookShlfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The early return keeps a signed-in user from also being sent to login.
        if (SessionFacade.isSignedIn()) {
            EbookUtils.openShoppingCart(activity);
            return;
        }
        EbookUtils.openLoginView((Context) activity);
    }
}

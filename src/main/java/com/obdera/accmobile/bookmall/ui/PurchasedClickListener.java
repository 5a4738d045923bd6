/*
 * Opens the purchased-books screen for a signed-in user, reporting the tap as a function click
 * first. Without a session it opens the login view instead. The tracker records the tap either
 * way.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.ui.BookShelfIsbuyActivity;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class PurchasedClickListener implements View.OnClickListener {
    final BookshelfFragment owner;

    PurchasedClickListener(BookshelfFragment bookshelfFragment) {
        this.owner = bookshelfFragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        if (SessionFacade.isSignedIn()) {
            this.owner.reportFunctionClick("已购买的");
            this.owner.startActivity(new Intent(this.owner.activity, BookShelfIsbuyActivity.class));
            // Returning here keeps the login view from opening for a signed-in user.
            return;
        }
        EbookUtils.openLoginView((Context) this.owner.activity);
    }
}

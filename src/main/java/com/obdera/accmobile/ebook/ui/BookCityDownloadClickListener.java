/*
 * Click handler for BookCityClassifyActivity that records the click. It then opens the shopping
 * cart when SessionFacade reports a signed-in user, and the login view otherwise.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class BookCityDownloadClickListener implements android.view.View.OnClickListener {

    final BookCityClassifyActivity activity;

    BookCityDownloadClickListener(BookCityClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        // The sign-in state is checked again on every click, so the choice follows the current
        // session rather than the one at construction.
        if(SessionFacade.isSignedIn()) {
            EbookUtils.openShoppingCart(this.activity);
        }
        else {
            EbookUtils.openLoginView(((Context)this.activity));
        }
    }
}

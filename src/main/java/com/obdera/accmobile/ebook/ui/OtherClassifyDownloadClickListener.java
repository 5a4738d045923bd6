/*
 * Click handler for OtherClassifyActivity that records the click. It then opens the shopping cart
 * when SessionFacade reports a signed-in user, and the login view otherwise, checking the session
 * on every click.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class OtherClassifyDownloadClickListener implements android.view.View.OnClickListener {

    final OtherClassifyActivity activity;

    OtherClassifyDownloadClickListener(OtherClassifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if(SessionFacade.isSignedIn()) {
            EbookUtils.openShoppingCart(this.activity);
        }
        else {
            EbookUtils.openLoginView(((Context)this.activity));
        }
    }
}

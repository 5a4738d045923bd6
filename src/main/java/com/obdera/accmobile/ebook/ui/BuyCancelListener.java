/*
 * Closes the purchase dialog and clears the activity's page helper without buying anything.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 取消购买监听
 */
class BuyCancelListener implements View.OnClickListener {
    final    ReadActivity activity;

    BuyCancelListener(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        activity.buyDialog.dismiss();
        // With pageHelper null, BuyConfirmListener skips the add-to-cart step until a new helper
        // is set.
        activity.pageHelper = null;
    }
}

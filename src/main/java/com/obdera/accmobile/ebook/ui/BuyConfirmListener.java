/*
 * Handles the confirm button of the purchase dialog. A signed-in user with a page helper gets the
 * current book added to the cart, and then the dialog closes. A user who is not signed in is sent
 * to the login view instead.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.HashMap;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 立即购买监听
 */
class BuyConfirmListener implements View.OnClickListener {
    final    ReadActivity activity;

    BuyConfirmListener(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracker.onClick(view);
        if (SessionFacade.isSignedIn()) {
            // With no helper, nothing happens and the dialog stays open.
            if (activity.pageHelper != null) {
                // ReadActivity.bookId must hold a decimal integer, or parseInt throws
                // NumberFormatException.
                HashMap params = activity.pageHelper.buildProductMap(Integer.parseInt(ReadActivity.bookId));
                //加入购物车
                activity.pageHelper.addToCart(params, activity, String.valueOf(activity.pendingCount), 1);
                //取消
                activity.buyDialog.dismiss();
                // Clearing the helper makes a second tap a no-op.
                activity.pageHelper = null;
            }
        } else {
            // The dialog is left open here, so the user can return to it after logging in.
            EbookUtils.openLoginView((Context) activity);
        }
    }
}

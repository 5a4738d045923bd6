/*
 * Adds the long-pressed book to the shopping cart from the dialog, or opens the login view when no
 * user is signed in. The dialog is closed in either case.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.utils.EbookUtils;

import java.util.HashMap;

class CartClickListener implements View.OnClickListener {
    final BookActionListener actionListener;
    final AlertDialog dialog;

    CartClickListener(BookActionListener actionListener, AlertDialog dialog) {
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (SessionFacade.isSignedIn()) {
            // The cart map holds one entry keyed "id" plus the numeric book ID, so book ID "42"
            // gives key "id42". A non-numeric ID throws here, before the dialog is dismissed.
            JsonBean jsonBean = new JsonBean(1, Integer.parseInt(this.actionListener.owner.selectedBook.getBookId()));
            HashMap<String, JsonBean> cartItems = new HashMap();
            cartItems.put("id" + Integer.parseInt(this.actionListener.owner.selectedBook.getBookId()), jsonBean);
            // The book's major ID and 1 are passed along with the map to the fragment's book
            // helper.
            this.actionListener.owner.bookHelper.addToCart(cartItems, this.actionListener.owner.getActivity(), this.actionListener.owner.selectedBook.getBookMajorId(), 1);
        } else {
            EbookUtils.openLoginView((Context) this.actionListener.owner.activity);
        }
        this.dialog.dismiss();
    }
}

/*
 * Opens the detail screen for the book stored in the fragment's selectedBook by the long-press
 * dialog, then closes that dialog. An isBuy of 2 goes to the free-book detail screen with the ISBN
 * and book ID as strings. Any other value goes to the regular detail screen with numeric extras.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.ebook.ui.FreeBookDetailsActivity;

class BookDetailsClickListener implements View.OnClickListener {
    final BookActionListener actionListener;
    final AlertDialog dialog;

    BookDetailsClickListener(BookActionListener actionListener, AlertDialog dialog) {
        this.actionListener = actionListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = null;
        if (this.actionListener.owner.selectedBook.getIsBuy() == 2) {
            intent = new Intent(this.actionListener.owner.getActivity(), FreeBookDetailsActivity.class);
            intent.putExtra("typeID", String.valueOf(this.actionListener.owner.selectedBook.getBookIsbn()));
            intent.putExtra("productID", String.valueOf(this.actionListener.owner.selectedBook.getBookId()));
        } else {
            intent = new Intent(this.actionListener.owner.getActivity(), DetailsActivity.class);
            intent.putExtra("isBook", 1);
            // The book ID is parsed to an int here, so a non-numeric ID throws
            // NumberFormatException before the activity starts and the dialog stays open.
            intent.putExtra("productID", Integer.parseInt(this.actionListener.owner.selectedBook.getBookId()));
            intent.putExtra("isbuy", this.actionListener.owner.selectedBook.getIsBuy());
            intent.putExtra("eduSubjectID", this.actionListener.owner.selectedBook.getBookTopicId());
        }
        // The dialog is dismissed only after the start call returns.
        this.actionListener.owner.startActivity(intent);
        this.dialog.dismiss();
    }
}

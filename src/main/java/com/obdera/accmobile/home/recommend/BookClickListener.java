/*
 * Opens the e-book DetailsActivity for the book bound to a BookViewHolder, after reporting the
 * click to the tracker. The book's e-book flag, product ID and purchase flag go along as extras.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.ui.DetailsActivity;

class BookClickListener implements View.OnClickListener {
    final BookViewHolder owner;
    final SubjectBooks.BookListInfoBean book;

    BookClickListener(BookViewHolder bookViewHolder, SubjectBooks.BookListInfoBean bookListInfoBean) {
        this.owner = bookViewHolder;
        this.book = bookListInfoBean;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        // A null book only records the click and starts nothing.
        if (this.book != null) {
            // The holder's context, taken from its item view, starts the activity.
            Intent intent = new Intent(this.owner.context, DetailsActivity.class);
            intent.putExtra("isBook", this.book.getIsEbook());
            intent.putExtra("productID", this.book.getProductID());
            intent.putExtra("isbuy", this.book.getFlag());
            this.owner.context.startActivity(intent);
        }
    }
}

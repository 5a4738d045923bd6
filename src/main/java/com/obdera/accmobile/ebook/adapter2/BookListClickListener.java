/*
 * Handles a tap on a book-list row. Nothing happens unless the owning BookListAdapter has a click
 * listener. When it has one, the click is recorded through the adapter's trackClick with its
 * category name, the row's title and the bean's short name. Then onBookClick gets the bean, a null
 * second argument and the position. A null bean only skips the tracking; the listener is still
 * called.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.SubjectBooks;

class BookListClickListener implements View.OnClickListener {

    final BookListAdapter owner;
    final SubjectBooks.BookListInfoBean bean;
    final String title;
    final int position;

    BookListClickListener(BookListAdapter adapter, SubjectBooks.BookListInfoBean itemBean, String title, int position) {
        this.owner = adapter;
        this.bean = itemBean;
        this.title = title;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.clickListener != null) {
            if (bean != null) {
                owner.trackClick(owner.categoryName, title,bean.getShortName());

            }
            owner.clickListener.onBookClick(bean, null, position);

        }
    }
}

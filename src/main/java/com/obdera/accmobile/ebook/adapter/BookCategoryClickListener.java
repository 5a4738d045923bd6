/*
 * Click handler for one BookCategoryAdapter cell. It records the click, then hands the category
 * captured at binding to the adapter's listener, if one is set.
 */
package com.obdera.accmobile.ebook.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.BookCategory;

class BookCategoryClickListener implements View.OnClickListener {
    final BookCategoryAdapter adapter;
    final BookCategory category;

    BookCategoryClickListener(BookCategoryAdapter adapter, BookCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // When no listener is set yet, the click is only tracked and nothing else happens.
        if (adapter.listener != null) {
            adapter.listener.onCategoryClick(category);
        }
    }
}

/*
 * Shows the same bookshelf update toast as message 1 of BookDetailHandler, using the fragment's
 * activity as it is when run is called.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class ShowToastRunnable implements Runnable {

    final BookshelfFragment fragment;

    ShowToastRunnable(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        EbookUtils.showToast(fragment.activity, R.drawable.shape_bookshelf_update, R.string.ebook_update_date);
    }
}

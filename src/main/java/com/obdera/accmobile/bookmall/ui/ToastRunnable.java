/*
 * Runnable that shows the no-network toast, with its icon and message, over the bookshelf
 * fragment's activity.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class ToastRunnable implements Runnable {
    final BookshelfFragment owner;

    ToastRunnable(BookshelfFragment bookshelfFragment) {
        this.owner = bookshelfFragment;
    }

    @Override
    public void run() {
        EbookUtils.showToast(this.owner.activity, R.drawable.ebook_toast_net_none, R.string.ebook_net_status_none);
    }
}

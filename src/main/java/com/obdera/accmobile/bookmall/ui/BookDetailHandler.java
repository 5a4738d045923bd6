/*
 * Handles messages for BookshelfFragment on the looper of the thread that created the handler.
 * Message 1 shows the update toast, and message 15 refreshes the adapter and then closes the
 * dialog; other codes do nothing.
 */
package com.obdera.accmobile.bookmall.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class BookDetailHandler extends Handler {

    final BookshelfFragment fragment;

    BookDetailHandler(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The codes are bare numbers, so each sender must use these exact values.
        switch (msg.what) {
            case 1:
                EbookUtils.showToast(fragment.activity, R.drawable.shape_bookshelf_update, R.string.ebook_update_date);
                break;
            case 15:
                // 刷新
                fragment.refreshAdapter();
                fragment.dismissDialog();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}

/*
 * Receives the storage-permission result before a book is opened. On denial, it shows a toast if
 * the owner's activity is set; on grant, it opens the book found at the stored position of the
 * owner's book list.
 */
package com.obdera.accmobile.bookmall.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 跳转阅读页面获取权限的回调
 */
class BookBuyPermissionCallback implements PermissionCallback {
    final BookActionListener fragment;
    final int position;

    BookBuyPermissionCallback(BookActionListener fragmentListener, int position) {
        this.fragment = fragmentListener;
        this.position = position;
    }

    @Override
    public void onPermissionDenied() {
        if (fragment.owner.activity != null) {
            ToastUtils.show(fragment.owner.activity, R.string.ebook_book_open_storage_denied);
        }
    }

    @Override
    public void onPermissionGranted() {
        // Reads the list at the time of the grant, so the position must still be valid for it;
        // otherwise get throws IndexOutOfBoundsException.
        Book book = (Book) fragment.owner.books.get(position);
        // 进入阅读器
        fragment.owner.openBook(book);
        if (book != null) {
            // 仅拼接图书的购买状态标签，未再使用
            if (book.getIsBuy() == 0) {
                String tag = book.getBookName() + "-未购买";
            } else if (book.getIsBuy() == 1) {
                String tag = book.getBookName() + "-已购买";
            } else if (book.getIsBuy() == 2) {
                String tag = book.getBookName() + "-免费图书";
            }
        }
    }

}

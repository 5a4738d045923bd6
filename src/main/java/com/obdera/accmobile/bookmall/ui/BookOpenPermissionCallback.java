/*
 * Finishes opening a book after the storage permission request made by
 * SubjectBooksFragment.openBook. On grant it records the book through the fragment and starts
 * ReadActivity with the book's ID, purchase state, price and short name at page index 0. On denial
 * it only shows a toast.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class BookOpenPermissionCallback implements PermissionCallback {
    final SubjectBooksFragment fragment;
    final List books;
    final int position;

    BookOpenPermissionCallback(SubjectBooksFragment fragment, List books, int position) {
        this.fragment = fragment;
        this.books = books;
        this.position = position;
    }

    @Override
    public void onDenied() {
        ToastUtils.showToast(fragment.activity, R.string.storage_permission_denied);
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(fragment.activity, ReadActivity.class);
        SubjectBooks.BookListInfoBean book = (SubjectBooks.BookListInfoBean) books.get(position);
        // recordBook runs before the activity starts, so the book is stored locally and its
        // download-store entry is inserted or has its time updated.
        fragment.recordBook(book);
        if (book != null) {
            intent.putExtra("bookId", "" + book.getProductID());
        }
        // A flag value of 1 is passed as isBuy true; any other value gives false.
        intent.putExtra("isBuy", book.getFlag() == 1);
        intent.putExtra("pageIndex", 0);
        intent.putExtra("bookPrice", book.getPrice());
        intent.putExtra("bookName", book.getShortName());
        fragment.startActivity(intent);
    }
}

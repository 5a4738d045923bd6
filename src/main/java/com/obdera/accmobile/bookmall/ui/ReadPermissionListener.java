/*
 * Handles the permission result for reading a book. On denial it shows a toast. On grant it logs
 * the navigation click, opens ReadActivity at position 0 with the book details taken from the
 * fragment, and then adds the book to the shelf.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 阅读监听
 */

class ReadPermissionListener implements PermissionCallback {

    final private BookDetailFragment fragment;

    ReadPermissionListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(fragment.activity, R.string.check_permission_alert);
    }

    @Override
    public void onGranted() {
        fragment.reportNavClick("书籍详情", "阅读");
        Intent readIntent = new Intent(fragment.activity, ReadActivity.class);
        readIntent.putExtra("position", 0);
        // bookId, price and name are sent only when a product is loaded. When product is set,
        // bookDetails must also be set, because getFlag is called on it.
        if (fragment.product != null) {
            readIntent.putExtra("bookId", fragment.product.getProductID() +
                    "");
            readIntent.putExtra("bookPrice", fragment.product.getPrice());
            readIntent.putExtra("isBuy", fragment.bookDetails.getFlag() == 1);
            readIntent.putExtra("bookName", fragment.product.getShortName());
        } else {
            // Without a product, only the purchase state is sent, taken from the fragment's isBuy
            // field. Only a value of 1 counts as bought.
            readIntent.putExtra("isBuy", fragment.isBuy == 1);
        }
        fragment.startActivity(readIntent);
        fragment.addBookToShelf();
    }
}

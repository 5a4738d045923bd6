/*
 * Handles the permission result for trial reading. On denial it shows a toast. On grant it logs
 * the click and adds the book to the shelf before building the intent. It then opens ReadActivity
 * with the book details and a pageIndex of 0.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.ui.ReadActivity;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 试读书籍监听
 */

class TrialReadPermissionListener implements PermissionCallback {

    final private BookDetailFragment fragment;

    TrialReadPermissionListener(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(fragment.activity, R.string.check_permission_alert);
    }

    @Override
    public void onGranted() {
        fragment.reportNavClick("书籍详情", "试读");
        Intent readIntent = new Intent(fragment.activity, ReadActivity.class);
        fragment.addBookToShelf();
        // Id, price and name come from the product when it is loaded. In that case bookDetails
        // must also be set, because its flag decides isBuy.
        if (fragment.product != null) {
            readIntent.putExtra("bookId", fragment.product.getProductID() +
                    "");
            readIntent.putExtra("bookPrice", fragment.product.getPrice());
            readIntent.putExtra("isBuy", fragment.bookDetails.getFlag() == 1);
            readIntent.putExtra("bookName", fragment.product.getShortName());
        } else {
            // Without a product, only isBuy is sent, taken from the fragment's isBuy field. A
            // value of 1 means bought.
            readIntent.putExtra("isBuy", fragment.isBuy == 1);
        }
        // A trial read opens at pageIndex 0, and unlike a full read it sends no position extra.
        readIntent.putExtra("pageIndex", 0);
        fragment.startActivity(readIntent);
    }
}

/*
 * Storage permission callback for FreeBookDetailsActivity. A denial shows a toast explaining the
 * permission. A grant reports the read click, opens ReadTxtActivity for the current shopItem, and
 * adds the book to the shelf.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.txtread.ReadTxtActivity;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;

class ReadPermissionCallback implements PermissionCallback {

    final FreeBookDetailsActivity activity;

    ReadPermissionCallback(FreeBookDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(this.activity.getBaseContext(), R.string.storage_permission_reason);
    }

    @Override
    public void onGranted() {
        this.activity.reportButtonClick("阅读");
        // shopItem must already have been set from the details response, or this line fails.
        String productUrl = this.activity.shopItem.getProductUrl();
        // bookName is the last path segment, e.g. "files/books/a.txt" gives "a.txt".
        String[] urlParts = productUrl.split("/");
        Intent intent = new Intent(this.activity, ReadTxtActivity.class);
        intent.putExtra("bookName", urlParts[urlParts.length - 1]);
        intent.putExtra("productName", this.activity.shopItem.getProductName());
        intent.putExtra("productID", this.activity.productId);
        intent.putExtra("bookUrl", productUrl);
        this.activity.startActivity(intent);
        this.activity.addToShelf();
    }
}

/*
 * Opens the free-book detail screen for a tapped grid item, after logging the click through the
 * list fragment's reportBookClick. It reaches the fragment through the callback that created it
 * and reads items by adapter position.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;

import com.obdera.accmobile.ebook.adapter.FreeBookAdapter;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.accmobile.ebook.ui.FreeBookDetailsActivity;

import java.util.List;

class FreeBookItemClickListener implements FreeBookAdapter.FreeBookListener {
    final FreeBookDataCallback callback;
    final List items;

    FreeBookItemClickListener(FreeBookDataCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        FreeBookClassifyDetails.FreeShopListBean freeBook = (FreeBookClassifyDetails.FreeShopListBean) items.get(position);
        if (freeBook != null) {
            callback.fragment.reportBookClick("电子书", freeBook.getProductName());
        }
        Intent intent = new Intent(callback.fragment.context, FreeBookDetailsActivity.class);
        // Both ids travel as strings, under typeID and productID.
        intent.putExtra("typeID", String.valueOf(freeBook.getTypeID()));
        intent.putExtra("productID", String.valueOf(freeBook.getProductID()));
        callback.fragment.startActivity(intent);
    }
}

/*
 * Item click handler for the other-books grid on the free book details page. It opens a new
 * FreeBookDetailsActivity for the clicked book, passing its typeID and productID as string extras.
 * position indexes the full list given by FreeBookDetailsDataCallback, whose first entries are the
 * ones shown.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Intent;

import com.obdera.accmobile.ebook.adapter.OtherBookAdapter;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookDetailsAndCommend;

import java.util.List;

class OtherBookItemClickListener implements OtherBookAdapter.OtherBookListener {

    final FreeBookDetailsDataCallback host;
    final List bookList;

    OtherBookItemClickListener(FreeBookDetailsDataCallback host, List bookList) {
        super();
        this.host = host;
        this.bookList = bookList;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.host.activity, FreeBookDetailsActivity.class);
        intent.putExtra("typeID", String.valueOf(((FreeBookDetailsAndCommend.FreeShopOtherBookListBean)this.bookList.get(position)).getTypeID()));
        intent.putExtra("productID", String.valueOf(((FreeBookDetailsAndCommend.FreeShopOtherBookListBean)this.bookList.get(position)).getProductID()));
        this.host.activity.startActivity(intent);
    }
}

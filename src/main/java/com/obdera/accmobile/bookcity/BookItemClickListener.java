/*
 * Opens the detail screen for an item tapped in a BookColumnViewHolder's adapter. A regular book
 * goes to DetailsActivity with its ebook flag, product ID and purchase flag; a free item goes to
 * FreeBookDetailsActivity with its type and product IDs passed as strings.
 */
package com.obdera.accmobile.bookcity;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.ebook.adapter2.BookListAdapter;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;
import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.ebook.ui.FreeBookDetailsActivity;

class BookItemClickListener implements BookListAdapter.OnBookClickListener {
    final BookColumnViewHolder holder;
    final Context context;

    BookItemClickListener(BookColumnViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    /**
     * The two beans are checked independently: if both are non-null, two activities start one
     * after the other, and if both are null, nothing happens.
     */
    @Override
    public void onBookClick(SubjectBooks.BookListInfoBean bookListInfoBean, FreeBookClassifyDetails.FreeShopListBean freeShopListBean, int position) {
        if (bookListInfoBean != null) {
            Intent bookIntent = new Intent(context, DetailsActivity.class);
            bookIntent.putExtra("isBook", bookListInfoBean.getIsEbook());
            bookIntent.putExtra("productID", bookListInfoBean.getProductID());
            bookIntent.putExtra("isbuy", bookListInfoBean.getFlag());
            context.startActivity(bookIntent);
        }
        if (freeShopListBean != null) {
            Intent mIntent = new Intent(context, FreeBookDetailsActivity.class);
            // Both IDs go through String.valueOf, so the free-book screen receives String extras,
            // not numbers.
            mIntent.putExtra("typeID", String.valueOf(freeShopListBean.getTypeID()));
            mIntent.putExtra("productID", String.valueOf(freeShopListBean.getProductID()));
            context.startActivity(mIntent);
        }
    }
}

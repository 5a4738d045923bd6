/*
 * Row tap handler for BookDetailsContentFragment's liked-books list. It logs whether the tapped
 * item is an e-book and opens DetailsActivity for its product with isBook 1 and isbuy 0; select
 * taps do nothing.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import com.obdera.accmobile.ebook.adapter.LikeBookAdapter;
import com.obdera.accmobile.ebook.ui.DetailsActivity;

class EbookItemListener implements LikeBookAdapter.LikeBookListener {
    final BookDetailsContentFragment owner;

    EbookItemListener(BookDetailsContentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.owner.getActivity(), DetailsActivity.class);
        intent.putExtra("isBook", 1);
        Log.d("--->电子书里面的是否是电子书", this.owner.likeBooks.get(position).getIsEbook() + "");
        intent.putExtra("productID", this.owner.likeBooks.get(position).getProductID());
        intent.putExtra("isbuy", 0);
        this.owner.startActivity(intent);
    }

    /**
     * Left empty, so tapping the select icon in this list has no effect.
     */
    @Override
    public void onSelectClick(ImageView imageView, int position) {
    }
}

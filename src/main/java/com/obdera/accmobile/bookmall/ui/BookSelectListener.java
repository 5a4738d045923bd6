/*
 * Reacts to taps in BookDetailFragment2's list of liked books. A row tap opens DetailsActivity for
 * that product. A checkbox tap toggles the book's selection, keeps the fragment's cartItems,
 * freeProductIds, totalPrice and selectedCount in step, and then refreshes the total.
 */
package com.obdera.accmobile.bookmall.ui;

import android.content.Intent;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.ebook.adapter.LikeBookAdapter;
import com.obdera.accmobile.ebook.entity.BookDetailsBean.LikeBookListBean;
import com.obdera.accmobile.ebook.entity.join_shopping_car.JsonBean;
import com.obdera.accmobile.ebook.ui.DetailsActivity;

class BookSelectListener implements LikeBookAdapter.LikeBookListener {
    final BookDetailFragment2 owner;

    BookSelectListener(BookDetailFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this.owner.getActivity(), DetailsActivity.class);
        // isBook 0 and isbuy 0 are fixed for every row opened from here.
        intent.putExtra("isBook", 0);
        intent.putExtra("productID", ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID());
        intent.putExtra("isbuy", 0);
        this.owner.startActivity(intent);
    }

    @Override
    public void onSelectClick(ImageView imageView, int position) {
        // The bean's select state decides the direction, and each branch undoes exactly what the
        // other does.
        if (((LikeBookListBean) this.owner.likeBookList.get(position)).isSelectState()) {
            if (((LikeBookListBean) this.owner.likeBookList.get(position)).getPrice() == 0.0D) {
                // Keys are "id" plus the product ID; free books, price exactly 0.0, are also kept
                // in freeProductIds.
                this.owner.freeProductIds.remove("id" + ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID());
            }

            this.owner.cartItems.remove("id" + ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID());
            this.owner.totalPrice -= ((LikeBookListBean) this.owner.likeBookList.get(position)).getPrice();
            --this.owner.selectedCount;
            ((LikeBookListBean) this.owner.likeBookList.get(position)).setSelectState(false);
            imageView.setImageResource(R.drawable.ebook_uncheck);
        } else {
            // Example: selecting an unselected book with product ID 42 and price 0 puts key id42
            // into both maps, adds 0 to totalPrice and raises selectedCount by 1. Tapping again
            // removes id42 from both maps and lowers the count.
            JsonBean jsonBean = new JsonBean(1, ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID());
            if (((LikeBookListBean) this.owner.likeBookList.get(position)).getPrice() == 0.0D) {
                this.owner.freeProductIds.put("id" + ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID(), ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID());
            }

            this.owner.cartItems.put("id" + ((LikeBookListBean) this.owner.likeBookList.get(position)).getProductID(), jsonBean);
            this.owner.totalPrice += ((LikeBookListBean) this.owner.likeBookList.get(position)).getPrice();
            ++this.owner.selectedCount;
            ((LikeBookListBean) this.owner.likeBookList.get(position)).setSelectState(true);
            imageView.setImageResource(R.drawable.check);
        }

        // Called after either branch with the new total.
        BookDetailFragment2.refreshTotal(this.owner, this.owner.totalPrice);
    }
}

/*
 * Handles a tap on a free-book row of BookListAdapter. Nothing happens unless the adapter has a
 * click listener. When it has one, the click is recorded via trackClick with the category name, a
 * fixed label and the bean's product name. Then onBookClick gets a null first argument, the
 * free-shop bean and the position. A null bean only skips the tracking.
 */
package com.obdera.accmobile.ebook.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.entity.freebook.FreeBookClassifyDetails;

class FreeBookClickListener implements View.OnClickListener {

    final BookListAdapter owner;
    final FreeBookClassifyDetails.FreeShopListBean bean;
    final int position;

    FreeBookClickListener(BookListAdapter owner, FreeBookClassifyDetails.FreeShopListBean itemBean, int position) {
        this.owner = owner;
        this.bean = itemBean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);
        if (owner.clickListener != null) {
            if (bean != null) {
                owner.trackClick(owner.categoryName, "电子书",bean.getProductName());

            }
            owner.clickListener.onBookClick(null, bean, position);

        }
    }
}

/*
 * Turns a tap on an item in a KsbbSectionHolder's product list into opening DetailsActivity for
 * that book, then records a book-click event. The item is looked up in the holder's ksbbList by
 * the tapped position. Its product type and id are parsed to integers for the intent extras, so a
 * non-numeric value throws NumberFormatException before anything starts.
 */
package com.obdera.accmobile.mall.recommend;

import android.content.Intent;

import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.mall.adapter.ProductListAdapter;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.product.util.EventTracker;

class BookItemClickListener implements ProductListAdapter.OnProductItemClickListener {
    final KsbbSectionHolder holder;

    BookItemClickListener(KsbbSectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemAction(int position, int index, int sourceType) {
        if (this.holder.ksbbList != null && this.holder.ksbbList.size() >= position) {
            MallKsbbBean.ResultBean bean = (MallKsbbBean.ResultBean) this.holder.ksbbList.get(position);
            if (bean != null) {
                String productType = bean.getProductType();
                // Product type "3" is sent as book type "1", so beans of type "1" and "3" both
                // open with isBook 1. The tracked event below still reports the bean's own type.
                if ("3".equals(productType)) {
                    productType = "1";
                }
                Intent intentBook = new Intent(this.holder.context, DetailsActivity.class);
                intentBook.putExtra("isBook", Integer.parseInt(productType));
                intentBook.putExtra("productID", Integer.parseInt(bean.getProductId()));
                intentBook.putExtra("isbuy", Integer.parseInt("0"));
                this.holder.context.startActivity(intentBook);
                // The event tag is the section position, a dash, then the item number counted from
                // 1. For example, section 2 with the item at position 0 gives "2-1".
                String eventTag = this.holder.position + "-" + (position + 1);
                EventTracker.trackBookClick("", this.holder.moduleId, "", this.holder.tagDesc, bean.getProductName(), bean.getProductType(), eventTag);
            }
        }
    }
}

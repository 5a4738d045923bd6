/*
 * Turns a tap in the product list into navigation and tracking. The entry is picked from the
 * owning holder's list by row index, and the branch is chosen by the item type the adapter
 * reports. Both branches build the sort key from the section position and the one-based row, and
 * any other type value does nothing.
 */
package com.obdera.accmobile.mall.recommend;

import android.content.Intent;

import com.obdera.accmobile.ebook.ui.DetailsActivity;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.adapter.ProductAdapter;
import com.obdera.accmobile.product.util.EventTracker;

class MallEbookItemClickListener implements ProductAdapter.OnItemClickListener {
    final MallEbookViewHolder owner;

    MallEbookItemClickListener(MallEbookViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, int type, int layoutId) {
        // Type 0 opens the course details page, type 1 the e-book details page
        switch (type) {
            case 0:
                // Returns early when no list is loaded, the index exceeds its size or the entry is
                // null.
                if (owner.courses == null || owner.courses.size() < position) {
                    return;
                }
                MallKsbbBean.ResultBean mallKsbbBean = (MallKsbbBean.ResultBean) owner.courses.get(position);
                if (mallKsbbBean == null) {
                    return;
                }
                String pdtId = mallKsbbBean.getCourseId();
                MallDetailsActivity.launch(owner.context, pdtId, mallKsbbBean.getProductId(), layoutId, "");
                // Section 1 with row index 2 gives "1-3".
                String sort = owner.position + "-" + (position+1);

                String name = mallKsbbBean.getProductName();
                String productTypeDesc = mallKsbbBean.getProductTypeDesc();
                EventTracker.trackCourseClick("", owner.source, owner.tagDesc, name, "", "", productTypeDesc, "", sort);
                break;
            case 1:
                if (owner.courses == null || owner.courses.size() < position) {
                    return;
                }
                MallKsbbBean.ResultBean resultBean = (MallKsbbBean.ResultBean) owner.courses.get(position);
                if (resultBean == null) {
                    return;
                }
                String productType = resultBean.getProductType();
                // An empty product type counts as "1"; the value becomes the isBook extra.
                if ("".equals(productType)) {
                    productType = "1";
                }
                Intent intent = new Intent(owner.context, DetailsActivity.class);
                // Both Integer.parseInt calls throw NumberFormatException on a non-numeric type or
                // product id, and nothing here catches it.
                intent.putExtra("isBook", Integer.parseInt(productType));
                intent.putExtra("productID", Integer.parseInt(resultBean.getProductId()));
                intent.putExtra("isbuy", Integer.parseInt("0"));
                owner.context.startActivity(intent);
                // sort is declared in case 0 but is scoped to the whole switch, so this branch
                // assigns it rather than redeclaring it.
                sort = owner.position + "-" + (position+1);
                // The raw product type is tracked, so an empty value is reported as empty, not as
                // "1".
                EventTracker.trackBookClick("", owner.source, "", owner.tagDesc, resultBean.getProductName(), resultBean.getProductType(), sort);
                break;
        }
    }
}

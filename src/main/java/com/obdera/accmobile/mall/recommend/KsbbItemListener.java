/*
 * Opens the course detail screen for an item clicked in a MallGridViewHolder, passing its course
 * id, product id and the adapter's countDown value. It then tracks the click with the holder's
 * source and tag, the product name and type text, and a position label.
 */
package com.obdera.accmobile.mall.recommend;

import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.adapter.RecommendListAdapter;
import com.obdera.accmobile.product.util.EventTracker;

class KsbbItemListener implements RecommendListAdapter.OnItemClickListener {

    final MallGridViewHolder holder;

    KsbbItemListener(MallGridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, int viewType, int countDown) {
        // Stops when the holder has no courses or the position is past the list size; a null entry
        // is skipped below.
        if (holder.courses == null || holder.courses.size() < position) {
            return;
        }
        MallKsbbBean.ResultBean bean = (MallKsbbBean.ResultBean) holder.courses.get(position);
        if (bean == null) {
            return;
        }
        String courseId = bean.getCourseId();
        MallDetailsActivity.start(holder.context, courseId, bean.getProductId(), countDown, "");
        // Section index, a dash, then the 1-based item index, so the second item of section 1
        // gives "1-2".
        String itemPosition = holder.position + "-" + (position + 1);
        String productName = bean.getProductName();
        String productTypeDesc = bean.getProductTypeDesc();
        EventTracker.trackCourseClick("",
                holder.source, holder.tagDesc, productName,
                "", "", productTypeDesc, "", itemPosition);
    }
}

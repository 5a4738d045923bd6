/*
 * Opens MallDetailsActivity for an item tapped in the two-column grid of a MallRecommendHolder,
 * then records a course-click event with the section's sourceName and tagDesc. The item is read
 * from topData, which refreshViews gives to the grid adapter.
 */
package com.obdera.accmobile.mall.recommend;

import com.obdera.accmobile.mall.adapter.MallKsbbGridAdapter;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.product.util.EventTracker;

class TopItemClickListener implements MallKsbbGridAdapter.OnGridItemClickListener {
    final MallRecommendHolder holder;

    TopItemClickListener(MallRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, int index, int sourceType) {
        if (this.holder.topData != null && this.holder.topData.size() >= position) {
            MallKsbbBean.ResultBean resultBean = (MallKsbbBean.ResultBean) this.holder.topData.get(position);
            if (resultBean != null) {
                String id = resultBean.getCourseId();
                MallDetailsActivity.start(this.holder.context, id, resultBean.getProductId(), sourceType, "");
                // The tag is the section position, a dash, then the item number counted from 1.
                // For example, position 2 in section 1 gives "1-3".
                String eventTag = this.holder.position + "-" + (position + 1);
                String productName = resultBean.getProductName();
                String productTypeDes = resultBean.getProductTypeDesc();
                EventTracker.trackCourseClick("", this.holder.sourceName, this.holder.tagDesc, productName, "", "", productTypeDes, "", eventTag);
            }
        }
    }
}

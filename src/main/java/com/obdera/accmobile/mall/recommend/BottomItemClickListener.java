/*
 * Opens MallDetailsActivity for an item tapped in the vertical list of a MallRecommendHolder, then
 * records a course-click event with the section's sourceName and tagDesc. The item is read from
 * the holder's bottomData, which refreshViews gives to the list adapter. The adapter-supplied
 * sourceType is passed through to the details screen unchanged.
 */
package com.obdera.accmobile.mall.recommend;

import com.obdera.accmobile.mall.adapter.MallKsbbAdapter;
import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.product.util.EventTracker;

class BottomItemClickListener implements MallKsbbAdapter.OnKsbbItemClickListener {
    final MallRecommendHolder holder;

    BottomItemClickListener(MallRecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, int index, int sourceType) {
        if (this.holder.bottomData != null && this.holder.bottomData.size() >= position) {
            MallKsbbBean.ResultBean resultBean = (MallKsbbBean.ResultBean) this.holder.bottomData.get(position);
            if (resultBean != null) {
                String id = resultBean.getCourseId();
                MallDetailsActivity.start(this.holder.context, id, resultBean.getProductId(), sourceType, "");
                // The tag is the section position, a dash, then the item number counted from 1.
                // For example, position 0 in section 3 gives "3-1".
                String eventTag = this.holder.position + "-" + (position + 1);
                String productName = resultBean.getProductName();
                String productTypeDes = resultBean.getProductTypeDesc();
                EventTracker.trackCourseClick("", this.holder.sourceName, this.holder.tagDesc, productName, "", "", productTypeDes, "", eventTag);
            }
        }
    }
}

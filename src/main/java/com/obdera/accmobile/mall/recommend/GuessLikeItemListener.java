/*
 * Opens the course detail screen for a clicked item, passing its course id, product id and the
 * adapter's countDown value. It then reports the click with the product name, product type text,
 * the holder's module id and tag, and a position label.
 */
package com.obdera.accmobile.mall.recommend;

import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.adapter.CoursePriceAdapter;
import com.obdera.accmobile.product.util.EventTracker;

class GuessLikeItemListener implements CoursePriceAdapter.OnCourseItemClickListener {

    final GuessLikeHolder holder;

    GuessLikeItemListener(GuessLikeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemAction(int position, int viewType, int countDown) {
        // Returns early when there is no list or the position is past its size.
        if (holder.ksbbList == null || holder.ksbbList.size() < position) {
            return;
        }
        MallKsbbBean.ResultBean bean = (MallKsbbBean.ResultBean) holder.ksbbList.get(position);
        String courseId = bean.getCourseId();
        MallDetailsActivity.start(holder.context, courseId, bean.getProductId(), countDown, "");
        // Label is section index, a dash and the 1-based item index, so the third item of section
        // 4 gives "4-3".
        String itemPosition = holder.position + "-" + (position + 1);
        String productName = bean.getProductName();
        String productTypeDesc = bean.getProductTypeDesc();
        EventTracker.trackCourseClick("",
                holder.moduleId, holder.tagDesc, productName,
                "", "", productTypeDesc, "", itemPosition);
    }
}

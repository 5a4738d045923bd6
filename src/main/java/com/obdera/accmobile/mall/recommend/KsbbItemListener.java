package com.obdera.accmobile.mall.recommend;

import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.adapter.RecommendListAdapter;
import com.obdera.accmobile.mallhome.track.EventTracker;

class KsbbItemListener implements RecommendListAdapter.OnRecommendItemClickListener {

    final KsbbHolder holder;

    KsbbItemListener(KsbbHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(int position, int viewType, int countDown) {
        if (holder.ksbbList == null || holder.ksbbList.size() < position) {
            return;
        }
        MallKsbbBean.ResultBean bean = (MallKsbbBean.ResultBean) holder.ksbbList.get(position);
        if (bean == null) {
            return;
        }
        String courseId = bean.getCourseId();
        MallDetailsActivity.start(holder.context, courseId, bean.getProductId(), countDown, "");
        String itemPosition = holder.position + "-" + (position + 1);
        String productName = bean.getProductName();
        String productTypeDesc = bean.getProductTypeDesc();
        EventTracker.trackCourseClick("",
                holder.moduleId, holder.tagDesc, productName,
                "", "", productTypeDesc, "", itemPosition);
    }
}

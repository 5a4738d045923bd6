/*
 * Opens the details page for a tapped course row and reports the tap. The entry, context, section
 * position, source and tag description all come from the owning holder.
 */
package com.obdera.accmobile.mall.recommend;

import com.obdera.accmobile.mall.entity.MallKsbbBean;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.mall.adapter.CourseListAdapter;
import com.obdera.accmobile.product.util.EventTracker;

class MallCourseItemClickListener implements CourseListAdapter.ListItemClickListener {
    final MallCourseViewHolder owner;

    MallCourseItemClickListener(MallCourseViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, int viewType, int layoutId) {
        // Returns early when the holder has no course list or the row index exceeds its size.
        if (owner.courses == null || owner.courses.size() < position) {
            return;
        }
        MallKsbbBean.ResultBean bean = (MallKsbbBean.ResultBean) owner.courses.get(position);
        String productId = bean.getCourseId();
        MallDetailsActivity.launch(owner.context, productId, bean.getProductId(), layoutId, "");
        // Sort key is the section position, a dash, then the one-based row: section 2 with row
        // index 0 gives "2-1".
        String sort = owner.position + "-" + (position+1);

        String name = bean.getProductName();
        String type = bean.getProductTypeDesc();
        EventTracker.trackCourseClick("", owner.source, owner.tagDesc, name, "", "", type, "", sort);
    }
}

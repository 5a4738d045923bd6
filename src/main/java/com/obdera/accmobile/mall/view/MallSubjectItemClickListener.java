/*
 * Opens the subject details screen for a clicked grid cell. It takes the subject id and name from
 * the element at that position in the list given at construction, and the keyword from
 * MallAccountTopView. It then logs the click with the one-based position.
 */
package com.obdera.accmobile.mall.view;

import com.obdera.accmobile.mall.activities.MallSubjectDetailsActivity;
import com.obdera.accmobile.mall.entity.MallSubjectListBean;
import com.obdera.accmobile.mall.adapter.SubjectGridAdapter;
import com.obdera.accmobile.product.util.EventTracker;

import java.util.List;

class MallSubjectItemClickListener implements SubjectGridAdapter.OnGridItemClickListener {
    final MallAccountTopView topView;
    final List items;

    MallSubjectItemClickListener(MallAccountTopView mallAccountTopView, List items) {
        this.topView = mallAccountTopView;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        if (items == null || items.size() < 0) {
            return;
        }
        // Elements are cast to MallSubjectListBean.ResultBean, so the list must hold only that
        // type, and position must be a valid index.
        MallSubjectListBean.ResultBean bean = (MallSubjectListBean.ResultBean) items.get(position);
        MallSubjectDetailsActivity.start(topView.context, topView.keyword, bean.getEduSubjectId(), bean.getEduSubjectName());
        EventTracker.trackSubjectClick("", topView.selectedId, bean.getEduSubjectName(), String.valueOf((position + 1)));
    }
}

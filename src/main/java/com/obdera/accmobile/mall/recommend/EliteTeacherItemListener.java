/*
 * Opens a clicked teacher in PubH5DetailAcitivty, passing the item's path as url and its image as
 * thumbnail, with sharing turned on. It then records the click through EventTracker with the
 * holder's module id, tag, the teacher's name and content, and a position label.
 */
package com.obdera.accmobile.mall.recommend;

import android.content.Intent;

import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.mall.entity.MallEliteTeacherBean;
import com.obdera.accmobile.mall.adapter.TeacherListAdapter;
import com.obdera.accmobile.product.util.EventTracker;

class EliteTeacherItemListener implements TeacherListAdapter.OnTeacherItemClickListener {

    final EliteTeacherHolder holder;

    EliteTeacherItemListener(EliteTeacherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemAction(int position, int viewType, int countDown) {
        // Ignores the click when the holder has no list or the position is past its size; a null
        // entry is skipped below.
        if (holder.eliteTeacherList == null || holder.eliteTeacherList.size() < position) {
            return;
        }
        MallEliteTeacherBean.ResultBean bean = (MallEliteTeacherBean.ResultBean) holder.eliteTeacherList.get(position);
        if (bean == null) {
            return;
        }
        String path = bean.getPath();
        String image = bean.getImage();
        Intent intent = new Intent(holder.context, PubH5DetailAcitivty.class);
        intent.putExtra("hasShare", true);
        intent.putExtra("url", path);
        intent.putExtra("thumbnail", image);
        holder.context.startActivity(intent);
        // Label is the section index, a dash, then the 1-based item index: the first item of
        // section 2 gives "2-1".
        String itemPosition = holder.position + "-" + (position + 1);
        EventTracker.trackPersonClick("", holder.moduleId, holder.tagDesc, bean.getName(), bean.getContent(), itemPosition);
    }
}

/*
 * Opens a teacher's H5 detail page when an item in the star-teacher strip is tapped, using the
 * list captured when the listener was attached. Positions outside the list and null entries are
 * ignored. A teacher with no mobile URL gets a short toast instead of a page.
 */
package com.obdera.accmobile.home.recommend;

import android.content.Intent;
import android.widget.Toast;

import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.entity.StarTeacherBean;
import com.obdera.accmobile.adapter3.TeacherAdapter;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class StarTeacherItemClickListener implements TeacherAdapter.OnTeacherClickListener {
    final StarTeacherViewHolder holder;
    final List list;

    StarTeacherItemClickListener(StarTeacherViewHolder holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onItemClick(int position) {
        // The guard keeps the position inside the captured list; for example, position 3 on a
        // 3-item list is ignored.
        if (list != null && list.size() > position && list.get(position) != null) {
            StarTeacherBean starTeacherBean = (StarTeacherBean) list.get(position);
            String teacherMobileUrl = ((StarTeacherBean) list.get(position)).getTeacherMobileUrl();
            // The literal text "null" is treated the same as a missing or empty URL.
            if (teacherMobileUrl == null || "null".equals(teacherMobileUrl) || teacherMobileUrl.length() == 0) {
                ToastUtils.showToast(holder.context, "暂无老师信息", Toast.LENGTH_SHORT);
                return;
            }
            // The page title is the teacher's name. The intent is built with the item view's
            // context but started from the holder's context.
            Intent intent = new Intent(holder.itemView.getContext(), PubH5DetailAcitivty.class);
            intent.putExtra("url", starTeacherBean.getTeacherMobileUrl());
            intent.putExtra("title", starTeacherBean.getTeacherName());
            holder.context.startActivity(intent);
        }
    }
}

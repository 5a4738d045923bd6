/*
 * Handles the spec-message response for MarqueeViewHolder: on success with at least one item it
 * replaces the holder's items, caches their titles on the column and restarts the marquee; a
 * failed or empty response changes nothing.
 */
package com.obdera.accmobile.home.recommend;

import com.obdera.accmobile.home.entity.ColunmBean;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;
import java.util.List;

class MarqueeDataCallback implements DataCallback {
    final MarqueeViewHolder holder;
    final ColunmBean column;

    MarqueeDataCallback(MarqueeViewHolder holder, ColunmBean column) {
        this.holder = holder;
        this.column = column;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<InforBean> infos = (List<InforBean>) response.getData();
            if (infos != null && infos.size() > 0) {
                // infos and titles are filled from the same list in the same order, so one marquee
                // position indexes both.
                holder.infos.clear();
                holder.infos.addAll(infos);
                List<String> titles = new ArrayList<>();
                for (InforBean bean : infos) {
                    titles.add(bean.getNewsTitle());
                }
                // Once titles are cached on the column, later binds skip the request and only
                // restart flipping.
                column.setCacheData(titles);
                holder.marqueeFactory.setData(titles);
                holder.marqueeView.startFlipping();
            }
        }
    }
}

/*
 * Handles a click on an online datum category. It reports the click to EventTracker, opens
 * NewDataFreeDocListActivity with the category's file list and preview name, and then sends a
 * navigation statistic.
 */
package com.obdera.accmobile.datum.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.accmobile.home.newfreedata.activity.NewDataFreeDocListActivity;
import com.obdera.accmobile.home.utils.EventStatistics;

class DatumItemClickListener implements View.OnClickListener {

    final DatumOnlineListAdapter adapter;
    final DatumOnlineListResponse.DatumOnlineListBean item;

    DatumItemClickListener(DatumOnlineListAdapter adapter, DatumOnlineListResponse.DatumOnlineListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // 跳转页面
        NewDataFreeDocListActivity.start(adapter.context, item.getDatumList(), item.getPreviewName());
        // The row's position comes from the tag set at bind time. The bean it looks up feeds only
        // the statistic; navigation used the item captured at bind.
        int position = (Integer) v.getTag();
        DatumOnlineListResponse.DatumOnlineListBean bean = adapter.items.get(position);
        if (bean == null) {
            return;
        }
        EventStatistics.trackNavButtonClick("", bean.getPreviewName());
    }
}

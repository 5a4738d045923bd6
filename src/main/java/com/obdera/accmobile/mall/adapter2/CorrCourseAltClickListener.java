/*
 * Handles taps on a course row's status icon. It passes the view to ClickTracker first. If the
 * adapter has a Context and the network is connected, it opens MallDetailsActivity for the course
 * at the stored position, with 1 as the fourth argument, and records the title through
 * EventTracker; otherwise it shows a toast.
 */
package com.obdera.accmobile.mall.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.product.util.EventTracker;
import com.obdera.framework.util.NetworkUtil;

class CorrCourseAltClickListener implements View.OnClickListener {
    final CorrCourseAdapter adapter;
    final int position;

    CorrCourseAltClickListener(CorrCourseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        // The context is null until the adapter has created a holder, and in that case the tap
        // stops after tracking.
        if (adapter.context == null ){
            return;
        }
        if (NetworkUtil.isConnected(adapter.context)) {
            MallDetailsActivity.start(adapter.context, adapter.courses.get(position).getCourseId(), String.valueOf(adapter.courses.get(position).getProductId()), 1, "");
            EventTracker.trackCourseClick("", "", "", adapter.courses.get(position).getSelCourseTitle(), "", "", "", "", "");
        } else {
            EbookUtils.showToast(adapter.context, "");
        }
    }
}

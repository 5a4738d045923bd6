/*
 * Handles a row click for ContinueStudyAdapter. It passes the click to EventTracker, reports the
 * row position to the adapter's position listener when one is set, then calls showApplyDialog with
 * the holder's status view and this row's course bean.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.ContinueStudyBean;

class ContinueStudyClickListener implements View.OnClickListener {
    final ContinueStudyAdapter owner;
    final int position;
    final ContinueStudyAdapter.ContinueStudyViewHolder holder;
    final ContinueStudyBean.ResultBean.XbxxCourseListBean bean;

    ContinueStudyClickListener(ContinueStudyAdapter owner, int position, ContinueStudyAdapter.ContinueStudyViewHolder holder, ContinueStudyBean.ResultBean.XbxxCourseListBean bean) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.positionListener != null) {
            // The position is the value captured when this listener was built at bind time, not a
            // fresh lookup.
            owner.positionListener.onPositionClick(position);
        }
        owner.showApplyDialog(holder.statusView, bean);
    }
}

/*
 * Follows the same flow as the other apply-type listener: it passes the click to EventTracker,
 * casts the view's tag to an ApplyTypeListBean and hands it to the owner's applyType.
 */
package com.obdera.accmobile.course.adapter2;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.ContinueStudyBean;

class ApplyTypeTagClickListener implements View.OnClickListener {
    final ContinueStudyAdapter owner;

    ApplyTypeTagClickListener(ContinueStudyAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A view with no tag passes null on, because casting null succeeds.
        ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean bean = (ContinueStudyBean.ResultBean.XbxxCourseListBean.ApplyTypeListBean) v.getTag();
        owner.applyType(bean);
    }
}

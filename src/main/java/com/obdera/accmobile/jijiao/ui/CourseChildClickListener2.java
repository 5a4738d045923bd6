/*
 * Handles taps on a chapter entry in the course's expandable list. The tapped child is read back
 * from the activity's adapter as a Cware. Only entries whose open flag equals "1" launch
 * VideoActivity, with the Cware and the activity's subject as serializable extras. Any other
 * value, null included, shows a not-yet-open toast instead.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.framework.util.ToastUtils;

class CourseChildClickListener2 implements ExpandableListView.OnChildClickListener {

    final CourseActivity activity;

    CourseChildClickListener2(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        Cware child = (Cware) activity.courseAdapter.getChild(groupPosition, childPosition);
        if (!"1".equals(child.getIsOpen())) {
            ToastUtils.showToast(activity.context, "课程暂未开通,请时常关注");
        } else {
            Intent intent = new Intent(activity.context, VideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cware", child);
            bundle.putSerializable("subject", activity.subject);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.framework_chat_abc_fade_in, R.anim.framework_chat_abc_fade_out);
        }
        // Returning false reports the click as not consumed, so the list's own child-click
        // handling still runs.
        return false;
    }
}

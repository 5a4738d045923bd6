/*
 * Handles taps on a lesson in the free-course expandable list. A lesson whose open flag is "1"
 * opens VideoActivity with a transition animation; any other lesson shows a toast.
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

class CourseFreeChildClickListener implements ExpandableListView.OnChildClickListener {

    CourseFreeChildClickListener(CourseFreeActivity activity) {
        this.activity = activity;
    }

    final CourseFreeActivity activity;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        EventTracker.logChildClick(this, parent, v, groupPosition, childPosition, id);
        // The adapter's child at this group and child position is read as a Cware.
        Cware cware = (Cware) activity.adapter.getChild(groupPosition, childPosition);
        if ("1".equals(cware.getIsOpen())) {
            Intent intent = new Intent(activity.context, VideoActivity.class);
            Bundle bunlde = new Bundle();
            bunlde.putSerializable("cware", cware);
            bunlde.putSerializable("subject", activity.subject);
            // Besides the lesson and the subject, the bundle carries isFree set to true.
            bunlde.putBoolean("isFree", true);
            intent.putExtras(bunlde);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        } else {
            ToastUtils.showToast(activity.context,"课程暂未开通,请时常关注");
        }
        // Returning false reports the click as not handled.
        return false;
    }
}

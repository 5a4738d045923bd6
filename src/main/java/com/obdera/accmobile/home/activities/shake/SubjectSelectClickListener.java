/*
 * Toggles one subject's select flag on click and has the adapter redraw that row.
 */
package com.obdera.accmobile.home.activities.shake;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.faq.entity.SubjectList;

class SubjectSelectClickListener implements View.OnClickListener {
    final SubjectListAdapter adapter;
    final SubjectList subject;
    final int position;
    SubjectSelectClickListener(SubjectListAdapter adapter, SubjectList subject, int position) {
        this.adapter = adapter;
        this.subject = subject;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        SubjectList item = this.subject;
        // Only 1 becomes 0; any other value, such as 0, becomes 1. The item is the same object the
        // adapter bound, so the adapter's list sees the change.
        item.setSelect(item.getSelect() == 1 ? 0 : 1);
        adapter.notifyItemChanged(position);
    }
}

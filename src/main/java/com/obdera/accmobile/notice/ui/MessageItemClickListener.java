/*
 * Opens MsgDetailActivity for the tapped message, passing its id and teacher name as extras.
 */
package com.obdera.accmobile.notice.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.notice.entity.MessageBean;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final ClassMessageActivity activity;

    MessageItemClickListener(ClassMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The item comes through the adapter, and the cast assumes the adapter holds MessageBean
        // items.
        MessageBean message = (MessageBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        intent.putExtra("id", message.getId());
        intent.putExtra("teacherName", message.getTeacherName());
        activity.startActivity(intent);
    }
}

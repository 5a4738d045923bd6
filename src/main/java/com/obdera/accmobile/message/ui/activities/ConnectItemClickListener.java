/*
 * Row click handler for ConnectActivity's list. In mode 1 it adds the clicked teacher as a friend,
 * and AddFriendCallback then opens the one-to-one chat. In any other mode it opens a group chat
 * for the clicked class directly.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.timchat.ui.ChatActivity;
import com.tencent.TIMConversationType;

class ConnectItemClickListener implements AdapterView.OnItemClickListener {
    final ConnectActivity activity;

    ConnectItemClickListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View contentView, int position, long id) {
        EventTracker.logItemClick(this, parent, contentView, position, id);
        if (activity.type == 1) {
            // param1: teacherID
            String identifierStr = activity.teacherList.get(position).getTeacherID();
            activity.addFriend(identifierStr);
        } else {
            // param1: courseID_areaID
            String identifierStr = activity.classList.get(position).getCourseID() + "_" + activity.classList.get(position).getAreaID();
            ChatActivity.startChat(activity, identifierStr, TIMConversationType.Group);
        }
    }
}

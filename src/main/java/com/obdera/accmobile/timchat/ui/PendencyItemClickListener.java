/*
 * Handles taps on the friend pendency list of FriendshipManageMessageActivity. Only incoming
 * requests react. For those, the tapped position is stored on the activity and
 * FriendshipHandleActivity is opened for result with the request's id and word. Other pendency
 * types are ignored.
 */
package com.obdera.accmobile.timchat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.chat.model.FriendPendencyItem;
import com.tencent.TIMFutureFriendType;

/**
 * 未处理项点击监听器
 */
class PendencyItemClickListener implements AdapterView.OnItemClickListener {
    final FriendshipManageMessageActivity activity;

    PendencyItemClickListener(FriendshipManageMessageActivity friendshipManageMessageActivity) {
        this.activity = friendshipManageMessageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        // The position is used directly as an index into futureFriendList, so that list must match
        // the rows shown.
        FriendPendencyItem item = (FriendPendencyItem) activity.futureFriendList.get(position);
        if (item.getType() == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
            // Stored before starting because the result arrives later, in a separate call, with no
            // position of its own.
            activity.handlePosition = position;
            Intent intent = new Intent(activity, FriendshipHandleActivity.class);
            intent.putExtra("id", ((FriendPendencyItem) activity.futureFriendList.get(position)).getId());
            intent.putExtra("word", ((FriendPendencyItem) activity.futureFriendList.get(position)).getWord());
            // Request code 100 comes back with the operate extra that FriendshipHandleCallback
            // sets on success.
            activity.startActivityForResult(intent, 100);
        }
    }
}

/*
 * Opens whichever row of ConversationFragment's list was tapped and reports the click. A ChatItem
 * row opens itself; any other row is treated as an SNTopic and starts ServiceInfoActivity. The
 * title, plus the release time for topics, is then passed to reportArticleClick. Opening a
 * GroupPendencyItem also triggers the fragment's unread notifier.
 */
package com.obdera.accmobile.timchat.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.chat.model.ChatItem;
import com.obdera.accmobile.chat.model.GroupPendencyItem;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.message.entity.SNTopic;
import com.obdera.accmobile.message.ui.activities.ServiceInfoActivity;
import com.obdera.accmobile.im.ImUtils;

/**
 * 会话列表点击事件
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationFragment fragment;

    ConversationItemClickListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventTracker.logItemClick(this, parent, view, position, id);
        new TaskProvider<>("xx", null);
        // The adapter position counts list headers; ImUtils converts it to an index into
        // displayItems.
        int index = ImUtils.getPositionWithoutHeader(fragment.listView, position);
        ChatItem conversation;
        String articleTitle, author, releaseTime;
        // Anything that is not a ChatItem is cast to SNTopic, so displayItems may hold only these
        // two kinds or the cast throws.
        if (fragment.displayItems.get(index) instanceof ChatItem) {
            conversation = (ChatItem) fragment.displayItems.get(index);
            conversation.open(fragment.getActivity());
            if (conversation instanceof GroupPendencyItem) {
                fragment.unreadNotifier.notifyUnread();
            }
            if (conversation == null) {
                return;
            }
            articleTitle = conversation.getName();
            // Chat rows have no author or release time, so empty strings are reported.
            releaseTime = "";
            author = "";
        } else {
            SNTopic snTopic = (SNTopic) fragment.displayItems.get(index);
            Intent intent = new Intent(fragment.getActivity(), ServiceInfoActivity.class);
            // The whole topic is passed as an extra for ServiceInfoActivity to read.
            intent.putExtra("snTopic", snTopic);
            fragment.startActivity(intent);
            if (snTopic == null) {
                return;
            }
            articleTitle = snTopic.getTitle();
            author = "";
            releaseTime = snTopic.getMsgReleaseTime();
        }
        fragment.reportArticleClick(articleTitle, author, releaseTime, "", "");
    }
}

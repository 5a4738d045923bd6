package com.obdera.accmobile.chat.presentation.view;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * The conversation list screen as the conversation loader sees it.
 */
public interface ConversationView {

    /** The IM conversations to list, replacing the ones shown. */
    void onConversationList(List<TIMConversation> list);

    /** A message arrived; null only asks for a redraw. */
    void onNewMessage(TIMMessage message);

    /** A group's details changed. */
    void onGroupInfoUpdated(TIMGroupCacheInfo info);

    /** The conversation with this peer is gone. */
    void removeConversation(String identify);

    /** Re-sort, redraw and republish the unread counts. */
    void refresh();
}

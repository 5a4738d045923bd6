package com.obdera.accmobile.chat.model;

import android.content.Context;
import android.content.Intent;

import com.obdera.accmobile.R;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * A conversation with a friend (C2C) or a group, showing its newest message. Two items are equal
 * when they are with the same peer.
 */
public class FriendItem extends ChatItem {

    /** The chat screen, started by name so that this row does not depend on it. */
    private static final String CHAT_ACTIVITY = "com.obdera.accmobile.timchat.ui.ChatActivity";

    private final TIMConversation conversation;
    private long lastMessageTime;
    private String lastMessage = "";

    public FriendItem(TIMConversation conversation) {
        this.conversation = conversation;
        List<TIMMessage> last = conversation.getLastMsgs(1);
        if (!last.isEmpty()) {
            setLastMessage(MessageConverter.convert(last.get(0)));
        }
    }

    @Override
    public String getId() {
        return conversation.getPeer();
    }

    @Override
    public String getName() {
        return conversation.getPeer();
    }

    public TIMConversationType getConversationType() {
        return conversation.getType();
    }

    @Override
    public long getUnreadCount() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.ic_avatar_default;
    }

    @Override
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    @Override
    public String getLastMessage() {
        return lastMessage;
    }

    /** Keeps the text and time (in seconds) of the newest message of the conversation. */
    public void setLastMessage(String text, long time) {
        this.lastMessage = text == null ? "" : text;
        this.lastMessageTime = time;
        setDate(new java.util.Date(time * 1000L));
    }

    /** Keeps the newest message of the conversation. */
    public void setLastMessage(ChatMessage message) {
        setLastMessage(message.getSummary(), message.getTime());
    }

    @Override
    public void open(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, CHAT_ACTIVITY);
        intent.putExtra("identify", getId());
        intent.putExtra("type", getConversationType());
        context.startActivity(intent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FriendItem)) {
            return false;
        }
        FriendItem other = (FriendItem) o;
        return getId() != null && getId().equals(other.getId())
                && getConversationType() == other.getConversationType();
    }

    @Override
    public int hashCode() {
        String id = getId();
        return 31 * (id == null ? 0 : id.hashCode()) + (getConversationType() == null ? 0 : getConversationType().hashCode());
    }
}

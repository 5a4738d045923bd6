package com.obdera.accmobile.chat.presentation.presenter;

import com.obdera.accmobile.chat.presentation.view.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's IM conversations into the conversation list, and deletes one.
 */
public class ConversationLoader {

    private final ConversationView view;

    public ConversationLoader(ConversationView view) {
        this.view = view;
    }

    /** Lists every conversation. */
    public void load() {
        view.onConversationList(TIMManager.getInstance().getConversionList());
    }

    /** Lists the conversations of one type only (C2C: chats with single users). */
    public void load(TIMConversationType type) {
        List<TIMConversation> result = new ArrayList<TIMConversation>();
        for (TIMConversation conversation : TIMManager.getInstance().getConversionList()) {
            if (conversation.getType() == type) {
                result.add(conversation);
            }
        }
        view.onConversationList(result);
    }

    /** Deletes the conversation with this peer; true when IM deleted it. */
    public boolean deleteConversation(TIMConversationType type, String id) {
        return TIMManager.getInstance().deleteConversation(type, id);
    }
}

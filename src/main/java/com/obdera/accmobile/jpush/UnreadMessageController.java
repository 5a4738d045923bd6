package com.obdera.accmobile.jpush;

/**
 * Fetches what is new for the signed-in user (data messages, topics and chats) so that the main
 * tabs can show their unread dot.
 */
public class UnreadMessageController<S> extends ConversationManager<S> {

    public void request() {
        refreshAll();
    }
}

package com.obdera.accmobile.newliving.callback;

/**
 * Told which emoji of the live room's emoji grid was tapped (the last one is the delete key).
 */
public interface ChatEmojiClickListener {
    void onChatEmojiClick(int position);
}

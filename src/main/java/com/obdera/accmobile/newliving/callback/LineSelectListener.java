package com.obdera.accmobile.newliving.callback;

/**
 * Told which row of a live-room list was tapped: a play line of the line list, or a chat message.
 */
public interface LineSelectListener {
    void newLiveChatItemOnClickLisener(int position);
}

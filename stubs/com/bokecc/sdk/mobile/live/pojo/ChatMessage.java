// Stand-in for the CC live-video SDK (com.bokecc.sdk.mobile.live): a chat message.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * A chat message of the room.
 */
public class ChatMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}

// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the controller of the room's chat page.
package sdk.live.module.room.chat;

import android.content.Context;

import com.bokecc.livemodule.live.chat.view.LiveChatLayout;

/**
 * Binds the room's chat messages to the chat page. The live service is not rebuilt, so no messages
 * arrive; it only holds the page.
 */
public class ChatController {

    private final Context context;
    private final LiveChatLayout chatLayout;

    public ChatController(Context context, LiveChatLayout chatLayout) {
        this.context = context;
        this.chatLayout = chatLayout;
    }
}

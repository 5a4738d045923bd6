// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's chat page.
package com.bokecc.livemodule.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import e.c.a.b.a;

/**
 * The room's chat page. Chat comes only from the live-video service, which is not rebuilt here,
 * so the page stays empty.
 */
public class LiveChatLayout extends RelativeLayout {
    private a.a_2 callback;

    public LiveChatLayout(Context context) {
        super(context);
    }

    public LiveChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the callback told when the viewer asks to chat with customer service.
     */
    public void setCallback(a.a_2 callback) {
        this.callback = callback;
    }

    /**
     * Closes the emoji panel or the keyboard if one is open; returns whether it did, so a back
     * press can stop there. Neither opens in the stand-in.
     */
    public boolean f() {
        return false;
    }
}

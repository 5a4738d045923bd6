// Stand-in for the CC live-video UI module (com.bokecc.livemodule): the room's shared state (DWLiveCoreHandler).
package sdk.live.module.room;

import e.c.a.b.g_2;

/**
 * The one live room's state: which panels it has, whether the viewer is speaking, and its
 * listeners. The live service is not rebuilt, so nothing here connects; the flags are what the
 * room screen set.
 */
public class LiveCoreHandler {

    private static LiveCoreHandler instance;

    private boolean hasChat;
    private boolean hasDoc;
    private boolean hasQa;
    private boolean speaking;
    private g_2 liveStatusListener;
    private RtcListener rtcListener;

    public static synchronized LiveCoreHandler getInstance() {
        if (instance == null) {
            instance = new LiveCoreHandler();
        }
        return instance;
    }

    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
    }

    public boolean hasChat() {
        return hasChat;
    }

    public void setHasDoc(boolean hasDoc) {
        this.hasDoc = hasDoc;
    }

    public boolean hasDoc() {
        return hasDoc;
    }

    /** Whether the room has the question-and-answer panel; the stand-in's rooms have none. */
    public boolean hasQa() {
        return hasQa;
    }

    /** Whether the viewer is speaking as co-host. */
    public boolean isSpeaking() {
        return speaking;
    }

    public void setLiveStatusListener(g_2 listener) {
        this.liveStatusListener = listener;
    }

    public void setRtcListener(RtcListener listener) {
        this.rtcListener = listener;
    }

    /** Leaves the room: drops the listeners and the state, so the next room starts afresh. */
    public void destroy() {
        liveStatusListener = null;
        rtcListener = null;
        speaking = false;
        synchronized (LiveCoreHandler.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}

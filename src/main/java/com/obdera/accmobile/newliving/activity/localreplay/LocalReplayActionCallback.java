/*
 * Adapts the interface a_2 so that each call to its a() opens the chat service on the local replay
 * activity it was built with.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

class LocalReplayActionCallback implements e.c.a.b.a.a_2 {
    final NewLiveLocalReplayActivity activity;

    LocalReplayActionCallback(NewLiveLocalReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openChatService();
    }
}

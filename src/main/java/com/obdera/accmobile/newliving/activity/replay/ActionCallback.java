/*
 * Relays its one callback method to the replay activity by calling openChat on it.
 */
package com.obdera.accmobile.newliving.activity.replay;

class ActionCallback implements e.c.a.b.a.a_2 {
    final NewLiveRePlayActivity activity;

    ActionCallback(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.openChat();
    }
}

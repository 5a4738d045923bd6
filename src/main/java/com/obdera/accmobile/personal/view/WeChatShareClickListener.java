/*
 * Click listener that holds a path fixed at construction. On click it records the event and calls
 * ShareDialog.shareToWeChat with the owner's context. Any exception, such as the one from a
 * context that is not an Activity, is printed and then swallowed.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class WeChatShareClickListener implements android.view.View.OnClickListener {
    final ShareDialog owner;
    final String path;

    WeChatShareClickListener(ShareDialog owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        try {
            ShareDialog.shareToWeChat(owner.context, path);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

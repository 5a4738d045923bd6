/*
 * Click listener that holds a file path fixed at construction. On click it records the event and
 * calls ShareDialog.shareToQq with that path, and that method does the install and file checks.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class QqShareClickListener implements android.view.View.OnClickListener {
    final ShareDialog owner;
    final String path;

    QqShareClickListener(ShareDialog owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        owner.shareToQq(path);
    }
}

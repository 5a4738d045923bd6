/*
 * Handles a tap on a comment row's avatar. It records the click with EventTracker, then opens the
 * profile for the item's getBeUid() through NavigationHelper, unless the owning adapter's type is
 * "3".
 */
package com.obdera.accmobile.feed.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.personal.util.NavigationHelper;

class AvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAndPraise praise;

    AvatarClickListener(CommentAdapter adapter, CommentAndPraise praise) {
        this.adapter = adapter;
        this.praise = praise;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!"3".equals(adapter.type)) {
            // 进入他人主页
            NavigationHelper.openMyInfo(adapter.context, praise.getBeUid());
        }
    }
}

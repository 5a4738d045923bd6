/*
 * Plays a tapped notice message in the small player. A null URL does nothing at all, and the text
 * "null" or an empty URL shows a toast. Any other URL opens the player with the message title. No
 * class type check is made, unlike in the header banner listener.
 */
package com.obdera.accmobile.coursefree.detail;

import android.text.TextUtils;

import com.obdera.accmobile.callback2.ValueListener;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.util.ToastUtils;

class MessageClickListener implements ValueListener<CourseMessage> {

    final NoticeItemHolder owner;

    MessageClickListener(NoticeItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void handle(CourseMessage courseMessage) {
        if (courseMessage.getContextUrl() != null) {
            if ("null".equals(courseMessage.getContextUrl()) || TextUtils.isEmpty(courseMessage.getContextUrl())) {
                ToastUtils.showToast(owner.context, "暂无播放地址");
                return;
            }
            PlayerLauncher.openSmallPlayer(owner.context, courseMessage.getContextUrl(),
                    courseMessage.getTitle(), 1);
        }
    }
}

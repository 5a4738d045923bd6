/*
 * Plays a tapped header banner message in the small player. Only messages whose class type id is
 * "2" react. For those, a missing URL shows a toast; otherwise the player opens with the message's
 * URL and title.
 */
package com.obdera.accmobile.coursefree.detail;

import android.text.TextUtils;

import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.util.ToastUtils;

class CourseMessageClickListener implements ValueCallback2<CourseMessage> {

    final HeaderItemHolder owner;

    CourseMessageClickListener(HeaderItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void accept(CourseMessage message) {
        if (!"2".equals(message.getClassTypeID())) {
            return;
        }
        // The URL counts as missing when it is null, empty, or the literal text "null".
        if ("null".equals(message.getContextUrl()) || TextUtils.isEmpty(message.getContextUrl())) {
            ToastUtils.showToast(owner.context, "暂无播放地址");
            return;
        }
        PlayerLauncher.openSmallPlayer(owner.context, message.getContextUrl(),
                                                message.getTitle(), 1);

    }


}

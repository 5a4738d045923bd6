/*
 * Receives a tapped course message through ValueCallback2. For class type "2" only, it opens the
 * small player at the message's context URL with its title, or shows a toast when there is no URL.
 * Messages of every other type are ignored.
 */
package com.obdera.accmobile.coursefree.detail;

import android.text.TextUtils;

import com.obdera.accmobile.callback2.ValueCallback2;
import com.obdera.accmobile.coursefree.entity.CourseMessage;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.framework.util.ToastUtils;

/**
 * 课程消息列表item被点击的监听器
 */
class CourseMessageClickListener2 implements ValueCallback2<CourseMessage> {

    final CourseItemHolder owner;

    CourseMessageClickListener2(CourseItemHolder courseItemHolder) {
        this.owner = courseItemHolder;
    }

    @Override
    public void accept(CourseMessage courseMessage) {
        // 类型为2时打开视频播放
        if ("2".equals(courseMessage.getClassTypeID())) {
            String videoPlayUrl = courseMessage.getContextUrl();
            // A URL equal to the literal text "null" is rejected the same way as a null or empty
            // one, so the toast is shown instead.
            if (!"null".equals(videoPlayUrl) && !TextUtils.isEmpty(videoPlayUrl)) {
                PlayerLauncher.openSmallPlayer(owner.context, courseMessage.getContextUrl(), courseMessage.getTitle(), 1);

            } else {
                ToastUtils.show(owner.context, "暂无播放地址");
            }
        }

    }
}

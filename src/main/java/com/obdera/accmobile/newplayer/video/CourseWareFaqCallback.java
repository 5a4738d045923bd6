/*
 * Handles the result of a free-question quota check for the player menu: a positive count builds
 * an ask form from the course player controller and opens the ask screen, and anything else shows
 * a toast in the owner's context.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.accmobile.player.CoursePlayerController;
import com.obdera.accmobile.faq.activities.FaqAskActivity;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 提问 回调函数
 */
class CourseWareFaqCallback implements UploadCallback<Integer> {

    final PlayerMenuPopup owner;

    CourseWareFaqCallback(PlayerMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        if (owner.context == null) return;
        ToastUtils.show(owner.context, "免费答疑次数已用完");
    }

    @Override
    public void onSuccess(Integer res) {
        if (owner.context == null) return;
        // A count of 1 or more opens the ask screen, while 0 or a negative count shows the same
        // toast as onError.
        if (res > 0) {
            FaqAskInfo askInfo = CoursePlayerController.getInstance().buildFaqAskInfo();
            FaqAskActivity.start(owner.context, askInfo);
        } else {
            ToastUtils.show(owner.context, "免费答疑次数已用完");
        }
    }
}

package com.obdera.accmobile.newexam.ui.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtil;

class DislikeClickListener implements View.OnClickListener {
    final RecommendPopup popup;
    final String pushId;
    final String questionId;

    DislikeClickListener(RecommendPopup popup, String pushId, String questionId) {
        this.popup = popup;
        this.pushId = pushId;
        this.questionId = questionId;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        ToastUtil.showToast(this.popup.context, "不感兴趣");
        RecommendPopup.updateStyle(this.popup.context, '\u0002', this.popup.likeLayout, this.popup.dislikeLayout, this.popup.likeText, this.popup.dislikeText, this.popup.likeIcon, this.popup.dislikeIcon);
        this.popup.submitFeedback(this.pushId, this.questionId, "2");
    }
}

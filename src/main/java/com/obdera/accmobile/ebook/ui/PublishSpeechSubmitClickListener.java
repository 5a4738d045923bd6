/*
 * Checks and sends a comment when submit is clicked. A signed-out user is sent to the login view,
 * an empty comment gets a toast, and otherwise the text and the rating go to
 * activity.publishSpeech.
 */
package com.obdera.accmobile.ebook.ui;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;

class PublishSpeechSubmitClickListener implements View.OnClickListener {
    final PublishSpeechActivity activity;

    PublishSpeechSubmitClickListener(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (!SessionFacade.isSignedIn()) {
            EbookUtils.openLoginView((Context) activity);
            return;
        }
        String content = activity.commentInput.getText().toString();
        // The float rating is truncated to an int, so 3.0 becomes 3 and 2.5 becomes 2.
        int rating = (int) activity.ratingBar.getRating();
        if (content != null && content.length() != 0) {
            activity.publishSpeech(content, rating);
            return;
        }
        EbookUtils.showCenterToast(activity, "请输入评价后再提交哦!");
    }
}

/*
 * Share button. For a logged-in user it builds share parameters, with content and subtitle from
 * string resources. The title field receives a share URL built with the question ID and user ID.
 * The parameters are posted on the start_share tag for a subscriber to perform the share.
 */
package com.telnofen.questionlibray.faqcontent.activity;

import android.view.View;

import com.obdera.framework.config.RequestType;
import com.telnofen.questionlibray.common.account.UserSession;

import lib.question.core.R;
import app.feedback.entity.ShareParams;
import question.action.QuestionAction;
import question.action.QuestionRequestBuilder;

import org.simple.eventbus.EventBus;

/**
 * 分享
 */
class FaqDetailShareListener implements View.OnClickListener {
    final FaqDetailActivity activity;

    FaqDetailShareListener(FaqDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Without a login the click does nothing.
        if (UserSession.checkLoggedIn()) {
            ShareParams params = new ShareParams();
            params.setActivity(activity);
            params.setContent(activity.getString(R.string.fax_ques));
            params.setSubtitle(activity.getString(R.string.fax_ques_content));
            RequestType request = QuestionAction.SHARE_URL;
            request.addParam("questionID", activity.questionId);
            request.addParam("userID", UserSession.uid);
            params.setTitle(new QuestionRequestBuilder().getRequestUrl(request));
            EventBus.getDefault().post(params, "start_share");
        }

    }
}

/*
 * Runs the view's onMoreClick hook, then opens the question main page, passing the session uid
 * when logged in and an empty user id otherwise.
 */
package com.telnofen.questionlibray.phone.view;

import android.view.View;

import com.telnofen.questionlibray.common.helper.NavigationHelper;
import com.telnofen.questionlibray.common.account.UserSession;

class MoreClickListener implements View.OnClickListener {
    final RecommendHomeItemView homeItemView;

    MoreClickListener(RecommendHomeItemView homeItemView) {
        this.homeItemView = homeItemView;
    }

    @Override
    public void onClick(View v) {
        homeItemView.onMoreClick();
        String userId = "";
        if (UserSession.isLoggedIn()) {
            userId = UserSession.uid;
        }
        NavigationHelper.openQuestionMain(homeItemView.getContext(), userId);

    }
}

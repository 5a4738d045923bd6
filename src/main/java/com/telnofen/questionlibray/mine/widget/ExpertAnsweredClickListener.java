/*
 * Click handler that starts AnsweredListActivity with ExpertInfoView's context, the value 2 and
 * the uid of whatever userInfo the view holds when the click happens.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AnsweredListActivity;

class ExpertAnsweredClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertAnsweredClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        AnsweredListActivity.start(expertView.getContext(), 2, expertView.userInfo.getUid());
    }
}

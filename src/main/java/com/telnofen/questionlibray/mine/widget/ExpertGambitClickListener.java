/*
 * Click handler for the expert view's gambit row that calls
 * AttentionTopicListActivity.startTopicList with the view's context, the value 2 and the uid read
 * at click time.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AttentionTopicListActivity;

class ExpertGambitClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertGambitClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        AttentionTopicListActivity.startTopicList(expertView.getContext(), 2, expertView.userInfo.getUid());
    }
}

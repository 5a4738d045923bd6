/*
 * Click handler for the expert view's attention-me row; it calls
 * AttentionPeopleListActivity.startFollowingList with the view's context, the value 2 and the
 * current userInfo uid.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AttentionPeopleListActivity;

class ExpertAttentionMeClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertAttentionMeClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        AttentionPeopleListActivity.startFollowingList(expertView.getContext(), 2, expertView.userInfo.getUid());
    }
}

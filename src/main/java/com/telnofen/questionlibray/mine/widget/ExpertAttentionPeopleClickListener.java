/*
 * Click handler for the expert view's attention-people row; it calls
 * AttentionPeopleListActivity.startFollowerList with the view's context, the value 2 and the
 * current userInfo uid.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AttentionPeopleListActivity;

class ExpertAttentionPeopleClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertAttentionPeopleClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        AttentionPeopleListActivity.startFollowerList(expertView.getContext(), 2, expertView.userInfo.getUid());
    }
}

/*
 * Click handler that starts OtherAskedListActivity with ExpertInfoView's context, the value 2 and
 * the uid of the view's current userInfo at click time.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.OtherAskedListActivity;

class ExpertAskedClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertAskedClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        OtherAskedListActivity.start(expertView.getContext(), 2, expertView.userInfo.getUid());
    }
}

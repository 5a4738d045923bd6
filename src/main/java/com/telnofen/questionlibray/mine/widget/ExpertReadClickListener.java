/*
 * Click handler that starts ReadListActivity with the expert view's context, the value 2 and the
 * uid of its current userInfo.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.ReadListActivity;

class ExpertReadClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertReadClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        ReadListActivity.start(expertView.getContext(), 2, expertView.userInfo.getUid());
    }
}

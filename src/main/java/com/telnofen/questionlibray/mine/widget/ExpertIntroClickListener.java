/*
 * Click handler on the intro text that first logs an analytics click through trackClick and then
 * opens InfoDetailActivity with the view's full introduce text.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.InfoDetailActivity;

class ExpertIntroClickListener implements View.OnClickListener {
    final ExpertInfoView expertView;

    ExpertIntroClickListener(ExpertInfoView expertInfoView) {
        this.expertView = expertInfoView;
    }

    @Override
    public void onClick(View v) {
        expertView.trackClick("简介");
        InfoDetailActivity.start(expertView.context, expertView.userInfo.getIntroduce());
    }
}

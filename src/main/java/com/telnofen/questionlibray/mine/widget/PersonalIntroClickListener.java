/*
 * Click handler on the intro text that logs an analytics click through trackClick before opening
 * InfoDetailActivity with the bean's full introduce text.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.InfoDetailActivity;

class PersonalIntroClickListener implements View.OnClickListener {
    final PersonalInfoView personalView;

    PersonalIntroClickListener(PersonalInfoView personalInfoView) {
        this.personalView = personalInfoView;
    }

    @Override
    public void onClick(View v) {
        personalView.trackClick("简介");
        InfoDetailActivity.start(personalView.context, personalView.userInfo.getIntroduce());
    }
}

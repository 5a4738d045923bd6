/*
 * Click handler that starts MyAskedListActivity with the personal view's context, the value 1 and
 * the uid of the userInfo it holds at click time.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.MyAskedListActivity;

class PersonalAskedClickListener implements View.OnClickListener {
    final PersonalInfoView personalView;

    PersonalAskedClickListener(PersonalInfoView personalInfoView) {
        this.personalView = personalInfoView;
    }

    @Override
    public void onClick(View v) {
        MyAskedListActivity.start(personalView.getContext(), 1, personalView.userInfo.getUid());
    }
}

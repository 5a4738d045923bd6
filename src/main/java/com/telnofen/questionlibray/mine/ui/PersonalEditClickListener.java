/*
 * On click, reports the button label 个人信息编辑 and then opens EditPersonalInfoActivity from
 * PersonalActivity.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class PersonalEditClickListener implements View.OnClickListener {

    final PersonalActivity activity;

    PersonalEditClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportButtonClick("个人信息编辑");
        EditPersonalInfoActivity.start(activity);
    }
}

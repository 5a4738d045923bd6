package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Records the tap through trackButtonClick with the label "简介按钮", then opens EditActivity with
 * code 4 and introView's trimmed text.
 */
class EditIntroListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditIntroListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackButtonClick("简介按钮");
        EditActivity.start(activity.context, 4, activity.introView.getText().toString().trim());
    }
}

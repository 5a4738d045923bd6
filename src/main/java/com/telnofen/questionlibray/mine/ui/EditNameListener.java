package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Opens EditActivity with code 1 and the trimmed text now shown in nickNameView, so editing starts
 * from the displayed value.
 */
class EditNameListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditNameListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        EditActivity.start(activity.context, 1, activity.nickNameView.getText().toString().trim());
    }
}

package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Opens EditActivity with code 2 and the trimmed text of shortIntroView, so the editor starts from
 * the value now displayed.
 */
class EditSignListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditSignListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        EditActivity.start(activity.context, 2, activity.shortIntroView.getText().toString().trim());
    }
}

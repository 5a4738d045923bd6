package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Opens EditActivity with code 5 and the trimmed text of moneyView, so the editor starts from the
 * value now displayed.
 */
class EditTagListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditTagListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        EditActivity.start(activity.context, 5, activity.moneyView.getText().toString().trim());
    }
}

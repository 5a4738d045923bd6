package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Click handler for the save control; each click calls EditPersonalInfoActivity.submitInfo and
 * does nothing else.
 */
class EditPersonalInfoSaveListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditPersonalInfoSaveListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitInfo();
    }
}

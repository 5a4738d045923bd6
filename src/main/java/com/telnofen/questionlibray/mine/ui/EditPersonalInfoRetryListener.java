package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Click handler for the retry control; each click calls EditPersonalInfoActivity.loadPersonalInfo
 * again, with no other state change.
 */
class EditPersonalInfoRetryListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditPersonalInfoRetryListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPersonalInfo();
    }
}

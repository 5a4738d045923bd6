package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Forwards a click to EditPersonalInfoActivity.onBackPressed, so the view acts like the back key
 * on that screen.
 */
class EditPersonalInfoBackListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    EditPersonalInfoBackListener(EditPersonalInfoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

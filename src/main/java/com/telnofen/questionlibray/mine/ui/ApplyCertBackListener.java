package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Forwards a click to ApplyCertificateActivity.onBackPressed, giving the bound view the same
 * handling as the back key.
 */
class ApplyCertBackListener implements View.OnClickListener {
   final  ApplyCertificateActivity activity;
    ApplyCertBackListener(ApplyCertificateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

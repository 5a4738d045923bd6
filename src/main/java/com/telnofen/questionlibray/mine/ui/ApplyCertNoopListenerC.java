package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Holds an ApplyCertificateActivity reference and implements onClick with an empty body, so a
 * click does nothing.
 */
class ApplyCertNoopListenerC implements View.OnClickListener {
   final  ApplyCertificateActivity activity;
    ApplyCertNoopListenerC(ApplyCertificateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }
}

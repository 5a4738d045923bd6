package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Click listener bound to an ApplyCertificateActivity whose onClick body is empty, so clicks run
 * no code.
 */
class ApplyCertNoopListenerB implements View.OnClickListener {
 final    ApplyCertificateActivity activity;
    ApplyCertNoopListenerB(ApplyCertificateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }
}

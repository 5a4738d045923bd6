package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Click listener holding an ApplyCertificateActivity reference; its onClick body is empty, so a
 * click triggers no action.
 */
class ApplyCertNoopListenerA implements View.OnClickListener {
    final ApplyCertificateActivity activity;

    ApplyCertNoopListenerA(ApplyCertificateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}

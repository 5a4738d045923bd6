package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Click listener for ApplyCertificateActivity whose onClick is empty; the stored activity is not
 * read on click.
 */
class ApplyCertNoopListenerD implements View.OnClickListener {
   final  ApplyCertificateActivity activity;
    ApplyCertNoopListenerD(ApplyCertificateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }
}

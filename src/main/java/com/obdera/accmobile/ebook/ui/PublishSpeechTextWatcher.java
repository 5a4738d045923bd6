package com.obdera.accmobile.ebook.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the review has as it is typed.
 */
class PublishSpeechTextWatcher implements TextWatcher {

    final PublishSpeechActivity activity;

    PublishSpeechTextWatcher(PublishSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.charCountText != null) {
            activity.charCountText.setText(String.valueOf(s == null ? 0 : s.length()));
        }
    }
}

/*
 * Shows a short toast after every edit that leaves the title longer than 60 characters. The text
 * is never trimmed, so each further edit past the limit shows the toast again.
 */
package com.obdera.accmobile.home.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

/**
 * 标题字数监听
 */
class TitleLengthWatcher implements TextWatcher {
    final ForumEditActivity activity;
    TitleLengthWatcher(ForumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 60) {
            ToastUtils.showToast(activity, "标题最多支持输入60个字!", Toast.LENGTH_SHORT);
        }
    }
}

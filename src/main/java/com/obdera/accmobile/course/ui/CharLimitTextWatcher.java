/*
 * Keeps the activity's character counter in step with the text as the user types. It colors the
 * counter by how close the length is to maxLength and shows a toast at the limit; only
 * onTextChanged does any work.
 */
package com.obdera.accmobile.course.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

/**
 * 输入框字数限制监听器。
 */
class CharLimitTextWatcher implements TextWatcher {
    final AddAppointmentActivity activity;

    CharLimitTextWatcher(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        // With maxLength 200, lengths 195 to 199 turn the counter highlightColor. A length of 200
        // or more shows the toast and leaves the color as it was, and anything shorter restores
        // normalColor.
        if (length >= activity.maxLength - 5 && length < activity.maxLength) {
            activity.counterText.setTextColor(activity.highlightColor);
        } else if (length >= activity.maxLength) {
            ToastUtils.show(activity.context, "输入字数已达上限", Toast.LENGTH_SHORT);
        } else {
            activity.counterText.setTextColor(activity.normalColor);
        }
        // The counter is rewritten on every change, for example 196/200.
        activity.counterText.setText(length + "/" + activity.maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }
}

package com.obdera.accmobile.message.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.obdera.accmobile.R;

/**
 * Watches the comment input: its send button can be used only while the input holds text.
 */
class CommentTextWatcher implements TextWatcher {
    final CommentComponent component;
    final View commentEditLayout;

    CommentTextWatcher(CommentComponent component, View commentEditLayout) {
        this.component = component;
        this.commentEditLayout = commentEditLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View sendView = commentEditLayout.findViewById(R.id.js_id_send_message);
        if (sendView != null) {
            sendView.setEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()));
        }
    }
}

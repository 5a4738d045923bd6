/*
 * Swallows long presses: returning true tells Android the long click was consumed, so no default
 * long-press handling follows.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

class ChatLongClickListener implements View.OnLongClickListener {
    final ChatWebActivity activity;

    ChatLongClickListener(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

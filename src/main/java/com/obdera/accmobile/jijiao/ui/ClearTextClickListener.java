/*
 * Records the click with the event tracker, then empties the bound text field; the stored activity
 * reference is never read by the handler.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;
import android.widget.EditText;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ClearTextClickListener implements View.OnClickListener {

    final LoginActivity activity;
    final EditText editText;

    ClearTextClickListener(LoginActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        editText.setText("");
    }
}

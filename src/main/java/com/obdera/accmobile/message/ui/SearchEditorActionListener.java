/*
 * Starts a search when the keyboard's search action fires. It reads the text from
 * activity.searchInput, not from the view passed in, and hands it to activity.search.
 */
package com.obdera.accmobile.message.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchContactsActivity activity;

    SearchEditorActionListener(final SearchContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for the search action, which consumes it; any other action returns
        // false so default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.search(activity.searchInput.getText().toString());
            return true;
        }

        return false;
    }
}

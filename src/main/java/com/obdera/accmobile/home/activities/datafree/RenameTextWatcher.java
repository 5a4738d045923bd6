package com.obdera.accmobile.home.activities.datafree;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the rename screen's name in step with what the user types, so saving returns the edited
 * name.
 */
class RenameTextWatcher implements TextWatcher {
    final FileRenameActivity activity;

    RenameTextWatcher(FileRenameActivity activity) {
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
        activity.oldName = s.toString();
    }
}

package com.obdera.accmobile.taxrule.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Follows the keyword box of the class list: with text the search button is enabled and shown
 * and the clear icon appears; an empty box disables the button and hides the icon.
 */
class ClassesListTextWatcher implements TextWatcher {
    final ClassesListActivity activity;

    ClassesListTextWatcher(ClassesListActivity activity) {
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
        boolean hasText = s != null && s.length() > 0;
        this.activity.searchButton.setEnabled(hasText);
        if (hasText) {
            this.activity.searchButton.setVisibility(View.VISIBLE);
            this.activity.searchIcon.setVisibility(View.VISIBLE);
        } else {
            this.activity.searchIcon.setVisibility(View.GONE);
        }
    }
}

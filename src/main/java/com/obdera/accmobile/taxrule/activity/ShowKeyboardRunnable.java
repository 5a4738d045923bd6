package com.obdera.accmobile.taxrule.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final InputKeywordActivity activity;

    ShowKeyboardRunnable(InputKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The screen may be gone before the delay ends; onDestroy then cleared the field.
        if (InputKeywordActivity.keywordInput == null) {
            return;
        }
        // The keyboard is asked for through the edit's own context, which is why this runs after
        // the view exists.
        InputMethodManager imm = (InputMethodManager)InputKeywordActivity.keywordInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(InputKeywordActivity.keywordInput, 0);
    }
}

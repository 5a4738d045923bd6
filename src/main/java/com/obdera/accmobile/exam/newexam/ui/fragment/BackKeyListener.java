/*
 * Lets the back key close the tip page: only the release of KEYCODE_BACK is consumed and dismisses
 * it; every other event, including the back key press, is left to other handlers.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final QuestionTipFragment fragment;

    BackKeyListener(QuestionTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismiss();
            return true;

        }
        return false;
    }
}

/*
 * Key listener set on a ParentQuestionFragment's root view that closes the fragment when the back
 * key is released.
 */
package com.obdera.accmobile.exam.center;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final ParentQuestionFragment fragment;

    BackKeyListener(ParentQuestionFragment parentQuestionFragment) {
        this.fragment = parentQuestionFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        // Only the release of the back key is handled, and it is consumed even when dismiss is
        // skipped or throws; other keys and the key-down event pass through.
        if (keyevent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.getActivity() != null) {
                try {
                    fragment.dismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return true;
        } else {
            return false;
        }
    }
}

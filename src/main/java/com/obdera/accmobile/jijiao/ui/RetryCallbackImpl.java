/*
 * Contract callback for a PhoneBindFragment: onStart does nothing, and onStop calls the fragment's
 * openFace().
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;

class RetryCallbackImpl implements ContinueEduHomeContract {
    final PhoneBindFragment view;

    RetryCallbackImpl(PhoneBindFragment fragment) {
        this.view = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        PhoneBindFragment phoneBindFragment = this.view;
        phoneBindFragment.openFace();
    }
}

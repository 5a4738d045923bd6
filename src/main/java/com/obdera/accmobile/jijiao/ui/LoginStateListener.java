/*
 * Enables the fragment's login button when the watched inputs report they are complete.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.util.ButtonEnableWatcher;
import com.obdera.webcast.R;

 class LoginStateListener implements ButtonEnableWatcher.StateListener {
     final PhoneBindFragment owner;

     LoginStateListener(PhoneBindFragment loginActivity) {
        this.owner = loginActivity;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Only ever enables the button; a false state leaves it as it was.
        if (enabled) {
            owner.findView(R.id.btn_login).setEnabled(true);
        }
    }
}

/*
 * Share-result listener for DataFreeActivity. Only a completed share changes state: shareSuccess
 * becomes true and the buttons are refreshed with the current login state. Errors and cancels are
 * only logged under the activity's tag.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class DataFreeShareListener implements IUiListener {
    final DataFreeActivity activity;

    DataFreeShareListener(DataFreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        Log.d(activity.logTag, "onComplete: ");
        activity.shareSuccess = true;
        activity.updateButtons(activity.loggedIn, activity.shareSuccess);
    }

    @Override
    public void onError(UiError uiError) {
        Log.d(activity.logTag, "onError: ");
    }

    @Override
    public void onCancel() {
        Log.d(activity.logTag, "onCancel: ");
    }
}

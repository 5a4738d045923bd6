/*
 * Starts the call-support flow from the chat screen by asking for CALL_PHONE; the call itself only
 * follows through CallPermissionCallback.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.dlpermison.permison.request.PermissionRequester;

class CallPhoneClickListener implements View.OnClickListener {
    final ChatWebActivity activity;

    CallPhoneClickListener(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // permission_title is the title of the request, and both outcomes are left to the
        // callback.
        PermissionRequester.request(activity, new CallPermissionCallback(this), activity.getString(R.string.permission_title), "android.permission.CALL_PHONE");
    }
}

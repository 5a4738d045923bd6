/*
 * Reacts to the outcome of a permission request. On denial it shows a toast and closes the
 * activity. On grant it reads the device ID and stores it in AppPreferences, and only then calls
 * startChat, so the stored ID is in place before startChat runs.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.dlpermison.permison.callback.PermissionCallback;
import com.obdera.framework.util.ToastUtils;
import com.obdera.framework.util.AppInfoUtils;

class ChatPermissionCallback implements PermissionCallback {
    final ChatWebActivity activity;

    ChatPermissionCallback(ChatWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied() {
        ToastUtils.show(activity.context, activity.getString(R.string.chat_permission_denied));
        activity.finish();
    }

    @Override
    public void onGranted() {
        String deviceid = AppInfoUtils.getDeviceId(activity.context);
        AppPreferences.getInstance().setDeviceIdImei(deviceid);
        activity.startChat();
    }
}

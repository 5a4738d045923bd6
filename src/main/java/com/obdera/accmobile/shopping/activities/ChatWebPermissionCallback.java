/*
 * Permission callback for ChatWebActivity's JS bridge. When permission is granted, it uploads the
 * activity's recordedPath, passing the string it was given; a denial does nothing.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.dlpermison.permison.callback.PermissionCallback;

class ChatWebPermissionCallback implements PermissionCallback {
    final ChatWebActivity.ChatJsBridge owner;
    final String value;

    ChatWebPermissionCallback(ChatWebActivity.ChatJsBridge owner, String value) {
        this.owner = owner;
        this.value = value;

    }

    @Override
    public void onDenied() {
    }

    @Override
    public void onGranted() {
        owner.activity.uploadAudio(value, owner.activity.recordedPath);

    }
}

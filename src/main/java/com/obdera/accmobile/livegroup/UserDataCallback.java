/*
 * Hands a successful user-data result to the fragment's bindUserData; failures do nothing.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.personal.bean.UserData;

import com.obdera.accmobile.personal.util.ResultCallback2;

class UserDataCallback implements ResultCallback2<UserData> {
    final UserInfoFragment fragment;

    UserDataCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onSuccess(UserData data) {
        // A null result is dropped without touching the fragment.
        if (data != null) {
            fragment.bindUserData(data);
        }
    }
}

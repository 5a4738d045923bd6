/*
 * Handles a request result: a failure shows the message as a toast, and a success reloads the
 * fragment by calling importMembers and then updateField.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.framework.util.ToastUtils;

import com.obdera.accmobile.personal.util.ResultCallback2;

class ReloadCallback implements ResultCallback2 {
    final UserInfoFragment fragment;

    ReloadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showMessage(fragment.getContext(), message);
    }

    @Override
    public void onSuccess(Object o) {
        // The success value is cast to String before use, though reload ignores it.
        reload((String) o);
    }

    public void reload(String msg) {
        fragment.importMembers();
        fragment.updateField();
    }
}

/*
 * Receives the outcome of the session refresh that MySubjectListParser starts on code "-8". Both
 * result methods have empty bodies, so neither outcome leads to further action.
 */
package com.obdera.accmobile.course.request.subject;

import com.obdera.accmobile.login.LoginUtils;

/**
 * sid失效回调
 */

class SessionExpiredCallback implements LoginUtils.RefreshCallback {
    final MySubjectListParser owner;

    SessionExpiredCallback(MySubjectListParser owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String error) {

    }
}

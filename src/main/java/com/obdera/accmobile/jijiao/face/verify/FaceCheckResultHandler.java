/*
 * Decides the next step after the face-upload check for one location. Messages become toasts.
 * Results either finish verification directly or go through the requester's choice dialog, whose
 * answer ChoiceResultHandler handles using this handler's fields.
 */
package com.obdera.accmobile.jijiao.face.verify;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.face.ContinueEduHomeContract;
import com.obdera.framework.util.ToastUtils;

import app.core.AppGlobals;

class FaceCheckResultHandler implements FaceCheckCallback {
    final FaceVerifyPresenter presenter;
    final String location;
    final ContinueEduHomeContract callback;

    FaceCheckResultHandler(FaceVerifyPresenter presenter, String location, ContinueEduHomeContract callback) {

        this.presenter = presenter;
        this.location = location;
        this.callback = callback;
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.showToast(AppGlobals.getApplicationContext(), msg);
    }

    @Override
    public void onResult(String status, String examId) {
        // Only status "2" with the location's record-pass flag unset skips the dialog. Everything
        // else goes to showChoiceDialog, which forwards "0" without showing anything.
        if ("2".equals(status) && !PageExtra.getRecordPassDialogShow(location)) {
            presenter.finishVerify(location, examId, callback, true);
        } else {
            presenter.requester.showChoiceDialog(presenter.activity, status, examId, new ChoiceResultHandler(this));
        }
    }
}

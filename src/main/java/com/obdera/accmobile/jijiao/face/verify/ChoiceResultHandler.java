/*
 * Acts on the user's choice using the owning FaceCheckResultHandler's presenter, location and
 * callback.
 */
package com.obdera.accmobile.jijiao.face.verify;

import com.obdera.accmobile.jijiao.entity.PageExtra;

class ChoiceResultHandler implements FaceOptionCallback {
    final FaceCheckResultHandler owner;

    ChoiceResultHandler(FaceCheckResultHandler owner) {

        this.owner = owner;
    }

    @Override
    public void onOptionChosen(String status, String examId) {
        switch (status) {
            // "2" uploads and finishes, then clears the location's record-pass flag so the next
            // "2" skips the dialog. "0" and "3" open the proxy page. "1" and other statuses do
            // nothing.
            case "2":
                owner.presenter.finishVerify(owner.location, examId, owner.callback, true);
                PageExtra.setRecordPassDialogShow(owner.location, false);
                break;
            case "0":
            case "3":
                owner.presenter.openProxyPage(owner.location);
                break;
            case "1":
                break;
        }
    }
}

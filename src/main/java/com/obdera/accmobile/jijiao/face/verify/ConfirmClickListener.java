/*
 * Confirm-button handler for the choice dialog. It tracks the click, passes the status and exam id
 * captured when the dialog was built to the requester's option callback, and then dismisses the
 * dialog.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ConfirmClickListener implements View.OnClickListener {
    final FaceVerifyRequester requester;
    final String choiceType;
    final String choiceId;

    ConfirmClickListener(FaceVerifyRequester requester, String status, String examId) {

        this.requester = requester;
        this.choiceType = status;
        this.choiceId = examId;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        requester.choiceCallback.onOptionChosen(choiceType, choiceId);
        requester.dialog.dismiss();
    }
}

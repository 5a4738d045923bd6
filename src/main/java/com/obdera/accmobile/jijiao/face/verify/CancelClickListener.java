/*
 * Cancel-button handler for the choice dialog built by FaceVerifyRequester. It tracks the click
 * and dismisses the requester's current dialog without calling the option callback.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CancelClickListener implements View.OnClickListener {
    final FaceVerifyRequester requester;

    CancelClickListener(FaceVerifyRequester requester) {

        this.requester = requester;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        requester.dialog.dismiss();
    }
}

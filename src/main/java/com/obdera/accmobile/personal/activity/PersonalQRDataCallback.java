/*
 * Handles the reply to the QR data request. It always hides the loading view first, then shows the
 * QR code when the first returned item's code is "1", and shows the empty state in every other
 * case.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.school.entity.gson.QRData;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class PersonalQRDataCallback implements DataCallback {
    final PersonalQRActivity activity;

    PersonalQRDataCallback(PersonalQRActivity personalQRActivity) {
        this.activity = personalQRActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse message) {
        activity.hideLoadingView();
        // getSuccess returns a Boolean, so the null check avoids an unboxing NullPointerException.
        if (message.getSuccess() != null && message.getSuccess()) {
            // The first data item is stored on the activity before refreshQrCode runs, because
            // that method works from activity.qrData.
            activity.qrData = (QRData) message.getData().get(0);
            // getCode must be non-null here, because equals is called on it.
            if (activity.qrData.getCode().equals("1")) {
                activity.refreshQrCode();
            } else {
                activity.showEmptyState();
            }
        } else {
            activity.showEmptyState();
        }
    }
}

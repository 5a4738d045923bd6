/*
 * Turns the material list response into a message for OnlinePreviewMessageHandler. A usable list
 * is stored on the activity and sent as what = 2. A failed or empty result is sent as what = 3. A
 * response with no data shows the error view directly. Nothing is sent once the activity is
 * finishing or destroyed.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.DatumOnlineListResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class OnlinePreviewDataCallback implements DataCallback {

    final OnlinePreviewActivity activity;

    OnlinePreviewDataCallback(OnlinePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        Message message;
        // Defaults to 3, the "no materials" message, and is only changed to 2 when a usable list
        // is stored.
        int n = 3;
        if (buildResponse.getData() != null && buildResponse.getData().size() > 0) {
            DatumOnlineListResponse datumOnlineListResponse = (DatumOnlineListResponse) buildResponse.getData().get(0);
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (this.activity.isFinishing() || this.activity.isDestroyed()) {
                    return;
                }
            } else if (this.activity.isFinishing()) {
                return;
            }

            // The response counts as usable only with code 1 and at least one group.
            if (datumOnlineListResponse == null || datumOnlineListResponse.getCode() != 1 || datumOnlineListResponse.getDatumOnlineList().size() <= 0) {
                message = this.activity.messageHandler.obtainMessage();
                n = 3;
            } else {
                this.activity.datumList = datumOnlineListResponse.getDatumOnlineList();
                message = this.activity.messageHandler.obtainMessage();
                n = 2;

            }
            message.what = n;
            this.activity.messageHandler.sendMessage(message);
        } else {
            // This branch updates the view itself instead of posting to messageHandler, and shows
            // the same "no materials" text as message 3.
            this.activity.showErrorView();
            this.activity.errorView.setErrorText("暂无下载资料");
            this.activity.errorView.showRetryButton(false);
        }
    }
}

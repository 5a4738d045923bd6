/*
 * Handles the follow or unfollow response for a webcast. On success it flips isFollow between "1"
 * and "2" and redraws the buttons. On failure it shows the activity's follow toast and leaves
 * isFollow unchanged.
 */
package com.obdera.accmobile.home.activities;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.analytics.ResponseParser;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ToastUtils;

class WebcastFollowResponseListener implements Response.Listener<String> {
    final WebcastDetailActivity activity;
    /**
     * When true, a successful toggle chains a further request instead of showing a toast.
     */
    final boolean sendRequest;

    WebcastFollowResponseListener(WebcastDetailActivity activity, boolean sendRequest) {
        this.activity = activity;
        this.sendRequest = sendRequest;
    }

    @Override
    public void onResponse(String response) {
        Log.v(activity.tag, response);
        if (ResponseParser.isSuccessResponse(response)) {
            Context context;
            int messageId;

            // "1" becomes "2" and chains requestPurchaseOrder. Any other value, including null,
            // becomes "1" and chains requestPayedPlay.
            if ("1".equals(activity.webCast.getIsFollow())) {
                activity.webCast.setIsFollow("2");
                if (sendRequest) {
                    activity.requestPurchaseOrder(SessionFacade.getOrgName(), activity.webCast.getId());
                } else {
                    context = ModelApplication.getAppContext();
                    messageId = R.string.cancel_attention_success;

                    ToastUtils.show(context, messageId);
                }
            } else {
                activity.webCast.setIsFollow("1");
                if (sendRequest) {
                    activity.requestPayedPlay(SessionFacade.getOrgName(), activity.webCast.getId());
                } else {
                    context = ModelApplication.getAppContext();
                    messageId = R.string.attention_success;

                    ToastUtils.show(context, messageId);
                }
            }
            // Runs after isFollow changes, so the buttons reflect the new state whether a toast
            // was shown or a request was chained.
            activity.updateActionButtons();
        } else {
            activity.showFollowToast();
        }
    }
}

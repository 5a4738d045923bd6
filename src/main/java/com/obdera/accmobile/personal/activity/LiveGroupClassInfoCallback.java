/*
 * Processes the reply that lists the user's live classes. It hides the loading view and checks
 * that the activity is still alive. On code 1 it stores the list and feeds it to the adapter, or
 * shows the empty view when the list is null or empty, then sends message 1. Any other code shows
 * the empty view and sends message 2.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LiveGroupClassInfoCallback implements DataCallback {
    final MyLiveClassGroupActivity activity;

    LiveGroupClassInfoCallback(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        activity.hideLoadingView();
        if (result.getData() == null || result.getData().size() <= 0) return;
        @SuppressWarnings("unchecked")
        LiveGroupGetClassInfoResponse info =
                ((BuildResponse<LiveGroupGetClassInfoResponse>) result).getData().get(0);
        // isDestroyed needs API 17, so below that level only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) return;
        } else {
            if (activity.isFinishing()) return;
        }

        if (info != null) {
            Message msg;
            if (info.getCode() == 1) {
                activity.classList = info.getZbClassList();
                if (activity.classList != null && activity.classList.size() > 0) {
                    // Message 1 is sent for an empty list too, so the message alone does not tell
                    // an empty success from a filled one.
                    activity.adapter.setData(activity.classList);
                } else {
                    activity.showEmptyView();
                }
                msg = activity.handler.obtainMessage();
                msg.what = 1;
            } else {
                activity.showEmptyView();
                msg = activity.handler.obtainMessage();
                msg.what = 2;
            }
            activity.handler.sendMessage(msg);
        }
    }
}

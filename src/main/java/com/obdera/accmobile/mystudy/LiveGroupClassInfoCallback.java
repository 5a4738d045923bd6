/*
 * Handles the live-group class list reply. On code 1 it stores the list in the holder and sends
 * message 1, so the handler calls showMarquee. Any other code sends message 2.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;
import android.os.Message;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.LiveGroupGetClassInfoResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class LiveGroupClassInfoCallback implements DataCallback {
    final CourseHeaderHolder holder;

    LiveGroupClassInfoCallback(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // A null or empty data list ends here without any message.
        if (response.getData() == null || response.getData().size() <= 0) {
            return;
        }
        LiveGroupGetClassInfoResponse result = (LiveGroupGetClassInfoResponse) response.getData().get(0);
        // Casts the holder's context to Activity, so the holder must be built with an Activity
        // context; a dead activity stops handling before any state changes.
        Activity activity = (Activity) holder.context;
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        Message msg;
        // A null first item sends no message.
        if (result != null) {
            if (result.getCode() == 1) {
                holder.classList = result.getZbClassList();
                msg = holder.handler.obtainMessage();
                msg.what = 1;
                holder.handler.sendMessage(msg);
            } else {
                msg = holder.handler.obtainMessage();
                msg.what = 2;
                holder.handler.sendMessage(msg);
            }
        }
    }
}

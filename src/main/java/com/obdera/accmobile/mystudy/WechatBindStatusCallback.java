/*
 * Handles the bind-status reply started by isWechatBound. On code 1 it records the nickname and
 * whether flag equals 1 in the holder, then sends message 3 so the handler picks the QR code
 * request or the authorize dialog. Any other code sends message 4.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;
import android.os.Message;

import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.LiveGroupIsBindWechatResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class WechatBindStatusCallback implements DataCallback {
    final CourseHeaderHolder holder;

    WechatBindStatusCallback(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Empty data, a dead activity or a null result leave the holder unchanged and send
        // nothing.
        if (response.getData() == null || response.getData().size() <= 0) {
            return;
        }
        List data = response.getData();
        LiveGroupIsBindWechatResponse result = (LiveGroupIsBindWechatResponse) data.get(0);
        Activity activity = (Activity) holder.context;
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        if (result != null) {
            Message msg;
            if (result.getCode() == 1) {
                int flag = result.getFlag();
                // Both fields are written before message 3 is sent, because the handler reads
                // them.
                holder.wechatNickname = result.getNickname();
                // Example: flag 1 sets wechatBound to true; 0 or any other value sets it to false.
                holder.wechatBound = flag == 1;
                msg = holder.handler.obtainMessage();
                msg.what = 3;
                holder.handler.sendMessage(msg);
            } else {
                msg = holder.handler.obtainMessage();
                msg.what = 4;
                holder.handler.sendMessage(msg);
            }
        }
    }
}

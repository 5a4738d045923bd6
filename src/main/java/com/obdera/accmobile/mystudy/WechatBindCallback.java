/*
 * Handles the reply to bindWechat. On code 1 it saves the returned nickname and sends message 5,
 * which makes the handler request the group QR code. Otherwise it shows the server message as a
 * toast and sends message 6.
 */
package com.obdera.accmobile.mystudy;

import android.app.Activity;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.faq.reponse.LiveGroupBindWechatResponse;
import com.obdera.accmobile.ebook.util.ToastHelper;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class WechatBindCallback implements DataCallback {
    final CourseHeaderHolder holder;

    WechatBindCallback(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // Empty data, a dead activity or a null result each end handling with no message.
        if (response.getData() == null || response.getData().size() <= 0) {
            return;
        }
        AppLogger.debug(">>>>>>>授权成功开始绑定微信");
        LiveGroupBindWechatResponse result = (LiveGroupBindWechatResponse) response.getData().get(0);
        Activity activity = (Activity) holder.context;
        if (EbookUtils.isActivityDead(activity)) {
            return;
        }
        if (result != null) {
            Message msg;
            if (result.getCode() == 1) {
                AppLogger.debug(">>>>>绑定成功");
                // Stored before the message is sent, because loadBindQrCode reads this nickname.
                holder.wechatNickname = result.getNickname();
                msg = holder.handler.obtainMessage();
                msg.what = 5;
                holder.handler.sendMessage(msg);
            } else {
                AppLogger.debug(">>>>>绑定失败");
                ToastHelper.show(result.getMsg());
                msg = holder.handler.obtainMessage();
                msg.what = 6;
                holder.handler.sendMessage(msg);
            }
        }
    }
}

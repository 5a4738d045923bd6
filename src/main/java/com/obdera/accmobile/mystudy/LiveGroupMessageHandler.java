/*
 * Turns message codes from the live-group callbacks into holder actions. Code 1 shows the marquee,
 * code 3 uses wechatBound to choose between the QR code request and the authorize dialog, and code
 * 5 requests the QR code after a new binding.
 */
package com.obdera.accmobile.mystudy;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger;

class LiveGroupMessageHandler implements Handler.Callback {
    final CourseHeaderHolder holder;

    LiveGroupMessageHandler(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                holder.showMarquee();
                break;
            case 3:
                if (holder.wechatBound) {
                    AppLogger.debug(">>>>已经绑定微信 ");
                    holder.loadBindQrCode(holder.wechatNickname);
                } else {
                    AppLogger.debug(">>>>未绑定微信 开始授权微信");
                    holder.showAuthorizeDialog();
                }
                break;
            case 5:
                holder.loadBindQrCode(holder.wechatNickname);
                break;
        }
        // Every code is reported as handled, including codes without a case such as 2, 4 and 6.
        return true;
    }


}

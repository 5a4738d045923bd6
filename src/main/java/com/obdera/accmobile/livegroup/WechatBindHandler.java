/*
 * Runs on the Looper of the thread that creates it and dispatches the what codes sent by the
 * WeChat callbacks. Only code 5 acts, joining the live class with pendingWeixinCode.
 */
package com.obdera.accmobile.livegroup;

import android.os.Handler;
import android.os.Message;

class WechatBindHandler extends Handler {
    final MineFragment fragment;

    WechatBindHandler(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Codes 1 to 4, including 3 and 4 from WechatBindStateCallback, are received and
            // ignored.
            case 1: {
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                break;
            }
            case 5: {
                // Binding succeeded.
                this.fragment.joinLiveClass(this.fragment.pendingWeixinCode);
                break;
            }
        }
    }
}

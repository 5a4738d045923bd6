/*
 * Records whether the user's WeChat account is already bound. On code 1 it saves the nickname into
 * pendingWeixinCode, sets isWeixinBound and sends message 3 to the fragment's handler, or it sends
 * message 4 on any other code. Unlike WechatBindCallback, it does not hide a loading indicator.
 */
package com.obdera.accmobile.livegroup;

import android.app.Activity;
import android.os.Message;

import com.obdera.accmobile.faq.reponse.LiveGroupIsBindWechatResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ActivityUtil;

import java.util.List;

class WechatBindStateCallback implements DataCallback {
    final MineFragment fragment;

    WechatBindStateCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if ((buildResponse.getData() == null) || (buildResponse.getData().size() <= 0)) {
            return;
        }

        List list = buildResponse.getData();
        LiveGroupIsBindWechatResponse stateResponse = (LiveGroupIsBindWechatResponse) list.get(0);
        Activity activity = this.fragment.getActivity();
        // Skip when the host activity is already going away.
        if (activity != null && ActivityUtil.isFinished(activity)) {
            return;
        }

        if (stateResponse != null) {
            Message message;
            if (stateResponse.getCode() == 1) {
                int flag = stateResponse.getFlag();
                this.fragment.pendingWeixinCode = stateResponse.getNickname();
                // Only a flag of exactly 1 counts as bound; 0, 2 or any other value sets false.
                this.fragment.isWeixinBound = flag == 1;
                message = this.fragment.handler.obtainMessage();
                message.what = 3;
            } else {
                message = this.fragment.handler.obtainMessage();
                message.what = 4;
            }

            this.fragment.handler.sendMessage(message);
        }
    }
}

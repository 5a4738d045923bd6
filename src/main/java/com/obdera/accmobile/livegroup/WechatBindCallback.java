/*
 * Handles the WeChat binding response after hiding the loading indicator. On code 1 it stores the
 * returned nickname and sends message 5 to the fragment's handler, which WechatBindHandler answers
 * with joinLiveClass. On any other code it toasts the server message and sends 6.
 */
package com.obdera.accmobile.livegroup;

import android.app.Activity;
import android.os.Message;

import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.reponse.LiveGroupBindWechatResponse;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ActivityUtil;

class WechatBindCallback implements DataCallback {
    final MineFragment fragment;

    WechatBindCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        // The loading indicator is hidden first, so a null or empty result that returns here
        // hides it too.
        this.fragment.hideLoading();
        if ((buildResponse.getData() == null) || (buildResponse.getData().size() <= 0)) {
            return;
        }

        AppLogger2.debug(">>>>>>>授权成功开始绑定微信");
        LiveGroupBindWechatResponse bindResponse = (LiveGroupBindWechatResponse) buildResponse.getData().get(0);
        Activity activity = this.fragment.getActivity();
        // Skip when the host activity is already going away.
        if (activity != null && ActivityUtil.isFinished(activity)) {
            return;
        }

        if (bindResponse != null) {
            Message message;
            if (bindResponse.getCode() == 1) {
                AppLogger2.debug(">>>>>绑定成功");
                // Set before the message is sent, because the handler reads this field when
                // message 5 arrives.
                this.fragment.pendingWeixinCode = bindResponse.getNickname();
                message = this.fragment.handler.obtainMessage();
                message.what = 5;
            } else {
                AppLogger2.debug(">>>>>绑定失败");
                ToastUtil.show(bindResponse.getMsg());
                message = this.fragment.handler.obtainMessage();
                // WechatBindHandler has no case for 6, so failure ends at the toast.
                message.what = 6;
            }

            this.fragment.handler.sendMessage(message);
        }
    }
}

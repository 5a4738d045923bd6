/*
 * Receives the WeChat authorization result for MineFragment. A returned code is logged and passed
 * to loadWeixinBind, and a message from onCode is shown as a toast.
 */
package com.obdera.accmobile.livegroup;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.coursenew.entity.WechatUserBean;
import com.obdera.accmobile.course.studyview.WechatAuthListener;
import com.obdera.framework.util.ToastUtil;

class WechatAuthCallback implements WechatAuthListener {
    final MineFragment fragment;

    WechatAuthCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 回调成功
     */
    @Override
    public void onUserInfo(WechatUserBean bean) {
        String code = bean.getRetCode();
        AppLogger2.debug(">>>>>>微信授权返回 Code = " + code);
        // A null code is still logged but starts no bind.
        if (null != code) {
            fragment.loadWeixinBind(code);
        }
    }

    /**
     * 回调失败
     */
    @Override
    public void onCode(String msg) {
        if (msg != null) {
            ToastUtil.show(msg);
        }
    }

}

/*
 * Receives the WeChat authorization result for the live class group. A non-null return code is
 * passed to loadClassInfo, and a non-null message from onCode is shown as a toast.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.coursenew.entity.WechatUserBean;
import com.obdera.accmobile.course.studyview.WechatAuthListener;

/**
 * 微信授权回调
 */
class WechatAuthCallback implements WechatAuthListener {
    final MyLiveClassGroupActivity activity;

    WechatAuthCallback(MyLiveClassGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserInfo(WechatUserBean userBean) {
        // The code is logged even when it is null, but only a non-null code starts the class info
        // request.
        String code = userBean.getRetCode();
        AppLogger2.error(">>>>>>微信授权返回 Code = " + code);
        if (code != null) activity.loadClassInfo(code);
    }

    @Override
    public void onCode(String message) {
        if (message != null) ToastUtil.show(message);
    }
}

/*
 * Receives WeChat authorization results for CourseHeaderHolder. The return code from the user info
 * goes to bindWechat, and a code passed to onCode is only shown as a toast.
 */
package com.obdera.accmobile.mystudy;

import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.coursenew.entity.WechatUserBean;
import com.obdera.accmobile.ebook.util.ToastHelper;
import com.obdera.accmobile.course.studyview.WechatAuthListener;

class WechatAuthCallback implements WechatAuthListener {
    final CourseHeaderHolder holder;

    WechatAuthCallback(CourseHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onUserInfo(WechatUserBean userBean) {
        String code = userBean.getRetCode();
        AppLogger.debug(">>>>>>微信授权返回 Code = " + code);
        // A null code stops the flow here, so no binding or QR code request follows.
        if (code != null) {
            holder.bindWechat(code);
        }
    }

    @Override
    public void onCode(String code) {
        if (code != null) {
            ToastHelper.show(code);
        }
    }
}

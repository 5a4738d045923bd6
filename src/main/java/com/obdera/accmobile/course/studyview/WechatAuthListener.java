/*
 * Receives WeChatAuthorizer results: onUserInfo gets the returned code, and onCode gets a failure
 * message.
 */
package com.obdera.accmobile.course.studyview;

import com.obdera.accmobile.coursenew.entity.WechatUserBean;

public interface WechatAuthListener {
    void onCode(String code);

    /**
     * 微信授权返回的用户信息
     */
    void onUserInfo(WechatUserBean result);
}

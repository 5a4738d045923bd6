package com.obdera.accmobile.jpush;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.im.ImLoginHelper;
import com.obdera.accmobile.im.ImUtils;
import com.obdera.accmobile.account.model.LoginSuccessEvent;
import com.obdera.basemodule.login.LoginUser;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.log.Logger;
import com.tencent.TIMFriendshipManager;

import org.simple.eventbus.EventBus;

class ImLoginListener implements ImLoginHelper.LoginCallback {

    final ConversationManager manager;

    ImLoginListener(ConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginFailed() {
        Logger.debug("AAA", "loginFail: IM登录失败...");
    }

    @Override
    public void onLoginSuccess() {
        boolean isStartLogin = AppPreferences.getInstance().isStartLogin();
        Logger.error("ImLoginHelper", "==loginSucess=>" + isStartLogin);
        if (!isStartLogin) {
            String userName = SessionFacade.getOrgName();
            LoginUser loginUser = LoginStatistics.loadUserById(userName);
            if (loginUser != null) {
                LoginSuccessEvent event = new LoginSuccessEvent();
                event.setLoginUser(loginUser);
                EventBus.getDefault().post(event, "login_success");
                ImUtils.postUnreadMainTabEvent();
            }

            AppPreferences.getInstance().setStartLogin(true);
        }
        // 设置头像
        String iconUrl = AppPreferences.getInstance().getImageUrl(SessionFacade.getOrgName());
        TIMFriendshipManager.getInstance().setFaceUrl(iconUrl, new FaceUrlCallback(this));
    }
}

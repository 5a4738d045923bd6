/*
 * Receives the IM login outcome for ConversationFragment. Failure is only logged. Success also
 * reloads conversations through the fragment's conversation manager, if one exists.
 */
package com.obdera.accmobile.timchat.ui.fragment;

import com.obdera.accmobile.im.ImLoginHelper;
import com.obdera.framework.log.Logger;

/**
 * IM登录回调
 */
class ConversationLoginListener implements ImLoginHelper.LoginCallback {

    final ConversationFragment fragment;

    ConversationLoginListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public void onLoginFailed() {
        Logger.debug("ConversationFragment", "loginFail: IM登录失败...");
    }

    @Override
    public void onLoginSuccess() {
        Logger.debug("ConversationFragment", "loginOK: IM登录成功...");
        // If the manager is not yet created when login completes, nothing is loaded here.
        if (fragment.conversationManager != null) {
            fragment.conversationManager.load();
        }
    }
}

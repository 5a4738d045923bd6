/*
 * Posts a login event on every tap of the login text, whatever the current session state.
 */
package faq.answer.ui;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 *
 * 登录按钮点击回调接口
 */

class LoginClickListener implements View.OnClickListener {
    final LoginHolder holder;

   LoginClickListener(LoginHolder loginHolder) {
        holder = loginHolder;
    }

    @Override
    public void onClick(View view) {
        UserSession.postLoginEvent();
    }
}

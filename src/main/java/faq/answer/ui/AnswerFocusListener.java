/*
 * Posts a login event when the answer input gains focus while no user is logged in; losing focus,
 * or gaining it while logged in, does nothing.
 */
package faq.answer.ui;

import android.view.View;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 答案输入框获取焦点的回调
 */

class AnswerFocusListener implements View.OnFocusChangeListener {
    final AskAnswerHolder holder;

    AnswerFocusListener(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b && !UserSession.isLoggedIn()) {
            UserSession.postLoginEvent();
        }
    }
}

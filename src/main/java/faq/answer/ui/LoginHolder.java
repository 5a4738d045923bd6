/*
 * Shows a login prompt row whose text view posts a login event when tapped. The row uses nothing
 * from the response, so bind and unbind do nothing.
 */
package faq.answer.ui;

import android.view.View;
import android.widget.TextView;

import app.player.IdRes;
import app.feedback.entity.QuestionDetailResponse;

/**
 *
 * 登录View
 */

public class LoginHolder extends AnswerItemHolder {
    private TextView loginText;

    public LoginHolder(View itemView) {
        super(itemView);
        loginText = (TextView) itemView.findViewById(IdRes.tv_login);
        loginText.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public void bind(int position, QuestionDetailResponse feedBackItem) {

    }

    @Override
    public void unbind() {

    }
}

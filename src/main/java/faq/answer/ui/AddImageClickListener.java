/*
 * Opens the image picker with the holder's current photo path list when a user is logged in;
 * otherwise it only posts a login event, and no picker is shown.
 */
package faq.answer.ui;

import android.view.View;

import java.util.ArrayList;

import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 添加图片的回调
 */

class AddImageClickListener implements View.OnClickListener {
    final AskAnswerHolder holder;

    AddImageClickListener(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public void onClick(View view) {
        if (UserSession.isLoggedIn()) {
            holder.imageSelector.showPicker((ArrayList) holder.photoPaths);
        } else {
            UserSession.postLoginEvent();
        }
    }
}

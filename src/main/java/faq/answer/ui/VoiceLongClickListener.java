/*
 * On a long press while logged in, hides the soft keyboard, posts "close_soft", starts recording,
 * and stores the recording path for the delete listener. When logged out, it only asks for login.
 */
package faq.answer.ui;

import android.app.Activity;
import android.view.View;

import org.simple.eventbus.EventBus;

import app.answer.upload.DialogUtil;
import com.telnofen.questionlibray.common.account.UserSession;

/**
 * 声音长按监听
 */

class VoiceLongClickListener implements View.OnLongClickListener {
    final AskAnswerHolder holder;

    VoiceLongClickListener(AskAnswerHolder askAnswerHolder) {
        holder = askAnswerHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (UserSession.isLoggedIn()) {
            DialogUtil.hideSoftInput((Activity) holder.context);
            EventBus.getDefault().post(1, "close_soft");
            holder.photoController.startRecord();
            holder.photoPath = holder.photoController.getRecordPath();
        } else {
            UserSession.postLoginEvent();
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

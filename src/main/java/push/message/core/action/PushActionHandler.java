package push.message.core.action;

import android.content.Context;

import push.message.model.PushMessage;

/**
 * The screens a push notification's action can open, one method an action.
 */
public interface PushActionHandler {

    void openUpdateActivity(Context context);

    void openMainFromMessage(Context context, PushMessage msg);

    void openSchool(Context context);

    void openMakeUpLesson(Context context, PushMessage msg);

    void openQuestionHome(Context context);

    void openH5Detail(Context context, PushMessage msg);

    void openMessageDetail(Context context, PushMessage msg);

    void openH5Page(Context context, PushMessage msg);

    void openSchedule(Context context, PushMessage msg);

    void openJMessageDetail(Context context, PushMessage msg);

    void openLive(Context context, PushMessage msg);

    void openQuestionByType(Context context, PushMessage msg);

    void openMainPage(Context context, PushMessage msg);
}

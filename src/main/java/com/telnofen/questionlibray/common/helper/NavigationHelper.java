/*
 * Opens the question library's screens, optionally logging a user in first with an id supplied by
 * the caller. Each opener calls loginUser, some always and some only when listType is 1, before
 * starting its activity, so the session uid is set before the screen opens. loginUser only acts
 * for one configured domain. It stores the id as the session uid and, when online, refreshes user
 * info and posts a refresh event. logout clears the session, and restartApp relaunches the app's
 * launch activity.
 */
package com.telnofen.questionlibray.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.faqcontent.activity.FaqDetailActivity;
import com.telnofen.questionlibray.message.ui.QuestionMessageListActivity;
import com.telnofen.questionlibray.mine.ui.AnsweredListActivity;
import com.telnofen.questionlibray.mine.ui.AttentionPeopleListActivity;
import com.telnofen.questionlibray.mine.ui.MyAskedListActivity;
import com.telnofen.questionlibray.mine.ui.PersonalActivity;
import com.telnofen.questionlibray.phone.ui.QuestionMainActivity;

import org.simple.eventbus.EventBus;

import app.resource3.StringRes;
import question.parser2.BrowseQuestionApi;

public class NavigationHelper {

    /**
     * Always logs in first, then starts the main screen with no extras.
     */
    public static void openQuestionMain(Context context, String idFromIntent) {
        loginUser(idFromIntent);
        Intent intent = new Intent(context, QuestionMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only listType 1 logs the user in, but listType and the id are passed to the activity either
     * way.
     */
    public static void openMyAskedList(Context context, int listType, String idFromIntent) {
        if (listType == 1) {
            loginUser(idFromIntent);
        }
        MyAskedListActivity.start(context, listType, idFromIntent);
    }

    public static void openAttentionPeopleList(Context context, int listType, String idFromIntent) {
        if (listType == 1) {
            loginUser(idFromIntent);
        }
        AttentionPeopleListActivity.startFollowingList(context, listType, idFromIntent);
    }

    public static void openPersonalPage(Context context, int listType, String idFromIntent) {
        if (listType == 1) {
            loginUser(idFromIntent);
        }
        PersonalActivity.launch(context, listType, idFromIntent);
    }

    public static void openAnsweredList(Context context, int listType, String idFromIntent) {
        if (listType == 1) {
            loginUser(idFromIntent);
        }
        AnsweredListActivity.startFromPush(context, listType, idFromIntent);
    }

    /**
     * Logs in for every listType, unlike openMyAskedList, and uses the startFromPush entry point.
     */
    public static void openMyAskedListAlways(Context context, int listType, String idFromIntent) {
        loginUser(idFromIntent);
        MyAskedListActivity.startFromPush(context, listType, idFromIntent);
    }

    /**
     * Still logs in only for listType 1, but starts the activity through startFromPush.
     */
    public static void openAttentionPeopleListAlways(Context context, int listType, String idFromIntent) {
        if (listType == 1) {
            loginUser(idFromIntent);
        }
        AttentionPeopleListActivity.startFromPush(context, listType, idFromIntent);
    }

    public static void openQuestionMessageList(Context context, String idFromIntent) {
        loginUser(idFromIntent);
        Intent intent = new Intent(context, QuestionMessageListActivity.class);
        context.startActivity(intent);
    }

    /**
     * tabIndex is put in the "index" extra of the main screen's intent.
     */
    public static void openQuestionMainTab(Context context, String idFromIntent, int tabIndex) {
        loginUser(idFromIntent);
        Intent intent = new Intent(context, QuestionMainActivity.class);
        intent.putExtra("index", tabIndex);
        context.startActivity(intent);
    }

    /**
     * Uses the same listType check as openAnsweredList, but calls start instead of startFromPush.
     */
    public static void openAnsweredListAlways(Context context, int listType, String idFromIntent) {
        if (listType == 1) {
            loginUser(idFromIntent);
        }
        AnsweredListActivity.start(context, listType, idFromIntent);
    }

    /**
     * The session argument is used as the login id.
     */
    public static void openFaqDetail(Context context, String questionId, String session) {
        loginUser(session);
        Intent intent = new Intent(context, FaqDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows this to be started from a non-activity context such as the
        // application or a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // String.valueOf turns a null questionId into the text "null" rather than a null extra.
        intent.putExtra("questionId", String.valueOf(questionId));
        context.startActivity(intent);

    }


    /**
     * Leaves all state untouched for any other domain or for an empty id. The uid is stored before
     * the network check, so with no network the user is still set and only the refresh is skipped,
     * with a toast.
     */
    public static void loginUser(String mid) {
        // Because equals is called on domain, domain must be non-null here.
        if (!BaseVolleyApplication.domain.equals("@school.example")) {
            return;
        }
        if (TextUtils.isEmpty(mid)) {
            return;
        } else {
            com.telnofen.questionlibray.common.account.UserSession.uid = mid;
        }

        if (!NetworkUtil.isNetworkAvailable(BaseVolleyApplication.context)) {
            ToastUtil.showToast(BaseVolleyApplication.context, StringRes.netWorkEnable);
            return;
        } else {
            BrowseQuestionApi.refreshUserInfo();
            // Posted only after the user info refresh has been started; the tag and the payload
            // are the same string.
            EventBus.getDefault().post("EVENT_BUS_FROM_QUESTION_FOR_REFRESH", "EVENT_BUS_FROM_QUESTION_FOR_REFRESH");
        }

    }

    /**
     * The uid is cleared before the rest of the session is reset.
     */
    public static void logout() {
        UserSession.uid = null;
        UserSession.reset();
    }

    /**
     * Does nothing for a null context. Any exception is printed and swallowed, including the
     * failure of startActivity when the launch-intent lookup returns null because the package has
     * no launch activity.
     */
    public static void restartApp(Context mContext) {
        try {
            if (mContext != null) {
                PackageManager pm = mContext.getPackageManager();
                String packageName = mContext.getPackageName();
                Intent yourIntent = new Intent();
                yourIntent = pm.getLaunchIntentForPackage(packageName);
                mContext.startActivity(yourIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

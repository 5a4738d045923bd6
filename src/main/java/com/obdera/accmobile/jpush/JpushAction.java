/*
 * Turns push notifications into screen launches. Each PushActionHandler method picks an activity
 * and adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an activity. It
 * also tags the intent with a "jpush" extra that isFromJpush reads back. Screens that need a
 * session check SessionFacade first and otherwise fall back to startSplashScreen. Several paths
 * mark the message read in PushMessageStore before navigating. Pay-order messages and icon actions
 * go through handlePayOrderPush and jumpByAction, which set WebJumpAppType jump parameters and
 * then open MainActivity with an index.
 */
package com.obdera.accmobile.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.app.ui.SplashActivity;
import com.obdera.accmobile.app.ui.UpdateActivity;
import com.obdera.accmobile.home.activities.PubH5DetailAcitivty;
import com.obdera.accmobile.home.activities.WebcastDetailActivity;
import com.obdera.accmobile.home.api.PayOrderLoader;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.notice.ui.MsgDetailActivity;
import com.obdera.accmobile.school.ui.MakeUpLessonActivity;
import com.obdera.accmobile.school.ui.SchoolActivity;
import com.obdera.accmobile.school.ui.FaceScheduleActivity;
import com.obdera.accmobile.shopping.activities.ShoppingCartActivity;
import com.obdera.accmobile.webjumpapp.entity.WebJumpAppType;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.ActivityManager2;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

import push.message.core.action.PushActionHandler;
import push.message.center.store.PushMessageStore;
import push.message.model.PushMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转方法统一
 * 
 */

public class JpushAction implements PushActionHandler {

    /**
     * 是否从推送进入
     */
    public static boolean fromPush = false;

    @Override
    public void openUpdateActivity(Context context) {
        Intent updateIntent = new Intent(context, UpdateActivity.class);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(updateIntent);
    }

    @Override
    public void openMainFromMessage(Context ctx, PushMessage msg) {
        // A null message does nothing. Navigation happens only when the message text is JSON whose
        // typeAction is "payOrder". In that case handlePayOrderPush, given "startMainActivity",
        // stores the order id in WebJumpAppType and opens MainActivity with index 4.
        if (msg != null) {
            // 更新消息阅读状态
            msg.setIsRead(1);
            PushMessageStore.markRead(msg.getPushID());
            // 跳转操作
        	handlePayOrderPush(ctx, msg.getMsg(), "startMainActivity");
        }
    }

    @Override
    public void openSchool(Context context) {
        // When not signed in, startSplashScreen opens the splash only if the activity stack holds
        // at most one entry; otherwise the tap does nothing.
        if (SessionFacade.isSignedIn()) {
            Intent schoolIntent = new Intent(context, SchoolActivity.class);
            schoolIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            markFromJpush(schoolIntent);
            context.startActivity(schoolIntent);
        } else {
            startSplashScreen(context);
        }
    }

    @Override
    public void openMakeUpLesson(Context context, PushMessage msg) {
        if (SessionFacade.isSignedIn()) {
            // The msg argument is not used; this follows the same sign-in pattern as openSchool
            // and openSchedule.
            Intent lessonIntent = new Intent(context, MakeUpLessonActivity.class);
            lessonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            markFromJpush(lessonIntent);
            context.startActivity(lessonIntent);
        } else {
            startSplashScreen(context);
        }
    }

    @Override
    public void openQuestionHome(Context context) {
        // Set before restartApp; no code in this class clears it again.
        JpushAction.fromPush = true;
        NavigationHelper.restartApp(context);
    }

    @Override
    public void openH5Detail(Context context, PushMessage msg) {
        // msg must be non-null. The read flag is set on this object only, without
        // PushMessageStore.markRead.
        msg.setIsRead(1);
        //包装公共参数
        String h5Url = this.buildPushUrl(msg.getUrl());
        // A null context or an empty result from buildPushUrl skips the launch without notice.
        if (context != null && !TextUtils.isEmpty(h5Url)) {
            Intent intent = new Intent(context, PubH5DetailAcitivty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", h5Url);
            intent.putExtra("title", msg.getPushTitle());
            markFromJpush(intent);
            context.startActivity(intent);
        }
    }

    @Override
    public void openMessageDetail(Context context, PushMessage msg) {
        if (SessionFacade.isSignedIn()) {
            // getMessageID must hold decimal integer text, or Integer.parseInt throws
            // NumberFormatException before any screen opens. It is parsed even on the console_push
            // branch, which does not use it.
            int messageId = Integer.parseInt(msg.getMessageID());
            String type = msg.getType();
            if (!StringUtil.isEmpty(type) && "console_push".equals(type)) {
                // startClassIfLoggedIn checks the session again, which is already known to be true
                // here, so SchoolActivity opens.
                startClassIfLoggedIn(context, SchoolActivity.class);
            } else {
                Intent intent = new Intent(context, MsgDetailActivity.class);
                intent.putExtra("id", messageId);
                intent.putExtra("type", type);
                markFromJpush(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            startSplashScreen(context);
        }
    }

    @Override
    public void openH5Page(Context context, PushMessage msg) {
        // Same as openH5Detail, including its appended URL parameters and read flag.
        openH5Detail(context, msg);
    }

    @Override
    public void openSchedule(Context context, PushMessage msg) {
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(context, FaceScheduleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            markFromJpush(intent);
            context.startActivity(intent);
        } else {
            startSplashScreen(context);
        }
    }

    @Override
    public void openJMessageDetail(Context context, PushMessage msg) {

        msg.setIsRead(1);
        // The whole message travels as the "msg" extra. No sign-in check or store update happens
        // on this path.
        Intent intent = new Intent(context, JMessageDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("msg", msg);
        markFromJpush(intent);
        context.startActivity(intent);
    }

    @Override
    public void openLive(Context context, PushMessage msg) {
        Logger.debug("JpushAction", "startLive:" + msg);
        // Passes true for shouldSendCallback; openWebcastDetail passes false in that position.
        openWebcastFromMessage(context, msg, true);
    }

    /**
     * 根据消息类型跳转到问库相关页面
     *
     * @param context
     * @param msg
     */
    @Override
    public void openQuestionByType(Context context, PushMessage msg) {
        String typeString = msg.getType();
        String qid = msg.getQuestionID();
        // A null type makes the String switch throw NullPointerException. Each navigating case
        // checks sign-in and falls back to startSplashScreen. The listed audit and reward types
        // share the default and open nothing.
        switch (typeString) {
            case "someone_answered_your_question":
            case "someone_initiate_a_pay_question_to_you":
            //跳到某个问题详情页面
            if (SessionFacade.isSignedIn()) {
                NavigationHelper.openFaqDetail(context, qid, SessionFacade.getUserId());
            } else {
                startSplashScreen(context);
            }
            break;
            case "someone_took_your_answer":
            case "someone_appreciate_your_answer":
            case "someone_slammed_on_your_answer":
            //跳至答案列表的"已回答"列表
            if (SessionFacade.isSignedIn()) {
                NavigationHelper.openAnsweredList(context, 1, SessionFacade.getUserId());
            } else {
                startSplashScreen(context);
            }
            break;
            case "someone_followed_you":
            //关注
            if (SessionFacade.isSignedIn()) {
                NavigationHelper.openAttentionPeopleListAlways(context, 1, SessionFacade.getUserId());
            } else {
                startSplashScreen(context);
            }
            break;
            case "your_question_was_rejected":
            case "your_question_was_not_answered_and_expired":
            //跳转至答案列表的"我的提问"列表
            if (SessionFacade.isSignedIn()) {
                NavigationHelper.openMyAskedListAlways(context, 1, SessionFacade.getUserId());
            } else {
                startSplashScreen(context);
            }
            break;
            //以下类型不做跳转
             case "your_certified_experts_apply_have_passed":
            case "your_certified_experts_apply_have_not_yet_passed":
            case "your_question_audit_failed":
            case "your_answer_audit_failed":
            case "someone_rewarded_your_answer":
            default:
               break;
        }
    }

    @Override
    public void openMainPage(Context ctx, PushMessage msg) {
        if (null != msg) {
            // 更新消息阅读状态
            msg.setIsRead(1);
            PushMessageStore.markRead(msg.getPushID());
        }
        // Unlike openMainFromMessage, a null message still navigates: jumpByAction with
        // "startMainActivity" sets jump port 6001 and opens MainActivity at index 0.
        jumpByAction(ctx, "startMainActivity");
    }

    //构建请求Push的URL
    public String buildPushUrl(String url) {
        // Adds appkey, version and the signed-in user id as query parameters through
        // StringUtils.appendParams and returns the result. The url parameter is reassigned, not
        // changed in place.
        Map<String, String> args = new HashMap<>();
        String appMark = AppInfoUtils.getAppKey(BaseApplication.h);
        String appVersion = AppInfoUtils.getVersionName(BaseApplication.h);
        String userId = SessionFacade.getUserId();
        args.put("appkey", appMark);
        args.put("version", appVersion);
        args.put("userID", userId);
        url = StringUtils.appendParams(url, args);
        com.obdera.framework.log.Logger.error("JpushAction", "==url=>" + url);
        return url;
    }

    private static void startSplashScreen(Context context) {
        // Opens the splash only when at most one activity is tracked; with a larger stack, a
        // signed-out user's tap opens nothing. to_tag is set to 1 for SplashActivity.
        if (ActivityManager2.getInstance().getStackSize() <= 1) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("to_tag", 1);
            context.startActivity(intent);
        }
    }

    /**
     * General form of the sign-in-or-splash pattern; openMessageDetail uses it for SchoolActivity.
     */
    public void startClassIfLoggedIn(Context context, Class<?> clazz) {
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(context, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            markFromJpush(intent);
            context.startActivity(intent);
        } else {
            startSplashScreen(context);
        }
    }

    // 标记是否是从推送进入
    private void markFromJpush(Intent intent) {
        // isFromJpush reads this extra back; a null intent is ignored.
        if (intent != null) {
            intent.putExtra("jpush", true);
        }
    }

    /**
     * Static, so it can run without a JpushAction instance; openLive calls it with true. If ctx or
     * msg is null, nothing happens.
     */
    public static void openWebcastFromMessage(Context ctx, PushMessage msg, boolean shouldSendCallback) {

        if (msg != null && ctx != null) {

            // 更新消息阅读状态
            msg.setIsRead(1);
            // The read state is stored before parsing, so the message stays read even when the
            // JSON is malformed or lacks a zbId.
            PushMessageStore.markRead(msg.getPushID());
            // 解析直播ID并打开直播详情
            String liveMsg = msg.getMsg();

            if (!TextUtils.isEmpty(liveMsg)) {
                try {
                    JSONObject jsonData = new JSONObject(liveMsg);
                    // optString with a default returns "" for a missing key. So a message of
                    // {"zbId":"42"} opens webcast 42, while {} opens nothing.
                    String id = jsonData.optString("zbId", "");
                    if (!TextUtils.isEmpty(id)) {
                        WebcastDetailActivity.start(ctx, id, shouldSendCallback, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static void openWebcastDetail(Context context, String pushId, String zbId) {

        // Both ids must be non-empty; any missing value shows the data_error toast instead. The
        // third and fourth start arguments here are false and true, the reverse of
        // openWebcastFromMessage.
        if (context != null && !TextUtils.isEmpty(pushId) && !TextUtils.isEmpty(zbId)) {

            // 更新消息阅读状态
            PushMessageStore.markRead(pushId);
            WebcastDetailActivity.start(context, zbId, false, true);

        } else {
            ToastUtils.showToast(ModelApplication.getAppContext(), R.string.data_error);
        }

    }

    /**
     * 根据操作跳转页面
     *
     * @param ctx
     * @param action 图标跳转操作
     */
    public static void jumpByAction(Context ctx, String action) {
        // With a null ctx, the method returns before touching WebJumpAppType.
        if (ctx == null) {
            return;
        }

        //消息中心界面直接写死
        if (MASSAGE_NOTIFY_CENTER.equals(action)) {
            // MASSAGE_NOTIFY_CENTER requires a session: signed-out users get the login screen and
            // others get ShoppingCartActivity. No jump flags are set on this branch.
            if (!SessionFacade.isSignedIn()) {
                LoginUtils.startLogin(ctx);
                return;
            }
            ShoppingCartActivity.start(ctx);
        } else {
            // Any other action sets the jump flag and port 6001, but only START_MAIN_ACTIVITY also
            // opens a screen. For example, action "payOrder" changes the flags and opens nothing.
            WebJumpAppType.getInstance().setJumpFlag(true);
            WebJumpAppType.getInstance().setJumpPort(6001);
            if (START_MAIN_ACTIVITY.equals(action)) {
                MainActivity.startMainActivity(ctx, 0, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }

    public static void launchSplashIfFirst(Context context, boolean from) {
        if (!from) {
            return;
        }
        // When from is true, the splash opens only if the stack holds at most one activity. Unlike
        // startSplashScreen, it adds no to_tag extra.
        if (ActivityManager2.getInstance().getStackSize() <= 1) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Carries on a launch that came from a push: the same as launchSplashIfFirst.
     */
    public static void start(Context context, boolean fromPush) {
        launchSplashIfFirst(context, fromPush);
    }

    /**
     * 判断是否从推送进入
     *
     * @param intent
     * @return
     */
    public static boolean isFromJpush(Intent intent) {
        // Returns false for a null intent or an intent without the extra.
        if (intent != null) {
            return intent.getBooleanExtra("jpush", false);
        } else {
            return false;
        }
    }

    /**
     * PAY_ORDER is compared with the message JSON's typeAction field. The other two are action
     * values compared in jumpByAction and handlePayOrderPush.
     */
    private static final String PAY_ORDER = "payOrder";
    private static final String MASSAGE_NOTIFY_CENTER = "massageNotifyCenter";
    private static final String START_MAIN_ACTIVITY = "startMainActivity";

    /**
     * push消息处理，处理pay类型：消息中心操作时查询订单状态，否则设置跳转参数并打开主页
     * @param ctx
     * @param msg push消息的json
     * @param action 消息中界面跳转操作
     */
    public static void handlePayOrderPush(Context ctx, String msg, String action) {
        try {
            // An empty message or null context returns quietly. Malformed JSON is caught below and
            // only printed.
            if (StringUtils.isEmpty(msg) || ctx == null) {
                return;
            }
            JSONObject json = new JSONObject(msg);
            String typeAction = json.optString("typeAction");
            if (!PAY_ORDER.equals(typeAction)) {
                return;
            }
            // optString yields "" when orderId is absent. queryPayOrder then returns at once,
            // while the other branch stores "" as the jump query.
            String orderId = json.optString("orderId");
            if (MASSAGE_NOTIFY_CENTER.equals(action)) {
            queryPayOrder(ctx, orderId);
            } else {
                // Flags are set for every action except the notify center, but MainActivity opens,
                // at index 4, only for START_MAIN_ACTIVITY.
                WebJumpAppType.getInstance().setJumpFlag(true);
                WebJumpAppType.getInstance().setJumpPort(7001);
                WebJumpAppType.getInstance().setJumpQuery(orderId);
                if (START_MAIN_ACTIVITY.equals(action)) {
                    MainActivity.startMainActivity(ctx, 4, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器查询订单状态接口
     * @param ctx
     * @param orderId
     */
    public static void queryPayOrder(Context ctx, String orderId) {
        // Without a network nothing is queried, and the caller is not told.
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        if  (NetworkUtil.isNetworkAvailable(ctx)) {
            // PayOrderObserver receives the result along with the context and order id.
            PayOrderLoader.getInstance().judgeSaleOrder(orderId, new PayOrderObserver(ctx, orderId));
        }
    }
}

/*
 * Connects web page calls to native screens. The two report overloads are the entry points: one
 * takes a bare command, the other a named action plus a JSON or path argument, and each hands off
 * to a private handler. handleAppUrl maps paths such as "DLMall/goToGoodsDetail" to screens. Every
 * handler reads ActivityTracker.current when it is called, so it acts on whichever screen is in
 * front at that moment. The purchase and add-to-cart callbacks split products into free and paid
 * groups and submit the paid ones per course-edu id. The counter and finishedFlag fields track
 * that batch until finishCoursePurchase runs.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.allcatch.ActivityTracker;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.LivingLoadActivity;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.cart.util.CartDataBean;
import com.obdera.accmobile.cart.util.CartDataUtil;
import com.obdera.accmobile.cart.util.CheckOutHelper;
import com.obdera.accmobile.cart.util.CheckoutCallback;
import com.obdera.accmobile.shopping.cart.ShoppingCartUtil;
import com.obdera.accmobile.cart.util.ShoppingRequestCallback;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.accmobile.home.activities.StoreActivity;
import com.obdera.accmobile.home.entity.BottomDialogItemBean;
import com.obdera.accmobile.home.newfreedata.activity.NewDataFreeClassifyActivity;
import com.obdera.accmobile.home.utils.EventStatistics;
import com.obdera.accmobile.home.widget.dialog.BottomDialog;
import com.obdera.accmobile.home.widget.dialog.ItemInfo;
import com.obdera.accmobile.home.widget.dialog.OnItemClickListener;
import com.obdera.accmobile.live.callback.ClickHandler;
import com.obdera.accmobile.live.playback.LivePlayActivityView;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.mall.malldetails.activity.MallDetailsActivity;
import com.obdera.accmobile.newexam.doquestion.helper.DoQuestionLauncher;
import com.obdera.accmobile.newexam.ui.QBankFreeHomeActivity;
import com.obdera.accmobile.personal.activity.FeedBackFixActivity;
import com.obdera.accmobile.personal.activity.MyTaskActivity;
import com.obdera.accmobile.personal.bean.MyHomeInfo;
import com.obdera.accmobile.personal.util.NavigationHelper;
import com.obdera.accmobile.playertask.PlayerLauncher;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.share.ShareListenerFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import app.skin.util.CollectionUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.web.bridge.LogReporter;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The LogReporter overloads of report are where web-side commands arrive. Every other method here
 * is reached from them, directly or through handleAppUrl.
 */
public class JsBridge implements LogReporter {
    // Number of per-course cart removals that have reported back.
    int counter;
    // Set once a cart removal has reported back; stops issuing further requests.
    int finishedFlag;
    public final String target = "target";
    /**
     * showShareDialog uses these labels by index 0 to 3, in this order: the two WeChat targets,
     * then QQ and QQ Zone.
     */
    private String[] shareChannelNames = {"微信好友", "微信朋友圈", "QQ", "QQ空间"};

    /**
     * Opens cls from the foreground activity when a session exists, tagging the intent with a
     * "from" extra. Otherwise it opens the login flow on the same activity. The activity is not
     * null-checked here.
     */
    private void openPageIfLoggedIn(Class cls) {
        Activity activity = ActivityTracker.current;
        if (SessionFacade.isSignedIn()) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("from", "homeRecommentFragment");
            activity.startActivity(intent);
            return;
        }
        // The return above means login starts only when the user is not signed in.
        LoginUtils.startLogin(activity);
    }

    /**
     * Fetches the shared web view holder from the application, which must be a ModelApplication
     * for the cast to hold. Both the holder and its web view may be null, and then nothing
     * happens.
     */
    public void reloadWebView() {
        WebViewHolder webViewHolder = ((ModelApplication) BaseVolleyApplication.getInstance()).getWebViewHolder();
        if (webViewHolder != null && webViewHolder.getWebView() != null) {
            webViewHolder.getWebView().reload();
        }
    }

    /**
     * Opens the native page named by a path such as "DLMall/goToGoodsDetail?courseID=..".
     */
    public void handleAppUrl(String str) {
        Activity activity = ActivityTracker.current;
        // The regex "[?]" matches a literal question mark. For
        // "DLMall/goToGoodsDetail?courseID=12&autoPlay=1", split becomes
        // ["DLMall/goToGoodsDetail", "courseID=12&autoPlay=1"] and split2 becomes ["DLMall",
        // "goToGoodsDetail"]. A path with no "?" leaves split with one element.
        String[] split = str.split("[?]");
        String[] split2 = split[0].split("/");
        // The first path segment picks the feature and the optional second one picks the action.
        // An unmatched first segment does nothing.
        if ("DLMyTask".equals(split2[0])) {
            openPageIfLoggedIn(MyTaskActivity.class);
        } else if ("DLFreeFiles".equals(split2[0])) {
            if (split2.length >= 2 && "goToFreeFiles".equals(split2[1])) {
                // Without a courseEdu value the free-files screen opens unfiltered. With one, it
                // opens for that value.
                String str2 = (String) OptionsFormatter.parseQueryParams(split).get("courseEdu");
                if (TextUtils.isEmpty(str2)) {
                    NewDataFreeClassifyActivity.start(activity);
                } else {
                    NewDataFreeClassifyActivity.start(activity, str2);
                }
            }
        } else if ("DLMall".equals(split2[0])) {
            // DLMall needs an action segment. A bare "DLMall" is ignored.
            if (split2.length < 2) {
                return;
            }
            if ("goToHomePage".equals(split2[1])) {
                MainActivity.startMainActivity(activity, 1);
            } else if ("goToGoodsDetail".equals(split2[1])) {
                HashMap params = OptionsFormatter.parseQueryParams(split);
                if (params != null) {
                    int i;
                    // Only the exact text "1" turns autoplay on. A missing or any other value
                    // passes 0.
                    if ("1".equals(params.get("autoPlay"))) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    MallDetailsActivity.start(activity, (String) params.get("courseID"), (String) params.get("productID"), i, "");
                }
            }
        } else if ("DLMain".equals(split2[0])) {
            // DLMain always opens main tab 0. The payment-success event is recorded only when the
            // second segment is confirmOrder.
            if (split2.length >= 2 && "confirmOrder".equals(split2[1])) {
                EventStatistics.onEvent("支付成功", "回首页");
            }
            MainActivity.startMainActivity(activity, 0);
        } else if ("DLMainStudy".equals(split2[0])) {
            if (split2.length >= 2 && "confirmOrder".equals(split2[1])) {
                EventStatistics.onEvent("支付成功", "去学习");
            }
            MainActivity.startMainActivity(activity, 2);
        } else if ("DLGoldStore".equals(split2[0])) {
            // Everything after the first "goldUrl=" becomes the store address, including any later
            // parameters. "DLGoldStore?goldUrl=abc&dbnewopen" gives "abc&none". Java's split drops
            // trailing empty strings, so both "DLGoldStore?goldUrl=" and a path without the marker
            // give a one-element array and pass "".
            String[] split3 = str.split("goldUrl=");
            StoreActivity.openStore(activity, split3.length >= 2 ? split3[1].replace("dbnewopen", "none") : "");
        } else if ("DLSignTask".equals(split2[0])) {
            Intent intent;
            if (split2.length < 2) {
                return;
            }
            // Each task code opens one screen. Five codes share the branch that opens main tab 2.
            // Unknown codes, and a missing second segment, do nothing.
            switch (split2[1]) {
                case "yhfk":
                    intent = new Intent(activity, FeedBackFixActivity.class);
                    activity.startActivity(intent);
                    return;
                case "kklj_wgk":
                case "kklj_ygk":
                case "ztlj_ygk":
                case "kk_1":
                case "kk_2":
                    MainActivity.startMainActivity(activity, 2);
                    return;
                case "jbsc":
                    StoreActivity.openStore(activity, null);
                    return;
                case "ztlj_wgk":
                    intent = new Intent(activity, QBankFreeHomeActivity.class);
                    activity.startActivity(intent);
                    return;
                case "wszl":
                    // Opens the home info page for the signed-in user id with no preloaded info.
                    NavigationHelper.openHomeInfo((Context) activity, SessionFacade.getUserId(), (MyHomeInfo) null);
                    return;
                case "fxyy":
                    // fxyy shows the fixed app-share sheet, not the payload-driven share that
                    // report("share", ...) uses.
                    showShareDialog();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void report(String str) {
        // Empty or null commands are ignored.
        if (!TextUtils.isEmpty(str)) {
            int action = -1;
            // action is set only when the string both lands in a hash case and equals that
            // command. Every other string keeps -1 and falls to the default, which does nothing.
            switch (str.hashCode()) {
                case -836760332:
                    if (str.equals("goToCustomerService")) {
                        action = 0;
                        break;
                    }
                    break;
                case -36189100:
                    if (str.equals("callNativeLogin")) {
                        action = 1;
                        break;
                    }
                    break;
            }
            switch (action) {
                case 0:
                    openCustomerService();
                    return;
                case 1:
                    openLoginPage();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void report(String str, String... strArr) {
        // Needs a non-empty action name and at least one argument. Handlers read only strArr[0],
        // and extra arguments are ignored.
        if (!TextUtils.isEmpty(str) && strArr != null && strArr.length != 0) {
            switch (str) {
                case "share":
                    if (strArr != null && strArr.length > 0) {
                        showShare(strArr[0]);
                    }
                    break;
                case "jumpLiveRoom":
                    if (strArr != null && strArr.length > 0) {
                        jumpToLiveRoom(strArr[0]);
                    }
                    break;
                case "mobile_RemotePlay":
                    // This branch and the ones below pass strArr[0] on without further checks. The
                    // guard above already ensures it exists.
                    openRemoteVideo(strArr[0]);
                    break;
                case "mobile_RemoteLive":
                    jumpToRemoteLive(strArr[0]);
                    break;
                case "mobile_RemoteNewPaper":
                    openNewPaper(strArr[0]);
                    break;
                case "mobile_RemotePaper":
                    openPaper(strArr[0]);
                    break;
                case "appBuyCourseCallback":
                    // The purchase callback passes true and goes straight to order submission. The
                    // add-to-cart callback below passes false and goes through per-group
                    // submission.
                    handleCourseCallback(strArr[0], true);
                    break;
                case "appAddShoppingCartCallback":
                    handleCourseCallback(strArr[0], false);
                    break;
                case "OpenPhonePage":
                    // The argument is a path in the form handleAppUrl expects, such as "DLMyTask"
                    // or "DLMall/goToHomePage".
                    handleAppUrl(strArr[0]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Expects a JSON array of objects with isFree, productID and courseEduID. If the user is not
     * signed in, login starts instead. An empty array does nothing, and malformed JSON is printed
     * and dropped.
     */
    private void handleCourseCallback(String str, boolean z) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Activity activity = ActivityTracker.current;
                if (SessionFacade.isSignedIn()) {
                    JSONArray jSONArray = new JSONArray(str);
                    if (jSONArray.length() != 0) {
                        // Example:
                        // [{isFree:"1",productID:"p1",courseEduID:"e1"},{isFree:"0",productID:"p2",courseEduID:"e1"},{isFree:"0",productID:"p3",courseEduID:"e2"}]
                        // gives free list [p1], paid list [p2,p3] and groups {e1:[p2], e2:[p3]}.
                        List arrayList = new ArrayList();
                        List arrayList2 = new ArrayList();
                        Map hashMap = new HashMap();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = (JSONObject) jSONArray.get(i);
                            String optString = jSONObject.optString("isFree");
                            String optString2 = jSONObject.optString("productID");
                            String optString3 = jSONObject.optString("courseEduID");
                            // Only "1" counts as free. optString returns "" for a missing key, so
                            // an item without isFree is treated as paid.
                            if ("1".equals(optString)) {
                                arrayList.add(optString2);
                            } else {
                                arrayList2.add(optString2);
                                // Paid products are grouped by courseEduID. Items missing that key
                                // all share the "" group.
                                if (hashMap.get(optString3) != null) {
                                    ((ArrayList) hashMap.get(optString3)).add(optString2);
                                } else {
                                    List arrayList3 = new ArrayList();
                                    arrayList3.add(optString2);
                                    hashMap.put(optString3, arrayList3);
                                }
                            }
                        }
                        // Buying submits one order with every paid and free product id, an empty
                        // group key and no callback. It returns before the loading indicator is
                        // shown.
                        if (z) {
                            ShoppingCartUtil.submitOrder(activity, arrayList2, arrayList, z, false, "", null);
                            return;
                        }
                        // From here on the add-to-cart path runs. finishCoursePurchase dismisses
                        // this indicator.
                        EbookUtils.showLoading(activity);
                        if (!CollectionUtils.isEmpty(arrayList)) {
                            ShoppingCartUtil.removeCartItems(arrayList);
                            // If every item is free, for example 3 of 3, the free items are
                            // removed from the cart and the flow finishes without submitting any
                            // group. In a mixed list the free items are removed and the paid
                            // groups still follow.
                            if (arrayList.size() == jSONArray.length()) {
                                finishCoursePurchase(jSONArray, z);
                                return;
                            }
                        }
                        // The number of groups is how many completions the batch waits for. In the
                        // example above that is 2, for e1 and e2.
                        final Set<Map.Entry> entrySet = hashMap.entrySet();
                        final AtomicInteger batchCounter = new AtomicInteger();
                        // Both fields are reset for every batch. Completion is judged by a
                        // counter owned by this batch, so callbacks from another batch are not
                        // counted with it.
                        this.counter = 0;
                        this.finishedFlag = 0;
                        // Submits one request per course-edu group, passing that group's products
                        // and its key.
                        for (Map.Entry entry : entrySet) {
                            if (this.finishedFlag > 0) {
                                return;
                            }
                            // Final copies let the anonymous callback capture the array, mode and
                            // activity as they were when the batch started.
                            final JSONArray jSONArray2 = jSONArray;
                            final boolean z2 = z;
                            final Activity activity2 = activity;
                            ShoppingCartUtil.submitOrder(activity, (ArrayList) entry.getValue(), null, false, false, (String) entry.getKey(), new CheckoutCallback() {
                                @Override
                                public void removeCartCallback() {
                                    // incrementAndGet returns 1, 2 and so on, one per finished
                                    // group. The field mirrors the latest value.
                                    int done = batchCounter.incrementAndGet();
                                    JsBridge.this.counter = done;
                                    // finishCoursePurchase runs once, on the callback whose count
                                    // reaches the group count. With two groups, that is the second
                                    // callback.
                                    if (done == entrySet.size()) {
                                        JsBridge.this.finishCoursePurchase(jSONArray2, z2);
                                    }
                                    JsBridge.this.finishedFlag = 1;
                                }

                                @Override
                                public void cartBgDiscountCallback(String str, String str2) {
                                    // Discount data from the cart step is handed on together with
                                    // the activity captured when the batch started.
                                    CheckOutHelper.cartBgDiscountData(activity2, str, str2);
                                }
                            });
                        }
                    }
                } else {
                    LoginUtils.startLogin(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dismisses the loading indicator first. For a purchase it opens the cart tagged "from"="H5".
     * Otherwise it shows a toast, fetches the cart again and matches the submitted array against
     * the available items.
     */
    private void finishCoursePurchase(JSONArray jSONArray, boolean z) {
        EbookUtils.dismissLoading();
        if (z) {
            HashMap hashMap = new HashMap();
            hashMap.put("from", "H5");
            ShoppingCartUtil.openShoppingCartWithParams(ActivityTracker.current, hashMap);
            return;
        }
        // Posted to the UI thread because this can be reached from a cart callback, and toasts
        // must be shown on the main thread.
        ActivityTracker.current.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EbookUtils.showCenterToast(ActivityTracker.current, "课程已加入购物车");
            }
        });
        final JSONArray jSONArray2 = jSONArray;
        ShoppingCartUtil.requestCartWithCallback(new ShoppingRequestCallback() {
            @Override
            public ArrayList<CartDataBean> getRequestData(String str) {
                // Turns the raw cart response into beans, using the "0" filter that CartDataUtil
                // defines.
                return CartDataUtil.getAvailableCartData(str, "0");
            }

            @Override
            public void requestCallback(ArrayList<CartDataBean> arrayList) {
                // Looks up the courses from the original request in the fresh cart data.
                CartDataUtil.findAddedCourseById(jSONArray2, arrayList);
            }
        });
    }

    /**
     * Does nothing when no activity is in front.
     */
    private void openLoginPage() {
        Activity activity = ActivityTracker.current;
        if (activity != null) {
            LoginUtils.startLogin(activity);
        }
    }

    private void openCustomerService() {
        Activity activity = ActivityTracker.current;
        if (activity != null) {
            activity.startActivity(new Intent(activity, ChatWebActivity.class));
        }
    }

    /**
     * Needs a JSON object string. zb_code, userName, userID and sid are checked in that order. The
     * first empty one is logged, shows a parameter-error toast and stops the launch.
     */
    private void jumpToLiveRoom(String str) {
        Context baseApplication;
        Logger.debug("CdelJavascriptInterface--->", "Js方法中传递的Json串数据：===");
        if (!TextUtils.isEmpty(str) && str.startsWith("{")) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("zb_code");
                String optString2 = jSONObject.optString("userName");
                String optString3 = jSONObject.optString("userID");
                String optString4 = jSONObject.optString("sid");
                if (TextUtils.isEmpty(optString)) {
                    Logger.debug("App内部H5通过JS调用直播", "zb_code为空");
                    EbookUtils.showCenterToast(ActivityTracker.current, "参数有误");
                } else if (TextUtils.isEmpty(optString2)) {
                    Logger.error("App内部H5通过JS调用直播", "userName为空");
                    EbookUtils.showCenterToast(ActivityTracker.current, "参数有误");
                } else if (TextUtils.isEmpty(optString3)) {
                    Logger.error("App内部H5通过JS调用直播", "userID为空");
                    EbookUtils.showCenterToast(ActivityTracker.current, "参数有误");
                } else if (TextUtils.isEmpty(optString4)) {
                    Logger.error("App内部H5通过JS调用直播", "sid为空");
                    EbookUtils.showCenterToast(ActivityTracker.current, "参数有误");
                } else {
                    // Falls back to the application context when no activity is tracked.
                    if (ActivityTracker.current != null) {
                        baseApplication = ActivityTracker.current;
                    } else {
                        baseApplication = BaseApplication.appContext;
                    }
                    Intent intent = new Intent(baseApplication, LivingLoadActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    if (!(baseApplication instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // The loading screen reads jsJumpFlag to know it should open the live player
                    // with the extras below.
                    intent.putExtra("jsJumpFlag", "gotoLivePlayer");
                    intent.putExtra("zbCode", optString);
                    intent.putExtra("userID", optString3);
                    intent.putExtra("userName", optString2);
                    intent.putExtra("sid", optString4);
                    baseApplication.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fixed share message from the SHARE_WEB_SITE config property and two app string
     * resources, then offers the four channels in a bottom sheet. The foreground activity is used
     * without a null check.
     */
    private void showShareDialog() {
        final ContextThemeWrapper activity = ActivityTracker.current;
        final ShareMessage shareMessage = new ShareMessage();
        shareMessage.setUrl(ConfigManager.getInstance().getProperties().getProperty("SHARE_WEB_SITE"));
        shareMessage.setTitle(activity.getResources().getString(R.string.app_name));
        shareMessage.setContent(activity.getResources().getString(R.string.share_message));
        List arrayList = new ArrayList();
        arrayList.add(new BottomDialogItemBean("WeChart", this.shareChannelNames[0], activity.getResources().getDrawable(R.drawable.share_wechat_icon), null, 0, null, null, null));
        arrayList.add(new BottomDialogItemBean("WeChartCircle", this.shareChannelNames[1], activity.getResources().getDrawable(R.drawable.share_wechat_moment_icon), null, 0, null, null, null));
        arrayList.add(new BottomDialogItemBean("QQ", this.shareChannelNames[2], activity.getResources().getDrawable(R.drawable.share_qq_icon), null, 0, null, null, null));
        arrayList.add(new BottomDialogItemBean("Qzone", this.shareChannelNames[3], activity.getResources().getDrawable(R.drawable.share_qqzone_icon), null, 0, null, null, null));
        final BottomDialog bottomDialog = new BottomDialog(activity, 1);
        bottomDialog.setTitle(activity.getResources().getString(R.string.app_page_share));
        bottomDialog.setMode(0);
        bottomDialog.setItems(arrayList, new OnItemClickListener() {
            @Override
            public void onItemClick(ItemInfo itemInfo) {
                // Ids 0 to 3 select the four channels and tag the share with "H5". Any other id
                // only closes the sheet.
                switch (itemInfo.id) {
                    case 0:
                        DLWxShareTracker.wxShareFriend(activity, shareMessage, "H5");
                        break;
                    case 1:
                        DLWxShareTracker.wxShareTimeline(activity, shareMessage, "H5");
                        break;
                    case 2:
                        DLQQShareTracker.qqShareFriend(activity, shareMessage, "H5");
                        break;
                    case 3:
                        DLQQShareTracker.qqShareQZone(activity, shareMessage, "H5");
                        break;
                }
                // The sheet is dismissed after every click, whether or not a channel matched.
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setCancelable(Boolean.valueOf(true));
        bottomDialog.show();
    }

    /**
     * Reads zbCode and derives a room id from it before starting the live room. An empty input, a
     * missing code or a code without a usable second part returns without doing anything.
     */
    private void jumpToRemoteLive(String str) {
        if (!TextUtils.isEmpty(str)) {
            final LiveRoomLauncher liveRoomLauncher = new LiveRoomLauncher<>();
            try {
                JSONObject jSONObject = new JSONObject(str);
                final String optString = jSONObject.optString("zbCode");
                jSONObject.optString("vID");
                if (!TextUtils.isEmpty(optString)) {
                    // The room id is the part after the first "_" of the live code.
                    String[] split = optString.split("_");
                    // Examples: "abc_123" gives room "123" and "a_b_c" gives "b". Both "abc" and
                    // "abc_" return early, because split drops the trailing empty part and leaves
                    // a single element.
                    if (split == null || split.length <= 1 || TextUtils.isEmpty(split[1])) {
                        return;
                    }
                    liveRoomLauncher.startLive(ActivityTracker.current, optString, split[1], "cc", new ClickHandler() {
                        @Override
                        public void callback() {
                            // Starts a new instance of the screen now in front if the user is
                            // signed in, or opens login otherwise.
                            JsBridge.this.openPageIfLoggedIn(ActivityTracker.current.getClass());
                        }

                        @Override
                        public void loginCallback() {
                            // Runs when the live call needs a fresh session. It passes the login
                            // URL, the current token and the live code to the player view, using
                            // "" for a missing token or a missing config manager.
                            String loginUrl;
                            Logger.error("PlayerRemoteLive", "playLive()-401 刷新token");
                            String token = SessionFacade.getToken();
                            if (TextUtils.isEmpty(token)) {
                                token = "";
                            }
                            if (ConfigManager.getInstance() != null) {
                                loginUrl = ConfigManager.getInstance().getProperties().getProperty("loginUrl");
                            } else {
                                loginUrl = "";
                            }
                            ((LivePlayActivityView) liveRoomLauncher.getActivityView()).refreshTokenByJS(loginUrl, token, optString);
                        }
                    });
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        return;
    }

    /**
     * Opens question practice for a center from centerID, paperViewID, courseID and eduSubjectID.
     * optString fills any missing field with "".
     */
    private void openNewPaper(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                Activity activity = ActivityTracker.current;
                String optString = jSONObject.optString("centerID");
                String optString2 = jSONObject.optString("paperViewID");
                String optString3 = jSONObject.optString("courseID");
                DoQuestionLauncher.startDoQuestionForCenter(activity, "", jSONObject.optString("eduSubjectID"), optString, optString3, optString2, 7, false, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the Center, Paper and CourseSubject extras that DoQuestionActivity reads, then starts
     * it with cmd 0.
     */
    private void openPaper(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                Activity activity = ActivityTracker.current;
                String optString = jSONObject.optString("siteCourseId");
                String optString2 = jSONObject.optString("paperViewName");
                jSONObject.optString("chapterID");
                String optString4 = jSONObject.optString("eduSubjectID");
                String optString5 = jSONObject.optString("paperViewID");
                String optString6 = jSONObject.optString("centerName");
                String optString7 = jSONObject.optString("centerID");
                String optString8 = jSONObject.optString("paperID");
                Intent intent = new Intent(activity, DoQuestionActivity.class);
                Center center = new Center();
                center.setCenterID(optString7);
                center.setCenterName(optString6);
                center.setSiteCourseId(optString);
                Paper paper = new Paper();
                paper.setPaperViewName(optString2);
                paper.setPaperViewID(optString5);
                // A missing paperID arrives as "", and that or any other non-numeric text throws
                // NumberFormatException. The error is printed, the paper keeps its default id and
                // the screen still opens.
                try {
                    paper.setPaperID(Integer.parseInt(optString8));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                CourseSubject courseSubject = new CourseSubject();
                courseSubject.setEduSubjectID(optString4);
                intent.putExtra("center", center);
                intent.putExtra("paper", paper);
                intent.putExtra("cmd", 0);
                intent.putExtra("subject", courseSubject);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no empty check of its own. Catching Exception covers an empty or malformed payload, and
     * any other exception thrown by the launch calls.
     */
    private void openRemoteVideo(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Activity activity = ActivityTracker.current;
            String optString = jSONObject.optString("vID");
            // If a vID is present, playback of that recording starts and the course-ware fields
            // are ignored. Otherwise the course-ware player opens with the fields below, and
            // missing ones become "".
            if (!TextUtils.isEmpty(optString)) {
                new LiveRoomLauncher<>().startPlayback(ActivityTracker.current, optString, new ClickHandler());
                return;
            }
            PlayerLauncher.openCourseWareWithMobileClass(activity, jSONObject.optString("cwid"), jSONObject.optString("cwareid"), jSONObject.optString("cwarename"), jSONObject.optString("boardID"), jSONObject.optString("cwareurl"), "", "", jSONObject.optString("eduSubjectID"), "", "", "", jSONObject.optString("videoID"), true, jSONObject.optString("isMobileClass"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"share":{"url","icon","title","content"}}. A non-object string, or an object
     * without "share", shares nothing.
     */
    private void showShare(String str) {
        if (!TextUtils.isEmpty(str) && str.startsWith("{")) {
            try {
                JSONObject optJSONObject = new JSONObject(str).optJSONObject("share");
                if (optJSONObject != null) {
                    ShareMessage shareMessage = new ShareMessage();
                    String optString = optJSONObject.optString("url");
                    String optString2 = optJSONObject.optString("icon");
                    String optString3 = optJSONObject.optString("title");
                    String optString4 = optJSONObject.optString("content");
                    shareMessage.setUrl(optString);
                    shareMessage.setThumbUrl(optString2);
                    shareMessage.setTitle(optString3);
                    shareMessage.setContent(optString4);
                    Activity activity = ActivityTracker.current;
                    if (activity != null) {
                        IUiListener listener;
                        // isDestroyed exists from API 17 (JELLY_BEAN_MR1), so only there is a
                        // destroyed activity detected and skipped. Both branches create the same
                        // listener.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity.isDestroyed()) {
                                return;
                            }
                            listener = ShareListenerFactory.createListener();
                        } else {
                            listener = ShareListenerFactory.createListener();
                        }
                        UrlBuilder.share(activity, shareMessage, listener);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

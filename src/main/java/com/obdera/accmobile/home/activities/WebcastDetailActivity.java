/*
 * Shows a live broadcast's detail page and the action bar beneath it. findViews takes the
 * broadcast from a push payload or an intent extra. initExtras loads the detail page into the web
 * view, then either requests room details directly (push or message entry while signed in) or asks
 * the server for the play flag. refreshPlayState picks one of the state constants from isFree,
 * playFlag and the session, and updateActionButtons shows the matching views. Clicks on those
 * views check the login first, then follow, request the cart or open the live room.
 */
package com.obdera.accmobile.home.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.ActivityTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.common.widget.CustomDialog;
import com.obdera.accmobile.request.LiveRequestType;
import com.obdera.accmobile.request.WebcastUrlFactory;
import com.obdera.accmobile.live.request.LiveStateRequest;
import com.obdera.accmobile.home.entity.LiveState;
import com.obdera.accmobile.home.entity.WebCastBean;
import com.obdera.accmobile.jpush.JpushAction;
import com.obdera.accmobile.live.api.LiveApi;
import com.obdera.accmobile.live.playback.LiveRoomLauncher;
import com.obdera.accmobile.login.ui.view.LoadingDialog;
import com.obdera.accmobile.order.config.ShoppingAction;
import com.obdera.accmobile.order.request.PagedRequest;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.widget.X5ProgressWebView;

import com.obdera.framework.crypto.CryptoUtil;
import app.push.DataCallback;
import app.ui.Dialogs;
import app.push.LocalImageListener;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WebcastDetailActivity<S> extends BaseModelActivity implements
        View.OnClickListener {

    /*************************
     * 直播的各种状态
     ******************************/
    // 未初始化
    private final int stateNone = -1;
    // 观看
    private final int statePlay = 1;
    // 支付
    private final int statePay = 2;
    // 关注
    private final int stateFollow = 3;
    // 订阅
    private final int stateShopping = 4;
    // 公开课
    private final int stateLive = 5;
    // 预约直播
    private final int stateRemind = 6;

    /**
     * Written only through setPlayState. updateActionButtons switches on it to decide which action
     * views to show.
     */
    private int playState;// 直播状态

    /**
     * Read again in initExtras and handed to JpushAction.launchSplashIfFirst in finish.
     */
    boolean fromPush;// 是否来自推送
    private boolean fromMessage;// 是否来自公告

    /**
     * Set in findViews. If it is still null there, the activity finishes at once.
     */
    WebCastBean webCast;// 直播实体类
    private LoadingDialog loadingDialog;// 加载对话框
    private LinearLayout bottomLayout;
    private View bottomBar;
    private TextView priceText, payButton, enterButton, remindButton,
            liveEnterButton, followButton;
    private PagedRequest cartRequest;// 购物车
    private X5ProgressWebView webView;
    LiveRoomLauncher liveVideoManager;
    /**
     * The live_enter_button click needs this to be non-null. It is package-visible and not
     * assigned in this class; until it is set, that click only shows a toast.
     */
    LiveState liveState;
    // 直播详情
    String liveDetailUrl;

    // 直播状态请求进行中
    private boolean buying;

    /**
     * Shows a loading dialog and posts a cart request for this broadcast's course, answered by
     * WebcastCartCallback. The request object is built once and reused, so each call adds the same
     * four parameters again before executing.
     */
    private void requestCartInfo() {
        // 请求购物车
        Dialogs.showLoading(this, getString(R.string.cart_loading));
        if (cartRequest == null) {
            cartRequest = new PagedRequest<>(ShoppingAction.SHOPPING_GET_MOBILE_CART,
                    new WebcastCartCallback(this));
        }
        cartRequest.getRequest().addParam("productids", "");
        cartRequest.getRequest().addParam("selectCourse", webCast.getSelcourseId());
        cartRequest.getRequest().addParam("isCart", "0");
        cartRequest.getRequest().addParam("isProductNum", "0");
        cartRequest.execute();

    }

    /**
     * Returns true and shows the login dialog when no session is signed in, so the caller returns
     * at once. Returns false otherwise.
     */
    private boolean blockIfNotLoggedIn() {
        if (!SessionFacade.isSignedIn()) {
            showLoginDialog();
            return true;
        }

        return false;
    }

    /**
     * Asks whether the user follows this broadcast. The Volley string response goes to
     * WebcastFollowResponseListener2 and failures go to WebcastErrorListener. Called only from
     * refreshPlayState, when isFollow is still empty.
     */
    private void requestFollowStatus() {
        RequestType requestType = LiveRequestType.GET_ISFOLLOW;
        requestType.addParam("id", Integer.toString(webCast.getId()));

        String url = WebcastUrlFactory.getInstance().buildUrl(requestType);

        StringRequest request = new StringRequest(
                url, new WebcastFollowResponseListener2(this), new WebcastErrorListener(this));
        BaseVolleyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Dismisses any loading dialog, then picks a state from the broadcast and the session. For
     * isFree 1: playFlag 1 gives statePlay and requests room details only when zbCode is empty.
     * playFlag 3 gives stateFollow when signed in, fetching the follow status if isFollow is
     * empty, and statePay otherwise. playFlag 2 gives stateRemind plus a room-details request when
     * signed in and none is pending, and statePlay otherwise. playFlag 4 gives stateShopping. Any
     * other flag leaves state and views as they were.
     */
    final void refreshPlayState() {

        dismissLoading();

        if (webCast != null) {
            if (1 == webCast.getIsFree()) {
                switch (webCast.getPlayFlag()) {
                    case 1:
                        setStateAndRefresh(statePlay);
                        if (!TextUtils.isEmpty(webCast.getZbCode())) {
                            return;

                        } else {
                            requestLiveAuth(SessionFacade.getOrgName(),
                                    webCast.getId());
                            return;
                        }

                    case 3:
                        // 关注
                        if (SessionFacade.isSignedIn()) {
                            setStateAndRefresh(stateFollow);
                            if (TextUtils.isEmpty(webCast.getIsFollow())) {
                                // 请求数据
                                requestFollowStatus();
                            }
                            return;
                        }
                        setStateAndRefresh(statePay);
                        return;

                    case 2:
                        if (SessionFacade.isSignedIn()) {
                            setStateAndRefresh(stateRemind);
                            // 已在请求中
                            if (buying) {
                                return;
                            }

                            requestLiveAuth(SessionFacade.getOrgName(),
                                    webCast.getId());
                            return;
                        }
                        setStateAndRefresh(statePlay);
                        return;

                    case 4:
                        setStateAndRefresh(stateShopping);
                        return;
                }
            } else {
                // Any isFree other than 1 shows the price (stateLive) to a signed-in user and
                // sends a purchase check. A user who is not signed in gets statePlay.
                if (SessionFacade.isSignedIn()) {
                    setStateAndRefresh(stateLive);
                    checkZbCoursePurchase(webCast.getSelcourseId(), Integer.toString(webCast.getId()));
                    return;
                }
                setStateAndRefresh(statePlay);
            }
        }
    }

    /**
     * Builds the detail URL from the broadcast id, keeps it in liveDetailUrl and loads it into the
     * inner web view. Needs webView, which setListeners looks up, and does nothing while webCast
     * is null.
     */
    private void loadLiveDetail() {
        if (webCast != null) {
            RequestType requestType = LiveRequestType.GET_LIVEDETAIL;
            requestType.addParam("id", webCast.getId() + "");
            liveDetailUrl = WebcastUrlFactory.getInstance().buildUrl(requestType);
            webView.webView.loadUrl(liveDetailUrl);
        }
    }

    /**
     * Shows a login prompt that a touch outside does not close. The login action sits in the
     * cancel slot (WebcastLoginClickListener) and the dismiss action in the confirm slot
     * (WebcastDismissClickListener), each with its own label and colour.
     */
    private void showLoginDialog() {
        CustomDialog dia = new CustomDialog(this);
        dia.show();
        dia.setMessage("您需要登录后才能使用");
        dia.setConfirmText("取消");
        dia.setConfirmTextColor(getResources().getColor(
                R.color.text_dark));
        dia.setCancelText("立即登录");
        dia.setCancelTextColor(getResources().getColor(R.color.accent_text));
        dia.setCancelListener(new WebcastLoginClickListener(this, dia));
        dia.setConfirmListener(new WebcastDismissClickListener(this, dia));
        dia.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns before showing anything when webCast is null. Otherwise it shows the loading dialog
     * and sends the play-flag request, whose answer goes to WebcastLiveStateCallback.
     */
    final void requestPlayFlag() {
        if (webCast == null) {
            return;
        }
        showLoading(getString(R.string.webcast_loading));
        RequestType requestType = LiveRequestType.GET_ZB_PLAYFLAG;
        requestType.addParam("zbID", Integer.toString(webCast.getId()));
        String url = new WebcastUrlFactory().buildUrl(requestType);
        LiveStateRequest request = new LiveStateRequest(url,
                new WebcastLiveStateCallback(this));
        request.execute();
    }

    /**
     * Hides payButton, priceText, enterButton, remindButton and bottomLayout first, so each state
     * shows only its own views. followButton and bottomBar are set only in the statePay and
     * stateFollow cases; otherwise they keep their last visibility inside the hidden bottomLayout.
     * A state matching no case leaves everything hidden.
     */
    final void updateActionButtons() {

        payButton.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);
        enterButton.setVisibility(View.GONE);
        remindButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        switch (playState) {
            case statePlay:
                payButton.setVisibility(View.VISIBLE);
                break;
            case statePay:
                bottomLayout.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                break;
            case stateFollow:
                // "1" means followed. Any other value, null included, shows the follow label.
                if ("1".equals(webCast.getIsFollow())) {
                    followButton.setText(R.string.webcast_followed);
                } else {
                    followButton.setText(R.string.webcast_follow);
                }

                bottomLayout.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case stateShopping:
                enterButton.setVisibility(View.VISIBLE);
                break;
            case stateLive:
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(getString(R.string.webcast_price,
                        webCast.getPrice()));
                break;
            case stateRemind:
                // A remind value of 1 shows the already-reminded label.
                if (webCast.getRemind() == 1) {
                    remindButton.setText(R.string.webcast_reminded);
                } else {
                    remindButton.setText(R.string.webcast_remind);
                }
                remindButton.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Picks the failure message from the current isFollow. With "1" the failed action was an
     * unfollow, since toggleFollow then sends flag "2"; otherwise it was a follow.
     */
    final void showFollowToast() {
        if ("1".equals(webCast
                .getIsFollow())) {
            ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_unfollow_failed);
        } else {
            ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_follow_failed);
        }
    }

    /**
     * Opens the detail page with a bean carrying the parsed id, isFree 1 and playFlag 2, plus the
     * push and message flags. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. If zbId
     * does not parse as an int (for example "12a"), the exception is printed and nothing is
     * started.
     */
    public static void start(Context context, String zbId, boolean fromPush,
                             boolean fromMessage) {
        Intent intent = new Intent(context, WebcastDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WebCastBean bean = new WebCastBean();
        bean.setIsFree(1);
        bean.setPlayFlag(2);
        try {
            bean.setId(Integer.valueOf(Integer.parseInt(zbId)));
            intent.putExtra("webCastBean", bean);
            intent.putExtra("jpush", fromPush);
            intent.putExtra("isMessage", fromMessage);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets buying before asking LiveApi for room details, so the playFlag 2 branch of
     * refreshPlayState skips a second request. WebcastDetailObserver receives the result.
     */
    private void requestLiveAuth(String userId, int id) {

        buying = true;
        LiveApi.getInstance().getRoomDetail(userId, id, new WebcastDetailObserver(this));
    }

    /**
     * Asks whether the user bought this broadcast's course. The answer goes to
     * WebcastBuyStatusListener and errors go to WebcastBuyStatusErrorListener. Without a network
     * only a toast is shown.
     */
    private void checkZbCoursePurchase(String selcourseId, String zbId) {
        // 判断是否已经购买
        if (NetworkUtil.isNetworkAvailable(this)) {
            RequestType requestType = LiveRequestType.GET_ISBUYZBCOURSE;
            requestType.addParam("selcourseId", selcourseId);
            requestType.addParam("zbID", zbId);
            String url = WebcastUrlFactory.getInstance()
                    .buildUrl(requestType);
            StringRequest request = new StringRequest(
                    url, new WebcastBuyStatusListener(this), new WebcastBuyStatusErrorListener(this));
            BaseVolleyApplication.getInstance().addToRequestQueue(request);

        } else {
            ToastUtils.showToast(WebcastDetailActivity.this, R.string.network_unavailable);
        }
    }

    /**
     * Writes the follow request's form fields into params, with pkey as a signature. The user
     * name, id, flag, platform source "1", app version, formatted current time, stored secret key
     * and the PERSONAL_KEY3 configuration value are joined in that order and passed to
     * CryptoUtil.encrypt. Reordering the join or changing any of these values changes pkey.
     */
    private void fillFollowParams(Map<String, String> params, String id, String isFollow) {
        String ltime = AppPreferences.getInstance().getLoginTime();
        String version = AppInfoUtils.getVersionName(context);
        String time = DateUtil.formatDate(new Date());
        String secrectKey = AppPreferences.getInstance()
                .getSecretKey();
        String personalKey = "1";
        String orgName = SessionFacade.getOrgName();
        // 拼接参数后生成签名
        String content = orgName + id + isFollow + personalKey + version + time + secrectKey + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        String pkey = CryptoUtil.encrypt(content);
        params.put("id", id);
        params.put("isFollow", isFollow);
        params.put("userid", orgName);
        params.put("ltime", ltime);
        params.put("platformSource", personalKey);
        params.put("version", version);
        params.put("time", time);
        params.put("pkey", pkey);
    }

    /**
     * 关注／取消关注
     */
    private void toggleFollow(boolean follow) {

        // Without a network only a long toast is shown and nothing is sent.
        if (NetworkUtil.isNetworkAvailable(this)) {

            String url = WebcastUrlFactory.getInstance().buildBaseUrl(LiveRequestType.GET_FOLLOWANDCANCELZBCOURSE);
            // isFollow "1" sends flag "2" to unfollow. Any other value, null included, sends "1"
            // to follow.
            String isFollow = webCast.getIsFollow();
            String isFollowFlag = "1";
            if ("1".equals(isFollow)) {// 标识符:1,关注；2,取消关注
                isFollowFlag = "2";
            }
            // follow is only forwarded to WebcastFollowResponseListener. The follow button passes
            // false and the remind button passes true.
            StringRequestWithBody request = new StringRequestWithBody(url, new WebcastFollowResponseListener(this, follow), new WebcastErrorListener2(this));
            Map<String, String> params = null;
            // fillFollowParams writes into the map getParams returns. If getParams throws
            // AuthFailureError, the error is printed and the request is still queued, under the
            // activity's TAG.
            try {
                params = request.getParams();
                fillFollowParams(params, String.valueOf(webCast.getId()), isFollowFlag);
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
            BaseVolleyApplication.getInstance().addToRequestQueue(request, TAG);
        } else {
            ToastUtils.showLongToast(ModelApplication.getAppContext(), R.string.network_unavailable);
        }
    }

    /**
     * Sets stateRemind without redrawing the views and calls LiveApi.applyFreeLive.
     * WebcastRemindObserver handles the answer.
     */
    final void requestPayedPlay(String userId, int id) {
        setPlayState(stateRemind);
        LiveApi.getInstance().applyFreeLive(userId, id, new WebcastRemindObserver(this));

    }

    /**
     * Same pattern as requestPayedPlay, but calls LiveApi.cancelFreeLive, answered by
     * LivingRemindCancelObserver.
     */
    final void requestPurchaseOrder(String userId, int id) {
        setPlayState(stateRemind);
        LiveApi.getInstance().cancelFreeLive(userId, id, new LivingRemindCancelObserver(this));
    }

    /**
     * Every state change in refreshPlayState goes through here, so the action views follow the
     * state at once.
     */
    private void setStateAndRefresh(int state) {
        setPlayState(state);
        updateActionButtons();

    }

    /**
     * 关闭对话框
     */

    public void dismissLoading() {
        // Closes the dialog only when it exists and is showing. An exception from dismiss is
        // printed and swallowed.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Changes only the field. Callers that need the views updated call updateActionButtons or use
     * setStateAndRefresh.
     */
    public void setPlayState(int state) {
        playState = state;
    }

    /**
     * 显示对话框
     */

    public void showLoading(String msg) {
        // Creates the dialog lazily, and only while context exists and is not finishing. Any
        // dialog already shown is then closed and reopened with the new message. If the dialog was
        // never created, nothing is shown.
        if (context != null && !context.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
        }
        dismissLoading();
        if (loadingDialog != null) {
            loadingDialog.setMessage(msg);
            loadingDialog.setHorizontal(false);
            loadingDialog.show();
        }
    }

    @Override
    public void finish() {
        // Also reached from findViews when no broadcast was found. After closing, fromPush is
        // handed to JpushAction.launchSplashIfFirst.
        super.finish();
        JpushAction.launchSplashIfFirst(this, fromPush);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 0 returns from payment. Result 1 toasts success for playFlag 2 and then
        // refreshes the state, result 3 refreshes without a toast, and other results are ignored.
        // Request code 1 maps results 2 to 5 to classroom error toasts and ignores the rest.
        if (requestCode == 0) {
            if (resultCode == 1) {
                // 支付成功
                if (webCast != null && webCast.getPlayFlag() == 2) {
                    ToastUtils.showToast(context, "支付成功");
                }

            } else if (resultCode != 3) {
                return;
            }
            refreshPlayState();
            return;
        }
        // 返回结果错误提示
        if (requestCode == 1) {
            String msg = null;
            switch (resultCode) {
                case 2:
                    // 被踢出
                    msg = "你被请出了该教室!!!";
                    break;
                case 3:
                    // 有人登陆了
                    msg = "你的帐户在其他地方登录!!!";
                    break;
                case 4:
                    msg = "请求异常!!!";
                    break;
                case 5:
                    // 长连接异常
                    msg = "长连接连接异常!!!";
                    break;
                default:
                    return;
            }
            ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        // Tracks the click, then drops it when ExitTimerUtils.isFastClick reports a rapid repeat,
        // so quick repeated taps are ignored.
        com.obdera.accmobile.app.allcatch.track.EventTracker.onClick(v);
        if (com.obdera.framework.util.ExitTimerUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.follow_button:
                // 关注
                if (blockIfNotLoggedIn()) {
                    return;
                }
                if (webCast == null) {
                    return;
                }
                toggleFollow(false);
                break;

            case R.id.remind_button:
                // 预约
                if (blockIfNotLoggedIn()) {
                    return;
                }
                toggleFollow(true);
                break;
            case R.id.choose_class_buy_back_button:
                finish();
                break;
            case R.id.price_text:
            // enterButton's id. The subscribe action also requests the cart.
            case R.id.enter_button:
                if (blockIfNotLoggedIn()) {
                    return;
                }
                requestCartInfo();
                break;
            case R.id.pay_button:
                if (blockIfNotLoggedIn()) {
                    return;
                }
                if (webCast != null) {
                    // Opens the live room through LiveRoomLauncher with the current tracked
                    // activity, zbCode, room number and LiveRoomLauncher.platformCc.
                    // WebcastRoomCallback gets the result.
                    liveVideoManager.requestNewLiveInfo(
                            ActivityTracker.current,
                            webCast.getZbCode(),
                            webCast.getRoomNum(),
                            LiveRoomLauncher.platformCc, new WebcastRoomCallback(this));


                } else {
                    ToastUtils.showToast(WebcastDetailActivity.this, R.string.webcast_not_started);
                }

                break;
            case R.id.live_enter_button:
                // 点击直播进入直播
                if (blockIfNotLoggedIn()) {
                    return;
                }
                new TaskProvider<>("zb", null);
                if (liveState == null) {
                    ToastUtils.showToast(ModelApplication.getAppContext(), R.string.webcast_state_unknown);
                    return;
                }
                // Asks for replay info by the state's VID, and WebcastFreePlayerCallback receives
                // it.
                liveVideoManager.requestReplayInfo(WebcastDetailActivity.this, liveState.getVID(), new WebcastFreePlayerCallback(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the EventBus subscription made at the end of findViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setListeners() {
        // Looks up the web view and the action views and sets the title bar texts. loadLiveDetail
        // and updateActionButtons both use these views.
        webView = findViewById(R.id.webcast_detail_web_view);
        // 设置标题
        titleBar.getTitle_text().setText(R.string.webcast_detail_title);
        titleBar.getRight_button().setText(R.string.webcast_share);

        liveEnterButton = findViewById(R.id.live_enter_button);
        followButton = findViewById(R.id.follow_button);
        bottomBar = findViewById(R.id.webcast_detail_bottom_bar);
        priceText = findViewById(R.id.price_text);
        payButton = findViewById(R.id.pay_button);
        enterButton = findViewById(R.id.enter_button);
        remindButton = findViewById(R.id.remind_button);
        bottomLayout = findViewById(R.id.webcast_detail_bottom_layout);

    }

    @Override
    protected void initExtras() {
        // Loads the detail page first. Without a network only a toast follows. A push or message
        // entry by a signed-in user goes straight to requestLiveAuth; every other case asks for
        // the play flag.
        loadLiveDetail();


        if (webCast == null) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.network_unavailable);
        } else {
            if (fromPush || fromMessage) {
                if (SessionFacade.isSignedIn()) {// 登录
                    requestLiveAuth(SessionFacade.getOrgName(),
                            webCast.getId());
                    return;
                }
            }
            requestPlayFlag();
        }

    }

    @Override
    protected void findViews() {

        // 接收直播上页的数据
        Intent intent = getIntent();
        if (intent != null) {
            // A valid push payload takes precedence over the extras. Its JSON msg.zbId becomes the
            // id of a new bean with isFree 1 and playFlag 2; for example {"msg":{"zbId":"42"}}
            // gives id 42. fromPush is set even when the JSON fails to parse.
            DataCallback pushData = LocalImageListener.parsePushIntent(getIntent());
            if (pushData.isValid()) {
                String jsonData = pushData.getData();
                //赋值
                try {
                    JSONObject pushJson = new JSONObject(jsonData);
                    String id = pushJson.getJSONObject("msg").getString("zbId");
                    webCast = new WebCastBean();
                    webCast.setIsFree(1);
                    webCast.setPlayFlag(2);
                    webCast.setId(Integer.parseInt(id));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 只有来自推送，才会如此
                fromPush = true;
            } else {
                fromPush = JpushAction.isFromJpush(intent);// 是否是推送过来的

                // Otherwise the bean and the message flag come from the "webCastBean" and
                // "isMessage" extras that start writes.
                webCast = (WebCastBean) getIntent().getSerializableExtra(
                        "webCastBean");
                fromMessage = getIntent().getBooleanExtra("isMessage", false);

            }
        }

        // With no broadcast the activity closes before registering on EventBus or creating the
        // launcher.
        if (webCast == null) {
            this.finish();

            return;
        }
        EventBus.getDefault().register(this);
        liveVideoManager = new LiveRoomLauncher<>();
    }

    @Override
    protected void init2() {

        // Sets the layout whose views setListeners looks up.
        setContentView(R.layout.activity_webcast_detail);
    }

    /**
     * Routes the action views, bottom layout and back button to onClick. bottomLayout has no case
     * there, so its clicks are only tracked. The share button uses its own
     * WebcastActionClickListener.
     */
    @Override
    protected void updateUI() {

        // 点击事件
        liveEnterButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        priceText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        remindButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        titleBar.getLeft_button().setOnClickListener(this);
        titleBar.getRight_button().setOnClickListener(new WebcastActionClickListener(this));
    }

}

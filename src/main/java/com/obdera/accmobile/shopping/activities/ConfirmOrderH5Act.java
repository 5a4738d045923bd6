/*
 * Hosts the web confirm-order page in a web view and connects it to native ordering and payment.
 * webUrl picks an upgrade-order URL or a confirm-order URL, filling payType and courseIds from
 * intent extras along the way, and setJSFunction installs the URL handler and JavaScript bridge.
 * EventBus subscribers, registered in createTitleBar and unregistered in onDestroy, push the
 * chosen pickup, address or mail type into the page as JavaScript calls, or reload it. submitOrder
 * shows a progress dialog and starts a PayCallbackTimer, and payState later either opens the order
 * page or starts payment. The back key on the confirm page and the title bar's left button open an
 * exit dialog.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.analytics.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.mine.constants.FillInKeys;
import com.obdera.accmobile.pay.OrderRequestCallback;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.accmobile.shopping.bean.MailType;
import com.obdera.accmobile.shopping.bean.myorder.RetPostHisEntity;
import com.obdera.accmobile.shopping.bean.myorder.RetPostHisPickUpEntity;
import com.obdera.accmobile.shopping.bean.myorder.RetSendWayEntity;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.X5JSWebActivity;
import com.google.gson.Gson;

import pay.flow.PayCallbackTimer;
import lib.core.pay.view.ConfirmOrderView;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 确认订单
 */

public class ConfirmOrderH5Act extends X5JSWebActivity implements ConfirmOrderView {
    public final static String TAG = "ConfirmOrderH5Act";
    /**
     * The "courseapi" property plus a fixed path; onKeyDown compares the web view's URL, with its
     * query stripped, against this value to decide whether back opens the exit dialog.
     */
    public final static String CONFIRM_ORDER_URL =
            ConfigManager.getInstance().getProperty("courseapi") + "/mobilewap/wap/school/orderNew/confirmOrder.shtm";
    private String productIds;
    private boolean initialLoad = true;
    int lastPayState = -1;
    /**
     * payType and courseIds are only filled by getConfirmOrderUrl, so on the upgrade path they
     * keep the field default null; both go to OrderRequestCallback and startForPay.
     */
    String payType;
    String courseIds;
    /**
     * Set by webUrl; decides whether a plain "shopping_MailAddress" event reloads the page or
     * calls reloadAddress.
     */
    boolean isUpgrade;
    /**
     * Held for openOrderPage and startForPay; only saveUpgradeOrderId assigns it, and only with a
     * non-empty id.
     */
    String upgradeOrderId;
    String addressId;

    /**
     * 课程下单
     */
    public static void startCourseOrder(Context context, String classID, String modelIndex) {
        // Uses the application context for the check; when offline, only a toast is shown and no
        // activity is started.
        if (NetworkUtil.isConnected(BaseApplication.appContext)) {
            Intent intent = new Intent(context, ConfirmOrderH5Act.class);
            // "courseParam" is read back by getUpgradeOrderUrl, and "from" is compared with
            // FROM_UPGRADE in webUrl.
            intent.putExtra("courseParam", classID);
            intent.putExtra("from", modelIndex);
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, context.getResources().getString(R.string.net_exception),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * 按商品下单
     */
    public static void startProductOrder(Context mContext, String productIds,String payType ,String courseIds ){
        if (NetworkUtil.isConnected(BaseApplication.appContext)) {
            Intent intent = new Intent(mContext, ConfirmOrderH5Act.class);
            intent.putExtra("productIds",productIds);
            intent.putExtra("payType",payType);
            // The key is lower-case "courseids", the same key getConfirmOrderUrl reads.
            intent.putExtra("courseids",courseIds);
            mContext.startActivity(intent);
        } else {
            ToastUtils.show(mContext, "暂无网络", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onSetView() {

        // Replaces the left button's action, so tapping it asks for confirmation through the exit
        // dialog.
        titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

    }

    @Override
    protected String webUrl() {
        // Besides choosing the URL, this records upgrade mode in isUpgrade before any address
        // event can arrive.
        if(FillInKeys.FROM_UPGRADE.equals(getIntent().getStringExtra("from"))) {
            isUpgrade = true;
            return getUpgradeOrderUrl();
        } else {
            return getConfirmOrderUrl();
        }
    }

    /**
     * 获取升级订单的地址
     */
    public String getUpgradeOrderUrl() {
        RequestType requestType = OrderAction.BC_UPGRADE;
        requestType.addParam("courseParam", getIntent().getStringExtra("courseParam"));
        return ShopUrlFactory.getInstance().getSignedUrl(requestType);
    }

    /**
     * 获取确认订单的地址
     */
    public String getConfirmOrderUrl() {
        initialLoad = false;
        productIds =getIntent().getStringExtra("productIds");
        // A missing extra becomes "" here, so the later "2".equals(payType) test and the order
        // callback get a non-null value.
        payType = getIntent().getStringExtra("payType") == null ? "" : getIntent().getStringExtra("payType");
        courseIds = getIntent().getStringExtra("courseids") != null ? getIntent().getStringExtra("courseids") : "";
        RequestType requestType = OrderAction.MAKE_SURE_ORDER_H5;
        requestType.addParam("productIds",productIds);
        return ShopUrlFactory.getInstance().getSignedUrl(requestType);
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    public TitleBar createTitleBar() {
        // Registration happens here rather than in onCreate; the tagged subscriber methods get
        // events only after this, until onDestroy unregisters.
        EventBus.getDefault().register(this);
        TitleWithDividerView titleBar = new TitleWithDividerView(this);
        titleBar.divider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackBackClick();
            }
        });
        return titleBar;
    }

    @Override
    protected void setJSFunction() {
        // The URL handler and the bridge both receive this activity; the bridge also gets the web
        // view it talks to.
        setShouldOverrideUrlLoadingInterface(new UrlLoadingHandler(this));
        jsInterface = new ConfirmOrderJsBridge(this, webView);
    }

    /**
     * Reads "upgradeOrderID" from the JSON; an empty or absent value posts a toast to the UI
     * thread and returns false without touching upgradeOrderId. For example, {"upgradeOrderID":""}
     * leaves the previous id in place.
     */
    final boolean saveUpgradeOrderId(JSONObject jsonObject) {
        String orderId = jsonObject.optString("upgradeOrderID");
        if (StringUtils.isEmpty(orderId)) {
            runOnUiThread(new ToastRunnable(this));
            return false;
        }
        upgradeOrderId = orderId;
        return true;
    }

    /**
     * Any open dialog is cancelled first, so progressDialog holds at most one dialog;
     * dismissProgress is the matching close.
     */
    private void showProgress(String message) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = LoadingDialogFactory.create(this, message);
        progressDialog.show();
    }

    private ProgressDialog progressDialog;

    /**
     * 余额抵扣支付确认
     */
    final void showDeductDialog(String salePrice) {
        ExitDialog exitDialog = new ExitDialog(this, false);
        exitDialog.show();
        ExitDialog.ExitView payView = exitDialog.getExitView();
        // For salePrice "12.5", the text says 12.5 yuan is taken from the account balance and 0 is
        // actually paid.
        String message = "您需要支付的" + salePrice + "元将通过账户余额扣除，实际支付金额为0元。";
        SpannableString explain = new SpannableString(message);
        // The whole message is shown at 18dp through the span.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        explain.setSpan(sizeSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payView.contentText.setText(explain);
        payView.confirmText.setText("完成支付");
        payView.cancelText.setText("取消");
        payView.cancelText.setTextColor(Color.parseColor("#000000"));
        // Cancel only closes the dialog, while confirm goes to RetryPayDialogListener.
        payView.cancelText.setOnClickListener(new DismissPayDialogListener(this, exitDialog));
        exitDialog.setConfirmListener(new RetryPayDialogListener(this, exitDialog));
    }


    @Override
    public void onRechargeSuccess() {
        //充值成功
        ToastUtils.show(getApplicationContext(), "充值成功", Toast.LENGTH_LONG);
        dismissProgress();
        // The web view may already be gone, so it is reloaded only when present.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onRechargeFailed() {
        //充值失败

        dismissProgress();
        ToastUtils.show(getApplicationContext(), "充值失败", Toast.LENGTH_LONG);

    }

    /**
     * 选择完地址后，刷新地址
     */
    @Subscriber(tag = "shopping_curstomer_pick_up")
    private void editNamePhone(RetPostHisPickUpEntity retPostHisEntity) {
        if (webView == null) {
            return;
        }
        Gson gson = new Gson();
        String address = gson.toJson(retPostHisEntity);
        webView.loadUrl("javascript:retPostHis(" + address + ")");
    }

    @Subscriber(tag = "shopping_curstomer_pick_up")
    private void editNamePhone(String msg) {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * 选择地址
     */
    @Subscriber(tag = "shopping_MailAddress")
    private void selectedMailAddress(MailAddress mailAddress) {

        if (webView == null) {
            return;
        }
        // Maps the MailAddress fields into the RetPostHisEntity shape so the same retPostHis
        // function as the pickup path can take it.
        RetPostHisEntity retPostHisEntity = new RetPostHisEntity();
        retPostHisEntity.setAddress(mailAddress.getFullAddress());
        retPostHisEntity.setPhone(mailAddress.getMobile());
        retPostHisEntity.setPostHisID(mailAddress.getPostHisID());
        retPostHisEntity.setUseName(mailAddress.getFullName());
        Gson gson = new Gson();
        String address = gson.toJson(retPostHisEntity);
        webView.loadUrl("javascript:retPostHis(" + address + ")");
    }

    @Subscriber(tag = "shopping_MailAddress")
    private void selectedMailAddress(String msg) {
        if (webView != null) {
            // Upgrade pages reload fully; confirm pages instead call reloadAddress with addressId
            // quoted as a string.
            if (isUpgrade) {
                webView.reload();
            } else {
                webView.loadUrl("javascript:reloadAddress('" + addressId + "')");
            }
        }
    }

    @Subscriber(tag = "shopping_Mail_type")
    private void selectedMailType(MailType mailType) {
        if (webView == null) {
            return;
        }
        RetSendWayEntity retSendWayEntity = new RetSendWayEntity();
        // The graduated price is sent to the page as the delivery money.
        retSendWayEntity.setMoney(mailType.getGraduatedPrice());
        retSendWayEntity.setSendTypeID(mailType.getSendTypeId());
        retSendWayEntity.setSendTypeName(mailType.getSendTypeName());
        Gson gson = new Gson();
        String mail = gson.toJson(retSendWayEntity);
        webView.loadUrl("javascript:retSendWay(" + mail + ")");

    }

    @Subscriber(tag = "shopping_Mail_type")
    private void selectedMailType(String msg) {
        if (webView == null) {
            return;
        }
        webView.reload();
    }

    /**
     * CouponChooseActivity posts a String on this tag when it closes, so returning from coupon
     * selection reloads the page.
     */
    @Subscriber(tag = "shopping_Coupon")
    private void selectedCoupon(String msg) {
        if (webView == null) {
            return;
        }
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no subscriber runs against a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    /**
     * 截取URL中问号之前的部分，没有问号时返回null
     */
    public String stripQuery(String url) {
        if (!StringUtils.isNotEmpty(url))
            return "";
        String[] array = url.split("[?]");

        if (url.length() == 0 || array.length <= 1 || array[0] == null) {
            return null;
        }
        return array[0];
    }

    final void submitOrder() {
        // The dialog stays open until dismissProgress runs, for example from onRechargeSuccess or
        // onRechargeFailed.
        showProgress(getResources().getString(R.string.progress_loading));
        // The callback also receives this activity as its ConfirmOrderView; the timer drives it,
        // and the result is reported to PayCallback.
        OrderRequestCallback orderRequestCallback = new OrderRequestCallback(payType, courseIds, SessionFacade.getOrgName(), this);
        PayCallbackTimer timer = new PayCallbackTimer(orderRequestCallback);
        timer.setListener(new PayCallback(this));
        timer.start();
    }

    final void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the confirm-order page itself intercepts back; other pages loaded in the web view
        // fall through to the default handling.
        String url = stripQuery(webView.getUrl());
        if (keyCode == KeyEvent.KEYCODE_BACK && CONFIRM_ORDER_URL.equals(url)) {
            showExitDialog();
            // Returns without calling super, so back shows the dialog instead of taking the
            // default path.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.show();
        ExitDialog.ExitView exitView = exitDialog.getExitView();
        String message = "";
        // The same domain-suffix test chooses the message here and the button labels below, so the
        // two always come from the same branch.
        if (BaseVolleyApplication.domainSuffix.equals("@health.example")) {
            message = "学习不能打退堂鼓哦！";
        } else {
            message = "优惠不等人，请三思而行";
        }
        SpannableString explain = new SpannableString(message);
        // The whole message is shown at 18dp through the span.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        explain.setSpan(sizeSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        exitView.contentText.setText(explain);
        if (BaseVolleyApplication.domainSuffix.equals("@health.example")) {
            exitView.confirmText.setText("我再想想");
            exitView.cancelText.setText("去意已决");
        } else {
            exitView.confirmText.setText("继续购买");
            exitView.cancelText.setText("返回购物车");
        }
        exitView.cancelText.setTextColor(Color.parseColor("#000000"));
        // Cancel finishes through FinishPayDialogListener, and confirm only dismisses the dialog
        // so the user stays on the page.
        exitView.cancelText.setOnClickListener(new FinishPayDialogListener(this, exitDialog));
        exitDialog.setConfirmListener(new DismissPayDialogListener(this, exitDialog));
    }

    @Subscriber(tag = "shopping_pay_state")
    final void payState(int state) {
        switch (state) {
            case 1:
                openOrderPage();
                break;
            case 0:
                finish();
                if (!"2".equals(payType)) {
                    OrderCommonWebActivity.startForPay(this, upgradeOrderId, payType, courseIds);
                }
                break;
            default:
        }
    }

    /**
     * 点击标题栏返回按钮 上报
     */
    final void trackBackClick() {
        EventTracker.track("APP-点击-返回",
                EventTracker.buildParams("确认订单",
                        "",
                        "",
                        "",
                        "",
                        ""));
    }

    private void openOrderPage() {
        finish();
        // Opens the order page for upgradeOrderId with back target 2.
        OrderCommonWebActivity.startWithBackTarget(this, upgradeOrderId, 2);
    }


}

/*
 * Shows order pages in a web view. The integer pageFlag extra, set by each static start method,
 * picks the page: finished order, order confirmation, logistics, a URL passed in as is, or invoice
 * application. webUrl reads payType and the course IDs, then calls buildUrl, which adds the order
 * ID to a shared OrderAction request type, signs it through ShopUrlFactory and keeps the result as
 * currentUrl. EventBus subscribers, registered in onCreate and unregistered in onDestroy, pass
 * address, mail type and pick-up data into the page through JavaScript calls or reload it. A
 * "shopping_pay_state" event switches the page after a payment, and backToWhere decides what back
 * does.
 */
package com.obdera.accmobile.shopping.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.app.ui.MainActivity;
import com.obdera.accmobile.app.ui.widget.TitleWithDividerView;
import com.obdera.accmobile.order.config.OrderAction;
import com.obdera.accmobile.order.config.ShopUrlFactory;
import com.obdera.accmobile.pay.OrderRequestCallback;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.accmobile.shopping.bean.MailType;
import com.obdera.accmobile.shopping.bean.myorder.RetPostHisEntity;
import com.obdera.accmobile.shopping.bean.myorder.RetPostHisPickUpEntity;
import com.obdera.accmobile.shopping.bean.myorder.RetSendWayEntity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.widget.LoadingDialogFactory;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.ToastUtils;
import com.obdera.web.X5JSWebActivity;
import com.google.gson.Gson;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import pay.flow.PayCallbackTimer;

/**
 * 订单操作comonActivity
 *
 */
public class OrderCommonWebActivity extends X5JSWebActivity {
    public static final String TAG = OrderCommonWebActivity.class.getSimpleName();
    /**
     * 返回来源
     */
    int backToWhere = -1;
    /**
     * orderId
     */
    String orderId,payType,courseIds;
    /**
     * 当前url
     */
    String currentUrl;
    /**
     * Both createTitleBar and onSetView put a click listener on this bar's left button, and
     * whichever of them runs last replaces the other.
     */
    private TitleWithDividerView titleBar;
    /**
     * Only case 4 of buildUrl assigns this field, so for every other launch mode it keeps its
     * default of 0.
     */
    private int pageFlag;//标签 1 已完成订单返回， 2 订单确认返回，3 物流订单返回,
    /**
     * reloadOrderPage compares this with "invoiceOrder" to decide whether a successful payment
     * closes the page or loads the finished order.
     */
    String fromPage;//标识当前url的界面
    /**
     * Holds at most one loading dialog, because showProgress cancels any earlier dialog before it
     * makes a new one.
     */
    private ProgressDialog progressDialog;

    /**
     * 返回相应页面的方法
     */
    public static void startWithOrderId(Context from,String orderId) {
        // pageFlag 3 makes buildUrl open the logistics page for this order.
        Intent intent = new Intent(from,OrderCommonWebActivity.class);
        intent.putExtra("orderID",orderId);
        intent.putExtra("pageFlag",3);
        from.startActivity(intent);
    }

    public static void startWithBackTarget(Context from, String orderId,int backTo){
        // pageFlag 1 opens the finished-order page. buildUrl reads backTo, and handleBack then
        // closes on 1, goes to the main screen on 2 and otherwise walks the web history.
        Intent intent = new Intent(from,OrderCommonWebActivity.class);
        intent.putExtra("backToWhere",backTo);
        intent.putExtra("orderID",orderId);
        intent.putExtra("pageFlag",1);
        from.startActivity(intent);
    }

    public static void startForPay(Context from,String orderId, String payType, String courseIds){
        // pageFlag 2 opens the confirmation page. payType and courseIds are kept for
        // submitPayRequest and for the relaunch after a failed payment.
        Intent intent = new Intent(from,OrderCommonWebActivity.class);
        intent.putExtra("orderID",orderId);
        intent.putExtra("pageFlag", 2);
        intent.putExtra("payType", payType);
        intent.putExtra("courseids", courseIds);
        from.startActivity(intent);
    }

    public static void startWithUrl(Context from,  String url, String orderId, String payType, String courseIds) {
        // pageFlag 4 loads the given URL unchanged, with no signing step.
        Intent intent = new Intent(from,OrderCommonWebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("orderID",orderId);
        intent.putExtra("pageFlag",4);
        intent.putExtra("payType", payType);
        intent.putExtra("courseids", courseIds);
        from.startActivity(intent);
    }

    public static void startForInvoice(Context from, String orderId) {
        // An empty or null order ID starts nothing.
        if (!TextUtils.isEmpty(orderId)) {
            Intent intent = new Intent(from,OrderCommonWebActivity.class);
            intent.putExtra("orderID",orderId);
            intent.putExtra("pageFlag",5);
            from.startActivity(intent);
        }
    }

    @Override
    public TitleBar createTitleBar() {
        titleBar = new TitleWithDividerView(this);
        titleBar.getLeft_button().setOnClickListener(new OrderBackClickListener(this));
        return titleBar;
    }

    @Override
    protected String jsFunction() {
        return "JavaScriptInterface";

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this registration the @Subscriber methods below receive no events.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        webView.setWebViewClient(new OrderWebViewClient(this));

    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (webView != null){
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleBack does its own navigation, and the key event still goes on to super.onKeyDown
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSetView() {

        titleBar.getLeft_button().setOnClickListener(new OrderActionClickListener(this));
    }

    @Override
    protected void setJSFunction() {
        jsInterface = new OrderJsBridge(this, webView);
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected String webUrl() {
        // A missing extra becomes an empty string, so the pay request and the relaunch in payState
        // never get null here.
        payType = getIntent().getStringExtra("payType") == null ? "" : getIntent().getStringExtra("payType");
        courseIds = getIntent().getStringExtra("courseids") == null ? "" : getIntent().getStringExtra("courseids");

        // A launch without a pageFlag extra gives -1, which reaches buildUrl's default branch and
        // returns a null URL.
        return buildUrl(getIntent().getIntExtra("pageFlag",-1));
    }

    /**
     * Each case adds the order ID to a shared static OrderAction request type before signing it.
     * Only case 5 clears that object first, so in the other cases the parameters stay on it
     * between calls.
     */
    public String buildUrl(int pageFlag) {
        String reStr = null;
        switch (pageFlag){
            case 1: // 已完成订单返回
                // Only this case reads backToWhere. In any other mode it stays -1, and handleBack
                // then falls through to the web history.
                backToWhere = getIntent().getIntExtra("backToWhere",-1);
                orderId = getIntent().getStringExtra("orderID");
                OrderAction.FINISHED_ORDER_H5.addParam("orderID", orderId);
                reStr = ShopUrlFactory.getInstance().getSignedUrl(OrderAction.FINISHED_ORDER_H5);
                break;
            case 2: //订单确认返回
                orderId = getIntent().getStringExtra("orderID");
                OrderAction.CONFIRM_ORDER_H5.addParam("orderID", orderId);
                reStr = ShopUrlFactory.getInstance().getSignedUrl(OrderAction.CONFIRM_ORDER_H5);
                break;
            case 3:  //物流订单返回
                orderId = getIntent().getStringExtra("orderID");
                OrderAction.CHECK_LOGISTICS.addParam("orderID", orderId);
                reStr = ShopUrlFactory.getInstance().getSignedUrl(OrderAction.CHECK_LOGISTICS);
                break;
            case 4:  //传入的url
                orderId = getIntent().getStringExtra("orderID");
                this.pageFlag = getIntent().getIntExtra("pageFlag",-1);
                reStr = getIntent().getStringExtra("url");
                break;
            case 5:  //发票申请返回
                orderId = getIntent().getStringExtra("orderID");
                RequestType type = OrderAction.APPLICATION_INVOICES;
                // Clearing first drops an orderID left by an earlier call. With an empty ID the
                // signed invoice URL then carries no orderID.
                type.getMap().clear();
                if (!TextUtils.isEmpty(orderId)) {
                    type.addParam("orderID", orderId);
                }
                reStr = ShopUrlFactory.getInstance().getSignedUrl(type);
                break;
            default:
                break;
        }
        // The tag-matched subscribers compare against this value. A null from the default branch
        // makes them ignore every event.
        currentUrl = reStr;
        return reStr;
    }

    /**
     * 选择邮寄地址 在发票申请页
     *
     * @param mailAddress
     */
    @Subscriber(tag = "shopping_MailAddress")
    private void selectedMailAddress(MailAddress mailAddress) {
        // Every open instance gets this event, so only the page whose currentUrl equals the
        // address's tag URL passes it to retPostHis as JSON.
        if (webView != null && mailAddress != null
                && !TextUtils.isEmpty(currentUrl)
                && currentUrl.equals(mailAddress.getTagUrl())) {
            RetPostHisEntity retPostHisEntity = new RetPostHisEntity();
            retPostHisEntity.setAddress(mailAddress.getFullAddress());
            retPostHisEntity.setPhone(mailAddress.getMobile());
            retPostHisEntity.setPostHisID(mailAddress.getPostHisID());
            retPostHisEntity.setUseName(mailAddress.getFullName());
            Gson gson = new Gson();
            String str = gson.toJson(retPostHisEntity);
            webView.loadUrl("javascript:retPostHis(" + str + ")");
        }
    }

    /**
     * 安卓子类调用该页面时候 刷新页面
     * @param url
     */
    @Subscriber(tag = "shopping_MailAddress")
    private void selectedMailAddress(String url) {
        // This has the same tag as the address event but takes a String. A URL equal to currentUrl
        // reloads the page instead of sending data.
        if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(url))
            return;
        if (webView != null) {
            webView.reload();
        }
    }
    /**
     * 选择邮寄方式
     * @param mailType
     */
    @Subscriber(tag = "shopping_Mail_type")
    private void selectedMailType(MailType mailType) {
        // There is no URL match here, so every open instance with a web view passes the mail type
        // to retSendWay.
        if (webView != null && mailType != null) {
            RetSendWayEntity retPostHisEntity = new RetSendWayEntity();
            retPostHisEntity.setMoney(mailType.getGraduatedPrice());
            retPostHisEntity.setSendTypeID(mailType.getSendTypeId());
            retPostHisEntity.setSendTypeName(mailType.getSendTypeName());
            Gson gson = new Gson();
            String str = gson.toJson(retPostHisEntity);
            webView.loadUrl("javascript:retSendWay(" + str + ")");
        }
    }

    /**
     * 声音订单支付成功
     *
     * @param orderID 订单ID
     */
    @Subscriber(tag = "reloadFinishedOrder")
    private void voiceOrderPaySuccess(String orderID) {
        // The finished-order URL is built for the posted ID and not the orderId field. currentUrl
        // is left as it was, so tag matching still uses the earlier URL.
        backToWhere = getIntent().getIntExtra("backToWhere",-1);
        OrderAction.FINISHED_ORDER_H5.addParam("orderID", orderID);
        String url = ShopUrlFactory.getInstance().getSignedUrl(OrderAction.FINISHED_ORDER_H5);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 刷新事件
     *
     * @param tag 刷新标识
     */
    @Subscriber(tag = "reloadOrder")
    private void reload(String tag) {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * submit for pay
     */

    final void submitPayRequest() {
        showProgress(getResources().getString(R.string.pay_requesting));
        // payType and courseIds come from webUrl. OrderPayCallback, added next, receives the
        // timer's result.
        PayCallbackTimer timer = new PayCallbackTimer(new OrderRequestCallback(payType, courseIds, SessionFacade.getOrgName(), this));
        timer.setListener(new OrderPayCallback(this));
        timer.start();
    }

    /**
     * back click if need
     */
    final void handleBack() {
        // Trace: backToWhere 1 finishes, 2 opens MainActivity and finishes, and any other value
        // steps back in the web history or finishes when there is none.
        if (1 != backToWhere) {
            if (2 == backToWhere) {
                openMainActivity();
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Subscriber(tag = "shopping_pay_state")
    final void payState(int state) {
        // State 0 shows a failure toast, relaunches this activity on the confirmation page for the
        // same order and finishes this instance. State 1 reloads, and other values do nothing.
        switch (state) {
            case 0:
                ToastUtils.show(this, "支付失败", Toast.LENGTH_SHORT);

                startForPay(this, orderId, payType, courseIds);
                finish();
                break;
            case 1:
                reloadOrderPage();
                break;
            default:
                break;
        }
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * orderMoney goes into the message as given. The dialog is shown first, then its texts and
     * listeners are set on the view from getExitView.
     */
    final void showPayDialog(String orderMoney) {
        ExitDialog tipDialog = new ExitDialog(this, false);
        tipDialog.show();
        ExitDialog.ExitView dialogView = tipDialog.getExitView();
        // The whole message is shown at 18sp through the span.
        String tempString = "您需要支付的" + orderMoney + "元将通过账户余额扣除，实际支付金额为0元。";
        SpannableString msp = new SpannableString(tempString);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        msp.setSpan(ass, 0, tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogView.messageText.setText(msp);
        dialogView.confirmButton.setText("完成支付");
        dialogView.cancelButton.setText("取消");
        dialogView.cancelButton.setTextColor(Color.parseColor("#000000"));
        dialogView.cancelButton.setOnClickListener(new OrderExitConfirmListener(this,tipDialog));
        tipDialog.setConfirmListener(new OrderExitCancelListener(this,tipDialog));
    }


    /**
     * The argument is the loading message. Any earlier dialog is cancelled first, so only one is
     * ever showing.
     */
    private void showProgress(String orderMoney) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = LoadingDialogFactory.create(this,orderMoney);
        progressDialog.show();
    }

    private void reloadOrderPage() {
        // From the invoice page, "reloadFinishedOrder" is posted so that voiceOrderPaySuccess in
        // another instance loads the finished order, and this one closes. Otherwise it switches to
        // the finished order, and backToWhere 1 makes back close it.
        if ("invoiceOrder".equals(fromPage)) {
            if (!TextUtils.isEmpty(orderId)) {
                EventBus.getDefault().post(orderId, "reloadFinishedOrder");
            }
            finish();
        } else {
            String url = buildUrl(1);
            backToWhere = 1;
            webView.loadUrl(url);
        }
    }

    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("target", 2);
        startActivity(intent);
    }

    @Subscriber(tag = "shopping_curstomer_pick_up")
    private void editNamePhone(RetPostHisPickUpEntity retPostHisPickUpEntity) {
        if (webView == null) {
            return;
        }
        if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(retPostHisPickUpEntity.getTagUrl()))
            return;
        Gson json = new Gson();
        String str = json.toJson(retPostHisPickUpEntity);
        String url = webView.getUrl();
        // Besides the tag match, the data is sent only while the web view shows the invoice
        // application page.
        if (!TextUtils.isEmpty(url) && url.contains("/mobilewap/wap/school/order/applyInvoice.shtm")) {
            webView.loadUrl("javascript:retPostHis(" + str + ")");
        }
    }

    @Subscriber(tag = "shopping_curstomer_pick_up")
    private void editNamePhone(String str) {
        if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(str))
            return;
        if (webView != null) {
            webView.reload();
        }
    }

}

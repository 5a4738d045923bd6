/*
 * Screen that the WeChat open SDK returns to after a payment. It builds a title bar with a back
 * button, creates an IWXAPI for the wxapppayid config value and hands it the launching or any new
 * intent, so the SDK calls onReq or onResp. For a pay response, onResp sets the result text,
 * finishes the activity, and sends a local broadcast that carries a success flag and a message to
 * the rest of the app.
 */
package com.obdera.accmobile.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.TitleBarView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ConfigManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述: 微信支付的Activity,可以根据访问此Activity选择从微信返回还是直接返回之前的页面，
 * 按钮事件，回调微信支付 回调接口，主要传入APPid，然后在WXPayEntryActivity中配置名称和保持固定不要变化
 */
public class WXPayEntryActivity extends BaseModelActivity implements IWXAPIEventHandler {
    private TitleBarView titleBar;
    private Context context;
    /**
     * Read once when the class loads, from the shared ConfigManager properties, so every instance
     * uses the same id.
     */
    private static final String appId = ConfigManager.getInstance().getProperties().getProperty("wxapppayid");
    private IWXAPI wxApi;
    private boolean paySuccess;
    private TextView resultText;

    /**
     * onCreate uses titleBar right after super.onCreate, so this method must have run by then; it
     * also sets context.
     */
    @Override
    public TitleBar createTitleBar() {
        context = this;
        titleBar = new TitleBarView(context);
        return titleBar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);

        resultText = (TextView) this.findViewById(R.id.wxpay_result_text);
        titleBar.getTitle_text().setText("微信支付结果");
        // The back button goes through BackButtonListener, which tracks the click and then calls
        // onBackPressed.
        titleBar.getLeft_button().setOnClickListener(new BackButtonListener(WXPayEntryActivity.this));

        // 通过WXAPIFactory工厂获取IWXApI的示例
        wxApi = WXAPIFactory.createWXAPI(this, appId);

        // 处理微信传入的回调
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init2() {

    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent replaces the current one and is dispatched again through the same API.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only the request's openId and transaction are logged; nothing else is done with it.
        Log.d("WXPayEntryActivity", String.format("openId=%s,transaction=%s.", req.openId, req.transaction));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        String msg = "";
        // Only pay responses are acted on; other types are logged above and then ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 means success, -2 a cancel, -1 an error, and any other code an other failure. The
            // text changes only for success and for the last branch; for example, -2 sets msg to
            // "取消操作" and paySuccess to false and leaves the text as it was.
            if (resp.errCode == 0) {
                msg = "";
                paySuccess = true;
                resultText.setText("微信支付成功!");
            } else if (resp.errCode == -2) {
                msg = "取消操作";
                paySuccess = false;
            } else if (resp.errCode == -1) {
                msg = "信息错误";
                paySuccess = false;
            } else {
                msg = "其他错误";
                resultText.setText("微信支付失败!错误码:" + resp.errCode);
                paySuccess = false;
            }
            // finish only marks the activity to close, so the broadcast below is still sent.
            finish();
            // The action is the package name plus ".action.WXPayResult", so package a.b gives
            // "a.b.action.WXPayResult". The extras are WXPayResult, a boolean, and WXPayResultMsg,
            // which is empty on success; only receivers registered with LocalBroadcastManager in
            // this process get it.
            Intent intent = new Intent(getPackageName()
                    + ".action.WXPayResult");
            intent.putExtra("WXPayResult", paySuccess);
            intent.putExtra("WXPayResultMsg", msg);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            return;
        }
    }
}

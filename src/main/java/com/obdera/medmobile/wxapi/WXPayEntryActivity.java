/*
 * Displays the WeChat Pay result and tells the rest of the app how the payment ended. onCreate
 * inflates the layout, sets up the title bar's back button and passes the intent to an IWXAPI
 * created from the "wxapppayid" property, and onNewIntent repeats that for later intents. For a
 * pay response, onResp turns errCode into a success flag and a message, finishes, then sends a
 * local broadcast with action package name plus ".action.WXPayResult" holding "WXPayResult" and
 * "WXPayResultMsg".
 */
package com.obdera.medmobile.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ConfigManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
微信支付结果页面*/
public class WXPayEntryActivity extends BaseModelActivity implements
		IWXAPIEventHandler {

	private IWXAPI wxApi;
	private TextView resultText;
	private Context context;
	private TitleBar titleBar;
	/**
	 * Loaded once from the shared config when the class is initialised, so all instances share one
	 * pay app id.
	 */
	private static final String payAppId = ConfigManager.getInstance().getProperties()
			.getProperty("wxapppayid");
	private boolean paySuccess;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		resultText = (TextView) findViewById(R.id.tvWXPayResult);
		// titleBar is only assigned in createTitleBar, which must therefore have run before this
		// line, or the call throws a NullPointerException.
		titleBar.getTitle_text().setText("微信支付结果");
		titleBar.getLeft_button().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Unlike the entry activity, this uses the two-argument factory and does not call
		// registerApp.
		wxApi = WXAPIFactory.createWXAPI(this, payAppId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public TitleBar createTitleBar() {
		context = this;
		titleBar = new TitleBar(context);
		return titleBar;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void releaseResources() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("WXPayEntryActivity", String.format("openId=%s,transaction=%s.",
				req.openId,req.transaction));
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		// Responses of other types are only logged: the activity stays open and nothing is
		// broadcast.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String msg = "";
			// msg stays "" on success. The text view is updated only for 0 and for codes other
			// than 0, -1 and -2. For example, errCode -4 shows "微信支付失败!错误码:-4" with msg "其他错误".
			if (resp.errCode == 0) {
				resultText.setText("微信支付成功!");
				paySuccess = true;
			} else if (resp.errCode == -2) {
				msg = "取消操作";
				paySuccess = false;
			} else if (resp.errCode == -1) {
				msg = "信息错误";
				paySuccess = false;
			} else {
				resultText.setText("微信支付失败!错误码:" + String.valueOf(resp.errCode));
				msg = "其他错误";
				paySuccess = false;
			}
			// finish() just schedules the close, so the broadcast below is still sent in this
			// call.
			finish();
			Intent intent2 = new Intent(this.getPackageName()
					+ ".action.WXPayResult");
			intent2.putExtra("WXPayResult", paySuccess);
			intent2.putExtra("WXPayResultMsg", msg);
			// LocalBroadcastManager delivers only to receivers in this process registered for this
			// action string.
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

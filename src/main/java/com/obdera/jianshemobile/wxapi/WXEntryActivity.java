/*
 * Handles WeChat SDK callbacks by building an IWXAPI from the "wxappid" property and passing the
 * launch intent, and any later one from onNewIntent, to handleIntent, which calls back onReq or
 * onResp. onResp splits share results from other responses. Share results post JsShareEvent and
 * ShareEvent on EventBus. Other responses notify content observers on callbackUri and post a login
 * code, or an empty string, under the "wx_login_code" tag. Both onResp paths end by finishing the
 * activity.
 */
package com.obdera.jianshemobile.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.obdera.accmobile.home.entity.ShareEvent;
import com.obdera.baseui.event.JsShareEvent;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/*
 微信回调页面*/
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/** 微信的消息接口 */
	private IWXAPI wxApi;
	/**
	 * Static, so observers elsewhere can register on the same URI that onResp notifies for each
	 * non-share response.
	 */
	public static Uri callbackUri = Uri.parse("content://observer/wxcallback");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (wxApi == null) {
			// The third argument false turns off the SDK's signature check, and the same "wxappid"
			// value is then registered with WeChat.
			wxApi = WXAPIFactory.createWXAPI(this, ConfigManager.getInstance().getProperties()
					.getProperty("wxappid"), false);
			wxApi.registerApp(ConfigManager.getInstance().getProperties().getProperty("wxappid"));
		}
		wxApi.handleIntent(getIntent(), this);
		this.checkAuthResult(getIntent());
	}

	/**
	 * 校验微信授权结果
	 */
	private void checkAuthResult(Intent data) {
		SendAuth.Resp resp = new SendAuth.Resp(data.getExtras());
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
		}
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("weibo", req.toString());
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendMessageToWX.Resp) {// 判断是否微信分享回调
			// Only -3 and ERR_OK post events, with JsShareEvent getting "1","0" for -3 and "1","1"
			// for success. Any other share code posts nothing and just finishes.
			switch (resp.errCode) {
			case -3:
				EventBus.getDefault().post(new JsShareEvent("1", "0"), "JS_SHARE");
				break;
			case BaseResp.ErrCode.ERR_OK:
				EventBus.getDefault().post(new ShareEvent("shareSuccess"),
						"share_wechart_success");
				/* 分享成功回调js接口 */
				EventBus.getDefault().post(new JsShareEvent("1", "1"), "JS_SHARE");
				break;
			}
			WXEntryActivity.this.finish();
		} else {
			// 通知Observer发送结果
			getContentResolver().notifyChange(callbackUri, null);
			// Observers on callbackUri are notified before this switch, so they fire whatever the
			// error code is.
			switch (resp.errCode) {

			case 0:
				String code = null;
				try {
					// The cast assumes a non-share response with code 0 is a SendAuth.Resp. If it
					// is not, the exception is printed and no login code is posted.
					code = ((SendAuth.Resp) resp).code;
					EventBus.getDefault().post(code, "wx_login_code");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				// A non-zero code posts an empty string rather than nothing, so subscribers to
				// "wx_login_code" still get a reply on failure.
				EventBus.getDefault().post("", "wx_login_code");
				break;
			}
			Logger.info("WXEntryActivity--微信回调消息", "code" + resp.errCode + "result" + 0);
			WXEntryActivity.this.finish();

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent matching the newest callback before the SDK parses it.
		// checkAuthResult is not run again here.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

}

/*
 * Shares a web page to Weibo. onCreate reads the ShareMessage extra, loads the app id, redirect
 * URL and scope from the config properties, creates weiboApi and sends one share request straight
 * away. The request wraps a webpage object built from the message's title, content and URL, with
 * the launcher icon as its thumbnail, together with any stored access token. The result comes back
 * through a(...), which shows a toast, posts a ShareEvent2 under the "JS_SHARE" EventBus tag on
 * success or failure, and always finishes the activity.
 */
package com.obdera.accmobile.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.analytics.WeiboTokenStore;
import com.obdera.baseui.share.ShareEvent2;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.ToastUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.Utility;

import org.simple.eventbus.EventBus;

/**
 * 分享到微博
 * 
 */
public class WBShareActivity extends Activity implements com.sina.weibo.sdk.api.a.f_2 {

	private ShareMessage shareMessage;
	private int shareType = 1;
	private String appId, scope, redirectUrl;
	private com.sina.weibo.sdk.api.a.g_2 weiboApi = null;

	// 生成分享信息的Webpage多媒体对象
	private WebpageObject buildWebpage(ShareMessage shareMessage) {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = shareMessage.getTitle();
		mediaObject.description = shareMessage.getContent();
		// The launcher icon is decoded again for every share.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		mediaObject.setThumbImage(bmp);
		mediaObject.actionUrl = shareMessage.getUrl();
		mediaObject.defaultText = "Webpage 默认文案";
		return mediaObject;
	}

	private void shareToWeibo(ShareMessage shareMessage){
		sendShareRequest(shareMessage);
	}

	/**
	 * 发送分享请求。
	 */
	private void sendShareRequest(ShareMessage shareMessage){
		WebpageObject webpageObject = buildWebpage(shareMessage);
		// 初始化从第三方到微博的消息请求
		WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
		weiboMultiMessage.mediaObject = webpageObject;

		// 构造消息请求
		com.sina.weibo.sdk.api.a.j_2 request = new com.sina.weibo.sdk.api.a.j_2();
		request.a = String.valueOf(System.currentTimeMillis());
		request.c = weiboMultiMessage;

		// 构造授权信息
		AuthInfo authInfo = new AuthInfo(this, appId, redirectUrl, scope);

		// 获取Token。
		Oauth2AccessToken token = WeiboTokenStore.loadToken(getApplicationContext());
		// With no stored token, an empty string is passed. WeiboAuthListener saves the token from
		// a completed authorization, so a later share can load it here.
		String accessToken = "";
		if (token != null) {
			accessToken = token.getToken();
		}
		weiboApi.a(this, request, authInfo, accessToken, new WeiboAuthListener(this));
	}
	
	@Override
	public void a(com.sina.weibo.sdk.api.a.c_2 baseResponse) {
		// A null response skips the toasts. Values other than 0, 1 and 2 fall through silently.
		// Case 1 only shows a toast and posts no event. ShareEvent2 carries "1" for case 0 and "0"
		// for case 2.
		if (baseResponse != null) {
			switch (baseResponse.b) {
			case 0:
				ToastUtils.show(this, "分享成功", Toast.LENGTH_LONG);
				EventBus.getDefault().post(new ShareEvent2("2", "1"), "JS_SHARE");
				break;
			case 1:
				ToastUtils.show(this, "取消分享", Toast.LENGTH_LONG);
				break;
			case 2:
				ToastUtils.show(this, "分享失败", Toast.LENGTH_LONG);
				EventBus.getDefault().post(new ShareEvent2("2", "0"), "JS_SHARE");
				break;
			}
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an intent or a ShareMessage extra, the activity finishes without sharing
		// anything.
		if (getIntent() == null) {
			finish();
			return;
		}
		shareMessage = (ShareMessage) getIntent().getSerializableExtra("shareMessage");
		if (shareMessage == null) {
			finish();
			return;
		}
		shareType = getIntent().getIntExtra("key_share_type", 1);
		// 获取微博的AppId
		appId = ConfigManager.getInstance().getProperties().getProperty("wbappid");
		// 分享回调页面
		redirectUrl = ConfigManager.getInstance().getProperties().getProperty("wb_redirect_url");
		// 分享操作的权限范围
		scope = ConfigManager.getInstance().getProperties().getProperty("wb_scope");

		// 创建微博分享接口实例
		weiboApi = com.sina.weibo.sdk.api.a.p_2.a(this, appId);
		// 注册微博分享到客户端
		weiboApi.a();
		weiboApi.a(getIntent(), this);
		// Sharing starts directly from onCreate, so each launch makes exactly one share attempt.
		shareToWeibo(shareMessage);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboApi.a(intent, this);
	}

}

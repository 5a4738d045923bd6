/*
 * Routes share requests to WeChat, QQ, Weibo and the app's share menu, and reports share clicks to
 * analytics. dispatchShare and its alias post a ShareMenuRunnable on the UI thread, and the
 * channel methods map a share type string to an SDK call. A WeChat web share with a thumbnail URL
 * finishes later, after the async thumbnail load calls back, while the activity stays in a static
 * field. Both app ids are read from configuration properties once, when the class loads.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.WBShareActivity;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.course.request3.DataRequestUtils;
import com.obdera.baseui.share.ShareEvent2;
import com.obdera.baseui.share.ShareListenerHolder;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

import share.QqSharer;
import share.WeChatShare;

public class ShareHelper {

	/**
	 * A missing property leaves this null, because getProperty returns null for unknown keys.
	 */
	public static final String WX_APP_ID = ConfigManager.getInstance().getProperties().getProperty("wxappid");
	private static final String QQ_APP_ID = ConfigManager.getInstance().getProperties().getProperty("qqappid");

	/**
	 * Set by share and cleared later by ShareImageRunnable, which sends the message its own
	 * callback keeps; a second share started before the thumbnail arrives replaces it.
	 */
	static Activity shareActivity;


	// 微信分享
	public static void share(final int requestCode, final Activity activity,
			ShareMessage shareMessage) {
		WeChatShare shareApi = new WeChatShare(activity, WX_APP_ID);
		ShareHelper.shareActivity = activity;
		// Without a thumbnail URL, the page is sent at once with the launcher icon; with one,
		// sending waits for the download and ShareImageRunnable sends the bitmap.
		if (TextUtils.isEmpty(shareMessage.getThumbUrl())) {
			shareApi.shareWebpage(requestCode, shareMessage.getTitle(),
					shareMessage.getContent(), shareMessage.getUrl(), "",
					R.drawable.ic_launcher);

		} else {
			// The callback keeps the api, request code and message, so the delayed share uses this
			// call's values; shareToWeChat passes 0 and the timeline variant 1.
			ThumbnailLoadTask task = new ThumbnailLoadTask(activity, //
					new ThumbnailCallback(activity, shareApi, requestCode, shareMessage));

			task.execute(shareMessage.getThumbUrl());
		}
	}

	/**
	 * 分享热点视频
	 */
	public static void shareHotVideo(Context context, String resID,
			String resourceType, String title, String imageUrl) {
		// Beyond null, the context must be an Activity, since it is cast for dispatchShare.
		if (context == null) {
			return;
		}
		ShareMessage shareMessage = new ShareMessage();
		shareMessage
				.setUrl(DataRequestUtils.getSharePage(resID, resourceType));
		shareMessage.setContent(context.getString(R.string.share_content));
		shareMessage.setTitle(title);
		shareMessage.setThumbUrl(imageUrl);
		// Channel methods treat "share_hot_video" exactly like "share_web".
		ShareHelper.dispatchShare((Activity) context, shareMessage,
				"share_hot_video");
	}

	/**
	 * 按配置情况，上报特定的分享渠道
	 */
	public static void shareByConfig(ShareEvent2 shareEvent) {
		if (shareEvent == null) {
			return;
		}
		// 分享标识 是否分享，不存在或者为空，不分享
		if (StringUtils.isEmpty(shareEvent.getShareFlag())) {
			return;
		}
		// Flag "0" also means no share, so only a non-empty flag other than "0" goes on.
		if ("0".equals(shareEvent.getShareFlag())) {
			return;
		}
		// 分享类型不存在或者为空，不分享
		if (StringUtils.isEmpty(shareEvent.getShareType())) {
			return;
		}

		// Types "0", "1" and "2" log the same two events built from the stored channel, module and
		// URL; any other type logs nothing.
		switch (shareEvent.getShareType()) {
		case "0":
		case "1":
		case "2":
			Map<String, String> params = new HashMap<>();
			params.put("分享频道",
					AppPreferences.getInstance().getShareChannel());// 分享频道
			params.put("所属模块",
					AppPreferences.getInstance().getSharePosition());// 所属模块
			params.put("url", AppPreferences.getInstance().getShareContentUrl());// url
			EventTracker.trackEventMap("APP-android-点击-分享", params);
			reportShareChannel(AppPreferences.getInstance().getShareChannel());
			break;
		}
	}

	/**
	 * 分享渠道
	 */
	private static void reportShareChannel(String shareChannel) {
		// Builds the base map with all six arguments empty and adds only the channel.
		Map<String, String> map = EventTracker.buildEventParams("", "", "", "",
				"", "");
		map.put("分享渠道", shareChannel);
		EventTracker.trackEvent("APP-点击-分享", map);
	}

	/**
	 * 微博分享
	 */
	static void startWeiboShare(Activity activity, ShareMessage shareMessage) {
		// A null message opens nothing; otherwise the message goes to WBShareActivity as an intent
		// extra.
		if (shareMessage == null) {
			return;
		}
		Intent intent = new Intent(activity, WBShareActivity.class);
		intent.putExtra("shareMessage", shareMessage);
		activity.startActivity(intent);
	}

	/** Same as dispatchShare: shows the share menu. */
	public static void share(Activity activity, ShareMessage shareMessage, String shareType) {
		dispatchShare(activity, shareMessage, shareType);
	}

	/**
	 * 展示分享菜单
	 */
	public static void dispatchShare(final Activity activity,
			final ShareMessage shareMessage, final String shareType) {
		// A null or finishing activity is ignored, so no menu is shown over a closing screen.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		// runOnUiThread runs the menu at once when already on the UI thread and posts it
		// otherwise.
		activity.runOnUiThread(new ShareMenuRunnable(activity, shareType,
				shareMessage));
	}

	/**
	 * 分享到QQ
	 */
	static void shareViaQq(Activity activity, ShareMessage shareMessage,
			String shareType) {
		QqSharer api = new QqSharer(activity, QQ_APP_ID);
		// 图片地址
		String iconUrl = null;
		// The message's thumbnail wins; otherwise the APP_SHARE_IMAGE_URL property supplies the
		// image.
		if (!TextUtils.isEmpty(shareMessage.getThumbUrl())) {
			iconUrl = shareMessage.getThumbUrl();
		} else {
			iconUrl = ConfigManager.getInstance().getProperties()
					.getProperty("APP_SHARE_IMAGE_URL");
		}
		// "share_txt" and unknown types send nothing; "share_app" uses the sharer's web page call,
		// while web and hot-video shares build the bundle in shareToQq.
		switch (shareType) {
		case "share_txt":
			break;
		case "share_app":
			Tencent tencent = QqSharer.tencent;
			if (tencent == null) {
				// Creates the shared Tencent instance only when none exists yet.
				if (null == QqSharer.tencent) {
					QqSharer.tencent = Tencent.createInstance(
							QQ_APP_ID, activity);
				}
			}
			api.shareWebpageToQQ(shareMessage.getTitle(),
					shareMessage.getContent(), shareMessage.getUrl(), iconUrl,
					activity.getResources().getString(R.string.app_name),
					ShareListenerHolder.getListener());
			break;
		case "share_web":
		case "share_hot_video":
			shareToQq(activity, shareMessage, iconUrl);
			break;
		}
	}

	static void shareToWeChat(Activity activity, ShareMessage shareMessage,
			String shareType) {
		WeChatShare shareApi = new WeChatShare(activity, WX_APP_ID);
		int typeIndex;

		// Maps the type to an index: app 1, text 0, web 2, hot video 3, anything else -1; only 1,
		// 2 and 3 lead to a share.
		switch (shareType) {
		case "share_app":
			typeIndex = 1;
			break;
		case "share_txt":
			typeIndex = 0;
			break;
		case "share_web":
			typeIndex = 2;
			break;
		case "share_hot_video":
			typeIndex = 3;
			break;
		default:
			typeIndex = -1;
			break;
		}
		switch (typeIndex) {
		case 1:
			// App shares always use the launcher icon and never fetch a thumbnail.
			shareApi.shareWebpage(0, shareMessage.getTitle(),
					shareMessage.getContent(), shareMessage.getUrl(), "",
					R.drawable.ic_launcher);
			break;
		case 2:
		case 3:
			// Web and hot-video shares reuse share(), which may download the thumbnail first.
			share(0, activity, shareMessage);
			break;
		}
	}

	/**
	 * Same mapping as shareToWeChat, but request code 1 is passed to both share calls instead of
	 * 0.
	 */
	static void shareToWeChatTimeline(Activity activity,
			ShareMessage shareMessage, String shareType) {
		WeChatShare shareApi = new WeChatShare(activity, WX_APP_ID);
		int typeIndex;

		switch (shareType) {
		case "share_app":
			typeIndex = 1;
			break;
		case "share_txt":
			typeIndex = 0;
			break;
		case "share_web":
			typeIndex = 2;
			break;
		case "share_hot_video":
			typeIndex = 3;
			break;
		default:
			typeIndex = -1;
			break;
		}
		switch (typeIndex) {
		case 1:
			shareApi.shareWebpage(1, shareMessage.getTitle(),
					shareMessage.getContent(), shareMessage.getUrl(), "",
					R.drawable.ic_launcher);
			break;
		case 2:
		case 3:
			share(1, activity, shareMessage);
			break;
		}
	}

	private static void shareToQq(Activity activity, ShareMessage shareMessage,
			String iconUrl) {
		// Replaces the shared Tencent instance on every call, unlike the "share_app" branch, which
		// creates it only when missing.
		QqSharer.tencent = Tencent.createInstance(QqSharer.appId, activity);
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
				QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, shareMessage.getTitle());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareMessage.getContent());
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareMessage.getUrl());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, iconUrl);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getResources()
				.getString(R.string.app_name));
		// This extra flag hides the Qzone entry in the QQ share dialog.
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT,
				QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
		QqSharer.tencent.shareToQQ(activity, params,
				ShareListenerHolder.getListener());
	}

}

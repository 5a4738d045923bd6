/*
 * Sends a share request to WeChat, WeChat moments, QQ, Qzone or a Weibo share screen, chosen by
 * the shareType string passed to share(). When messageWay is share_app, the WeChat and QQ targets
 * share a page with the message's title, content and URL; other values share an image. That image
 * is a bundled drawable for WeChat, and for QQ a fixed file path under external storage. Qzone
 * always posts the page, with that path or the APP_SHARE_IMAGE_URL property as its image. App ids
 * come from the wxappid and qqappid properties, read once when the class loads.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.accmobile.app.ui.WBShareActivity;
import com.obdera.framework.util.ConfigManager;
import com.obdera.webcast.R;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import share.QqSharer;
import share.WeChatShare;
import e.e.s.share.BaseItem;

import java.util.ArrayList;

public class ShareHelper2 {

	/**
	 * Read from ConfigManager during class initialisation, so the configuration must already be
	 * loaded when ShareHelper2 is first used.
	 */
	private final static String wxAppId = ConfigManager.getInstance().getProperties().getProperty("wxappid");
	/**tencent平台的appId**/
	private final static String qqAppId = ConfigManager.getInstance().getProperties().getProperty("qqappid");

	private static void shareSinaWeibo(final Activity mActivity, final ShareMessage shareMessage, String messageWay) {
		// A null message opens nothing; otherwise WBShareActivity receives the whole message as
		// the shareMessage extra.
		if(null == shareMessage)
		{
			return;
		}

		Intent intent = new Intent(mActivity, WBShareActivity.class);
		intent.putExtra("shareMessage", shareMessage);
		mActivity.startActivity(intent);
	}


	private static void shareQqApp(final Activity mActivity, final ShareMessage shareMessage,
								   String messageWay, final IUiListener listener)
	{
		QqSharer qqSharer = new QqSharer(mActivity, qqAppId);
		// Uses the APP_SHARE_IMAGE_URL property when the thumbnail URL is null or empty.
		String imageUril = !TextUtils.isEmpty(shareMessage.getThumbUrl()) ?
				shareMessage.getThumbUrl() :
				ConfigManager.getInstance().getConfigProperty("APP_SHARE_IMAGE_URL");

		// QqSharer.tencent is a static field, replaced on every share with an instance built from
		// QqSharer.appId.
		QqSharer.tencent = Tencent.createInstance(QqSharer.appId,mActivity);
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareMessage.getTitle());
		params.putString("summary", shareMessage.getContent());
		params.putString("targetUrl", shareMessage.getUrl());
		params.putString("imageUrl",imageUril);
		params.putString("appName", mActivity.getResources().getString(R.string.app_name));
		params.putInt("cflag", 0x02);
		qqSharer.shareToQQ(params,listener);

	}


	private static void shareQqDispatch(final Activity mActivity,
										final ShareMessage shareMessage, String imagePath, String messageWay, final IUiListener listener)
	{
		// A null messageWay throws NullPointerException here; only share_app shares the page, and
		// any other value shares a local image.
		if (messageWay.equals("share_app")) {
			shareQqApp(mActivity, shareMessage, messageWay, listener);
		} else {
			String shareLocalImageName = null;
			try
			{
				// The path is only built here; the file is neither checked nor written. If
				// building it throws, null goes on, and shareQqImage falls back to
				// APP_SHARE_IMAGE_URL.
				shareLocalImageName = Environment.getExternalStorageDirectory()
									  .getAbsolutePath() + "/share_local_image_wx.png";
			} catch (Exception ignored)
			{
			}
			shareQqImage(mActivity, shareMessage, shareLocalImageName, listener);

		}
	}
	public static void sendWeChatRequest(Activity mActivity, BaseItem baseItem) {
		// Each call builds a new WeChatShare from the wxappid read at class load.
		WeChatShare weChatShare = new WeChatShare(mActivity, wxAppId);
		weChatShare.launchMiniProgram(baseItem);
	}


	public static void share(String messageWay, final Activity mActivity, final ShareMessage shareMessage,
			String shareType, final IUiListener listCallback) {
			String shareLocalImageName = null;
		// A null shareType throws NullPointerException, and a string that matches no case does
		// nothing. The local path stays null, and the QQ branch's shareQqDispatch builds its own
		// path rather than using it.
		switch (shareType)
		{
			case "WeChart":
				shareWeChat(mActivity, shareMessage, messageWay);
				break;
			case "WeChartCircle":
				shareWeChatCircle(mActivity, shareMessage, messageWay);
				break;
			case "QQ":
				shareQqDispatch(mActivity, shareMessage, shareLocalImageName, messageWay, listCallback);
				break;
			case "Qzone":
				shareQZone(mActivity, shareMessage, messageWay, listCallback);
				break;
			case "sina":
				// The sina case falls through into default, which only breaks.
				shareSinaWeibo(mActivity, shareMessage, messageWay);
			default:
				break;
		}
	}


	private static void shareWeChat(final Activity mActivity, final ShareMessage shareMessage, String messageWay) {
		// The first argument, 0 here and 1 in shareWeChatCircle, is the only difference between
		// the two methods. share_app sends a page with an empty fourth text argument and the
		// default avatar drawable. Otherwise course_pro_item_bg is decoded and shared as an image
		// with 150 and 150 passed.
		if (messageWay.equals("share_app")) {
			WeChatShare weChatShare = new WeChatShare(mActivity, wxAppId);
			weChatShare.shareWebpage(0, shareMessage.getTitle(), shareMessage.getContent(), shareMessage.getUrl(), "", R.drawable.avatar_default_female);
		} else {
			WeChatShare weChatShare = new WeChatShare(mActivity, wxAppId);
			Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.course_pro_item_bg);
			weChatShare.shareImage(0,bmp,150,150,new WXImageObject(bmp));

		}
	}

	private static void shareQqImage(final Activity mActivity, final ShareMessage shareMessage, String imagePath,
			final IUiListener listCallback) {
		QqSharer qqImageSharer = new QqSharer(mActivity,qqAppId);
		QqSharer.tencent = Tencent.createInstance(QqSharer.appId,mActivity);
		// imagePath is null only when shareQqDispatch could not build its storage path; the
		// APP_SHARE_IMAGE_URL property is then used.
		if(imagePath == null)
		{
			imagePath = ConfigManager.getInstance().getProperties().getProperty("APP_SHARE_IMAGE_URL");
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", imagePath);
		params.putString("appName", mActivity.getResources().getString(R.string.app_name));
		qqImageSharer.shareToQQ(params,listCallback);
	}

	private static void shareWeChatCircle(Activity mActivity, final ShareMessage shareMessage, String messageWay) {
		if (messageWay.equals("share_app")) {
			WeChatShare weChatShare = new WeChatShare(mActivity, wxAppId);
			weChatShare.shareWebpage(1, shareMessage.getTitle(), shareMessage.getContent(), shareMessage.getUrl(), "", R.drawable.avatar_default_female);
		} else {
			WeChatShare weChatShare = new WeChatShare(mActivity, wxAppId);
			Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.course_pro_item_bg);
			weChatShare.shareImage(1,bmp,150,150,new WXImageObject(bmp));
		}
	}

	private static void shareQZone(final Activity mActivity, final ShareMessage shareMessage, String messageWay,
			final IUiListener listCallback) {
		String shareLocalImageName = null;
		// share_app passes a null path, so the post's image is the APP_SHARE_IMAGE_URL property;
		// other values use a fixed PNG path under external storage.
		if (messageWay.equals("share_app")) {
			shareQzoneMessage(mActivity, shareMessage, shareLocalImageName, listCallback);
		} else {
			try {
				shareLocalImageName = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/share_local_image_qq.png";
			} catch (Exception e) {
			}
			shareQzoneMessage(mActivity, shareMessage, shareLocalImageName, listCallback);
		}
	}

	private static void shareQzoneMessage(final Activity mActivity, final ShareMessage shareMessage, String imagePath,
			final IUiListener listCallback) {
		if(imagePath == null)
		{
			imagePath = ConfigManager.getInstance().getProperties().getProperty("APP_SHARE_IMAGE_URL");
		}
		final QqSharer qqImageSharer = new QqSharer(mActivity, qqAppId);
		// Uses this class's qqAppId, while the QQ methods pass QqSharer.appId.
		QqSharer.tencent = Tencent.createInstance(qqAppId,mActivity);

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareMessage.getTitle());
		params.putString("summary", shareMessage.getContent());
		params.putString("targetUrl", shareMessage.getUrl());

		ArrayList<String> imageUrls = new ArrayList<>();
		imageUrls.add(imagePath);

		// The single image goes in a one-element list under the key imageUrl.
		params.putStringArrayList("imageUrl", imageUrls);
		// shareToQQ is not called directly; QqShareTask is posted to the main-thread handler to
		// make the call.
		ThreadManager.getMainHandler().post(new QqShareTask(qqImageSharer,params,listCallback));
	}
}

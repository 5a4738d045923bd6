/*
 * Static share actions for WeChat and QQ, with both app IDs read once from the config properties
 * when the class loads. shareToWeChat sends a web page right away, or after ThumbnailLoadTask has
 * loaded the thumbnail. shareToQq posts a SharePopupTask to the UI thread; that popup's item
 * listener calls back into shareToWeChat or shareViaTencent.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obdera.accmobile.app.entity.ShareMessage;
import com.obdera.framework.util.ConfigManager;
import com.obdera.webcast.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import share.QqSharer;
import share.WeChatShare;

public class ShareUtils {
    private static final String qqAppId = ConfigManager.getInstance().getProperties().getProperty("qqappid");
    private static final String wxAppId = ConfigManager.getInstance().getProperties().getProperty("wxappid");

    public static void shareToWeChat(int shareType, Activity activity, final ShareMessage message) {
        WeChatShare shareHelper = new WeChatShare(activity, wxAppId);
        // With no thumbnail URL the share is sent at once. Otherwise it waits for
        // ThumbnailLoadTask, whose callback keeps this message until the thumbnail arrives.
        if (TextUtils.isEmpty(message.getThumbUrl())) {
            shareHelper.shareWebpage(shareType, message.getTitle(), message.getContent(), message.getUrl(), "", R.drawable.bgvideo);
        } else {
            new ThumbnailLoadTask(activity, new ShareThumbnailCallback(activity, shareHelper, shareType, message)).execute(message.getThumbUrl());
        }
    }

    public static void shareToQq(final Activity activity, final ShareMessage message, final IUiListener listener) {
        // A null or finishing activity makes the call do nothing, so no popup is shown on a
        // closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new SharePopupTask(activity, message, listener));
    }

    static void shareViaTencent(Activity activity, ShareMessage message, IUiListener listener, int qqMenu) {
        // Falls back to the configured app share image URL when the message has no thumbnail URL.
        String thumbUrl = TextUtils.isEmpty(message.getThumbUrl()) ? ConfigManager.getInstance().getProperties().getProperty("APP_SHARE_IMAGE_URL") : message.getThumbUrl();
        new QqSharer(activity, qqAppId);
        QqSharer.tencent = Tencent.createInstance(QqSharer.appId, activity);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", message.getTitle());
        params.putString("summary", message.getContent());
        params.putString("targetUrl", message.getUrl());
        params.putString("imageUrl", thumbUrl);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        params.putInt("cflag", 2);
        // qqMenu 0 shares to a QQ contact. Any other value goes to QZone, where the imageUrl
        // string is replaced by a one-element list holding the same URL.
        if (qqMenu == 0) {
            QqSharer.tencent.shareToQQ(activity, params, listener);
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add(thumbUrl);
            params.putStringArrayList("imageUrl", images);
            QqSharer.tencent.shareToQzone(activity, params, listener);
        }
    }
}

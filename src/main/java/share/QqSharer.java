/*
 * Sends shares to QQ and Qzone through one static Tencent SDK instance. The constructor stores the
 * trimmed app id in a static field and creates the Tencent instance only once, with the first id
 * and activity it sees, so later sharers reuse it. Each share call builds a QQShare or QzoneShare
 * from the shared token, sends the Bundle, then releases that helper, putting in a default
 * listener when none is given. The image and webpage helpers only fill a Bundle and go through
 * shareToQQ, so they pass its installed-client check.
 */
package share;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QqSharer {

    public static Tencent tencent;
    public static String appId;
    Activity activity;

    public QqSharer(Activity activity, String appId) {
        this.activity = activity;

        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("QQ App Id is Empty!");
        } else {
            QqSharer.appId = appId.trim();
        }

        if (QqSharer.tencent == null) {
            QqSharer.tencent = Tencent.createInstance(QqSharer.appId, this.activity);
        }
    }

    /**
     * 分享到QQ空间
     *
     * @param params      分享参数
     * @param iUiListener 回调，为空时使用默认回调
     */
    public void shareToQzone(Bundle params, IUiListener iUiListener) {
        if (iUiListener == null) {
            iUiListener = new QZoneShareListener(this);
        }
        // Unlike shareToQQ, the Qzone path runs no installed-client check before sending.
        QzoneShare qzoneShare = new QzoneShare(this.activity, QqSharer.tencent.getQQToken());
        qzoneShare.shareToQzone(this.activity, params, iUiListener);
        qzoneShare.releaseResource();
    }

    /**
     * 分享到QQ
     *
     * @param params      分享参数
     * @param iUiListener 回调，为空时使用默认回调
     */
    public void shareToQQ(Bundle params, IUiListener iUiListener) {
        //检测是否安装QQ
        if (!ShareUtils.isQQInstalled(this.activity)) {
            Toast.makeText(this.activity, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
            // With none of the checked QQ client packages present, the share stops after the toast
            // and the listener is never called.
            return;
        }

        if (iUiListener == null) {
            iUiListener = new QQShareListener(this);
        }
        QQShare qqShare = new QQShare(this.activity, QqSharer.tencent.getQQToken());
        qqShare.shareToQQ(this.activity, params, iUiListener);
        qqShare.releaseResource();
    }

    public void shareImageToQQ(String imageLocalUrl, IUiListener iUiListener) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageLocalUrl);
        params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        shareToQQ(params, iUiListener);
    }

    public void shareWebpageToQQ(String title, String summary, String targetUrl, String imageUrl, String appName, IUiListener iUiListener) {
        Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", appName);
        params.putInt("req_type", 6);
        shareToQQ(params, iUiListener);
    }
}

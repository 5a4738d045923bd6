/*
 * Builds WeChat SDK requests for webpages, images, mini-program cards and mini-program launches,
 * and hands files to the WeChat app through a send Intent. One static IWXAPI is created by the
 * first construction with a non-empty app id and registered again with every later non-empty id,
 * so all instances share it. Message requests go through sendRequest, which checks that the client
 * is installed; launches go through sendLaunchRequest, which also checks the API level the client
 * reports. Feedback is given by toasts, some of them shown only when canShowToast allows it.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import pay.ShareStrings;
import e.e.s.share.BaseItem;
import e.e.s.share.ShareInfo;

public class WeChatShare {

    /**
     * 微信api
     */
    private static IWXAPI wxApi;
    /**
     * Used to load thumbnail resources, show toasts and start the file-sharing activity.
     */
    private Activity activity;

    public WeChatShare(Activity activity, String appId) {
        this.activity = activity;

        // With an empty id nothing is created or registered, and an api created by an earlier
        // instance stays in use.
        if (!TextUtils.isEmpty(appId)) {
            if (WeChatShare.wxApi == null) {
                WeChatShare.wxApi = WXAPIFactory.createWXAPI(this.activity, appId);
            }
            // 将应用的appId注册到微信
            WeChatShare.wxApi.registerApp(appId);
        }
    }

    private void sendRequest(BaseReq req) {
        // When the client is missing, the request is dropped; the caller gets no result either
        // way.
        if (WeChatShare.wxApi.isWXAppInstalled()) {
            WeChatShare.wxApi.sendReq(req);
        } else {
            if (canShowToast()) {
                Toast.makeText(this.activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    private String buildTransaction(final String type) {
        // The type prefix is followed by the millisecond clock, e.g. "img" and 12345 give
        // "img12345"; with a null type only the clock digits are used.
        return ((type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis()));
    }

    /**
     * @param toTimeLine 0:会话, 1:朋友圈, 2:收藏
     * @param title 标题
     * @param description 描述
     * @param url 地址
     * @param thumb 未使用
     * @param thumbResourceId 缩略图资源
     */
    public void shareWebpage(int toTimeLine, String title, String description, String url, String thumb,
                             int thumbResourceId) {

        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // 缩略图
        Resources resources = this.activity.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(resources, thumbResourceId);
        // The resource bitmap is PNG-encoded at its decoded size and recycled right after.
        msg.thumbData = ShareUtils.bitmapToByteArray(bmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = this.buildTransaction("webpage");
        req.message = msg;
        // The javadoc's target value is passed through unchanged as the scene.
        req.scene = toTimeLine;
        this.sendRequest(req);
    }

    /**
     * 分享网页
     *
     * @param toTimeLine 0:会话, 1:朋友圈, 2:收藏
     * @param title 标题
     * @param description 描述
     * @param url 地址
     * @param thumb 缩略图
     * @param resourceId 未使用
     */
    public void shareWebpageWithBitmap(int toTimeLine, String title, String description, String url, Bitmap thumb,
                                       int resourceId) {

        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // 缩略图
        if (thumb != null) {
            // The caller's thumbnail is recycled after encoding, so it must not be reused; with no
            // thumbnail the message goes without thumbData.
            msg.thumbData = ShareUtils.bitmapToByteArray(thumb, true);
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = this.buildTransaction("webpage");
        req.message = msg;
        req.scene = toTimeLine;
        this.sendRequest(req);
    }

    /**
     * @param shareInfo 分享参数
     */
    public void shareMiniProgram(ShareInfo shareInfo) {
        if (shareInfo == null) {
            if (this.canShowToast()) {
                Toast.makeText(this.activity, ShareStrings.param_is_null, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareInfo.getWebUrl();
        miniProgramObj.miniprogramType = shareInfo.getType();
        miniProgramObj.userName = shareInfo.getOriginalId();
        miniProgramObj.path = shareInfo.getPath();

        // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // 标题：小程序消息title
        msg.title = shareInfo.getTitle();
        // 描述：小程序消息desc
        msg.description = shareInfo.getDescription();

        // 缩略图
        Bitmap bitmap = shareInfo.getThumb();
        // As in shareWebpageWithBitmap, a null thumbnail is skipped.
        if (bitmap != null) {
            msg.thumbData = ShareUtils.bitmapToByteArray(bitmap, true);
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求，不可重复
        req.transaction = this.buildTransaction("miniProgram");
        req.message = msg;
        // scene 场景值  0：会话
        req.scene = 0;
        // 调用api接口，发送数据到微信
        this.sendRequest(req);
    }

    /**
     * 打开小程序
     */
    public void launchMiniProgram(BaseItem item) {

        if (item == null) {
            if (this.canShowToast()) {
                Toast.makeText(this.activity, ShareStrings.param_is_null, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = item.getOriginalId();
        req.path = item.getPath();
        req.miniprogramType = item.getType();
        this.sendLaunchRequest(req);
    }

    /**
     * 发送打开小程序请求
     *
     * @param req 参数
     */
    private void sendLaunchRequest(WXLaunchMiniProgram.Req req) {

        // The launch path checks for a missing api instance, and reports it with the init_fail
        // toast.
        if (WeChatShare.wxApi == null) {
            if (this.canShowToast()) {
                Toast.makeText(this.activity, ShareStrings.init_fail, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // 是否安装微信客户端
        if (WeChatShare.wxApi.isWXAppInstalled()) {
            int versionDisplay = 620823808;
            // The request is sent only when the reported support level is strictly above this
            // threshold; an equal or lower level shows the upgrade toast.
            if (WeChatShare.wxApi.getWXAppSupportAPI() > versionDisplay) {
                // 调用API接口，发送数据到微信
                WeChatShare.wxApi.sendReq(req);
            } else {
                if (this.canShowToast()) {
                    Toast.makeText(this.activity, ShareStrings.upgrade_the_latest_version, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (this.canShowToast()) {
                Toast.makeText(this.activity, ShareStrings.install_wx_hint, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean canShowToast() {
        // Toast.makeText needs a looper thread, so messages are shown only with an activity and on
        // the main thread; from other threads they are skipped silently.
        return ((this.activity != null) && this.isMainThread());
    }

    /**
     * 分享图片
     *
     * @param scene
     * @param bmp
     * @param thumbWidth
     * @param thumbHeight
     * @param imageObject
     */
    public void shareImage(int scene, Bitmap bmp, int thumbWidth, int thumbHeight, WXImageObject imageObject) {
        if (bmp == null) {
            return;
        }

        Log.v("share", "wechat share image,the bitmap size is " + ShareUtils.getBitmapSize(bmp));
        // The limit is 18,000,000 bytes, e.g. a 3000x1500 ARGB_8888 bitmap (4 bytes per pixel) is
        // exactly 18,000,000 and passes, while 3000x1600 gives 19,200,000 and is refused.
        if (ShareUtils.getBitmapSize(bmp) > 18 * 1000 * 1000) {
            Toast.makeText(this.activity, "图片文件太大", Toast.LENGTH_SHORT).show();
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        // The shared image itself comes from the caller's imageObject; bmp serves only to build
        // the thumbnail.
        msg.mediaObject = imageObject;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, thumbWidth, thumbHeight, true);
        // The source bitmap is recycled as soon as the thumbnail exists, and the thumbnail is
        // recycled after encoding, so neither can be reused.
        bmp.recycle();

        msg.thumbData = ShareUtils.bitmapToByteArray(thumbBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求
        req.transaction = this.buildTransaction("img");
        req.message = msg;
        req.scene = scene;

        // 调用api接口，发送数据到微信
        this.sendRequest(req);
    }

    /**
     * @param toTimeLine  0:会话, 1:朋友圈, 2:收藏
     * @param imgPath     图片绝对路径
     * @param thumbWidth
     * @param thumbHeight
     */
    public void shareImageFromPath(int toTimeLine, String imgPath, int thumbWidth, int thumbHeight) {
        File file = new File(imgPath);
        if (!file.exists()) {
            String info = String.format("路径不存在 path = %s", imgPath);
            Toast.makeText(this.activity, info, Toast.LENGTH_LONG).show();
            return;
        }

        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imgPath);
        // If decoding fails, bmp is null and shareImage returns without any message.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        this.shareImage(toTimeLine, bmp, thumbWidth, thumbHeight, imageObject);
    }

    /**
     * 分享文件
     *
     * @param path
     */
    public void shareFile(String path) {
        // Files are sent through a system share Intent, not an SDK request; the api is only used
        // to check that the client is installed.
        if (!WeChatShare.wxApi.isWXAppInstalled()) {
            Toast.makeText(this.activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            String info = String.format("路径不存在 path = %s", path);
            Toast.makeText(this.activity, info, Toast.LENGTH_LONG).show();
            return;
        }

        // 设置分享对象类型 Intent.ACTION_SEND
        Intent intent = new Intent(Intent.ACTION_SEND);
        // 微信包名
        intent.setPackage("com.tencent.mm");
        // The MIME type is text/plain whatever the file holds.
        intent.setType("text/plain");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android N 及以上路径转换
            String authority = this.activity.getPackageName() + ".fileprovider";
            uri = FileProvider.getUriForFile(this.activity, authority, file);
        } else {
            uri = Uri.fromFile(new File(path));
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        this.activity.startActivity(intent);
    }
}

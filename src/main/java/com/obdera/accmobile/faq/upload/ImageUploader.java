/*
 * Uploads the first image in its list in two stages. execute sends this NetProvider's request to
 * the image-URL endpoint. On a reply with code "1", onSuccess copies the picParam fields and
 * starts a PicParamThread, which passes them with currentPath to PicParamSender; progress goes to
 * idListener and the result goes to urlListener. parseImageUrl turns a file server reply into
 * either the bare URL or an img tag, depending on plainText. setListener must be called before
 * execute.
 */
package com.obdera.accmobile.faq.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.ask.ProgressCallback;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.accmobile.faq.request.FaqRequestBuilder;
import com.obdera.accmobile.faq.request.FaqRequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.util.ShotUtil;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppGlobals;

public class ImageUploader extends NetProvider {
    public int messageTag = 0;
    public int requestType;
    UploadCallback<String> resultListener;
    String currentPath;
    String empty = "";
    List<String> filePaths;
    Handler handler;
    UploadCallback<String> urlListener = new UrlUploadCallback(this);
    ProgressCallback<Long> idListener = new PicUploadCallback(this);
    private boolean plainText;
    /** Size limit, in KB, of a compressed image. */
    private static final int COMPRESS_MAX_KB = 200;
    private boolean compress;

    public ImageUploader(List<String> list, Handler handler, Context context) {
        // The request carries no params map, and its URL is built from FaqRequestType.IMAGE_URL.
        super(0, new FaqRequestBuilder().getImageUploadUrl(FaqRequestType.IMAGE_URL), null);
        this.filePaths = list;
        this.handler = handler;
        this.messageTag = 0;
    }

    public void setListener(UploadCallback<String> uploadCallback) {
        this.resultListener = uploadCallback;
    }

    public void setPlainText(boolean plainText) {
        this.plainText = plainText;
    }

    public void uploadNext() {
        // Always takes index 0, so an empty list throws IndexOutOfBoundsException. When
        // compression is on, currentPath is replaced before PicParamThread reads it, so the
        // compressed copy is the file that gets sent.
        this.currentPath = this.filePaths.get(0);
        if (compress) {
            this.currentPath = compressImage(this.currentPath);
        }
        execute();
    }

    /**
     * With true, each image is sent as a JPEG of at most {@link #COMPRESS_MAX_KB} KB, written to
     * the cache folder; the original file stays as it is.
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * Returns the path of the compressed copy, or the given path when the image can't be read or
     * written.
     */
    private String compressImage(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // decodeFile returns null for a missing or undecodable file, and the method then falls
            // back to the original path.
            if (bitmap == null) {
                return path;
            }
            File out = new File(AppGlobals.getApplicationContext().getCacheDir(),
                    "upload_" + System.currentTimeMillis() + ".jpg");
            boolean saved = ShotUtil.compressAndSave(bitmap, out.getAbsolutePath(), COMPRESS_MAX_KB);
            // The bitmap is recycled whether or not saving worked; only the file path is used
            // after this point.
            bitmap.recycle();
            return saved ? out.getAbsolutePath() : path;
        } catch (Exception e) {
            Logger.error("ImageUploader", "compress " + path + " failed: " + e);
            return path;
        }
    }

    @Override
    public void onFailure(String strMsg) {
        this.resultListener.onFailure();
    }

    @Override
    public void onSuccess(String resToString) {
        AppLogger2.error(">>>>>>>>>>>>>上传图片 response = " + resToString);
        Logger.error(resToString, String.valueOf(this.requestType));
        // Each of the four picParam strings becomes an empty string through optString when it is
        // missing.
        Map uploadParams = new HashMap();
        try {
            JSONObject json = new JSONObject(resToString);
            // Any code other than "1" is reported to resultListener as a failure.
            if ("1".equals(json.optString("code"))) {
                // getJSONObject throws JSONException when picParam is absent, and the catch below
                // reports that as a failure.
                JSONObject picParam = json.getJSONObject("picParam");
                uploadParams.put("time", picParam.optString("time"));
                uploadParams.put("origin", picParam.optString("origin"));
                uploadParams.put("securecode", picParam.optString("securecode"));
                uploadParams.put("fileServerUrl", picParam.optString("fileServerUrl"));
                // PicParamSender.upload runs on a new thread rather than on the thread that called
                // onSuccess.
                new PicParamThread(this, uploadParams).start();
            } else {
                this.resultListener.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.resultListener.onFailure();
        }
    }

    public String parseImageUrl(String response) {
        try {
            String url = new JSONArray(response).getJSONObject(0).getString("url");
            // In plainText mode the URL is returned as read, without the empty check that the
            // img-tag path applies.
            if (this.plainText) {
                return url;
            }
            if (url == null || StringUtils.isEmpty(url)) {
                throw new RuntimeException("图片服务器返回数据异常");
            }
            // For example, a url of a/b.png becomes <img src="a/b.png"/>.
            StringBuilder imgTag = new StringBuilder();
            imgTag.append("<img src=\"");
            imgTag.append(url);
            imgTag.append("\"/>");
            return imgTag.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("图片服务器返回数据异常");
        }
    }
}

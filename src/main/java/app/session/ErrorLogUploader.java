/*
 * Uploads the app's local error log in two stages. uploadPending checks the enabled and uploading
 * flags and looks for a log file named after the package on external storage. When that file has
 * content, it starts an UploadThread to post it; the thread reads a file address from the reply
 * with parseResult and passes it to upload. upload submits that address with signed device
 * parameters through the shared Volley queue, and UploadListener and UploadErrorListener turn the
 * reply into handler messages. The static uploading flag is shared by all instances and threads,
 * and uploadPending must set logFile before the thread reads it.
 */
package app.session;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import com.obdera.framework.util.DeviceUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 应用程序错误日志上传
 *
 * 先上传本地错误日志文件，再把返回的文件地址提交到统计接口
 *
 */
public class ErrorLogUploader {


    //开启或关闭错误日志上传
    public static boolean enabled;
    //上传进行中标志
    public static boolean uploading = false;

    //共享上下文
    private Context context;
    //UI线程执行
    Handler handler;

    //设备ID
    private String deviceId;
    //应用ID
    private String appKey;
    //渠道ID
    private String channelId;
    //日志文件
    File logFile;


    /**
     * Device id, app key and channel id are read once here, so every later signature from
     * buildParams uses the values captured at construction.
     */
    public ErrorLogUploader(Context context,Handler uiHandler) {
        this.context = context;
        this.handler=uiHandler;
        deviceId = DeviceUtil.getDeviceId(context);
        appKey = AppInfoUtils.getAppKey(context);
        channelId = AppInfoUtils
                .getChannelId(context);
    }

    /**
     * 解析返回的result
     * @param jsonStr
     * @return
     */
   final String parseResult(String jsonStr) {
        // Stays empty when the text is empty, is not valid JSON or has no result key; UploadThread
        // treats an empty address as a failed upload.
        String fileUrl = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(jsonStr);
                if (jsonObj.has("result")) {
                    fileUrl = jsonObj.getString("result");
                }
            } catch (JSONException e) {
                // Parse errors are only printed, never rethrown, so callers learn of them only
                // through the empty return.
                e.printStackTrace();
            }
        }
        return fileUrl;
    }

    public void upload(String fileUrl) {
        // Without a network the method returns silently and sends no handler message.
        if (NetworkUtil.isNetworkAvailable(context)) {
            // 上传服务器地址
            String url = ConfigManager.getInstance().getProperties().getProperty("analysisapi") + ConfigManager.getInstance().getProperties().getProperty("UPLOAD_LOG");
            // The request has no body of its own: everything the server receives is in this URL,
            // built from the two configured base parts and buildParams.
            url = StringUtils.buildUrl(url, buildParams(fileUrl));
            Logger.debug("UploadLog", "上传文件地址的url = " + url);

            StringRequest request = new StringRequest(Request.Method.POST, url, new UploadListener(this), new UploadErrorListener(this));
            RequestQueue requestQueue = BaseVolleyApplication.getRequestQueue();
            requestQueue.add(request);
        }
    }

    public Map<String, String> buildParams(String fileUrl) {
        // 格式为yyyy-MM-dd HH:mm:ss
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date());
        Map<String, String> params = new HashMap<String, String>();
        // 加密规则
        String pkey = Md5Util.md5Utf8(deviceId + appKey + time
                + "<PKEY_SALT>");
        // The same time string goes into both this hash and the time parameter, letting the server
        // recompute pkey from deviceId, appKey, time and the fixed suffix in that order;
        // formatting the time twice could straddle a second and break the match.
        params.put("pkey", pkey);
        params.put("deviceid", deviceId);
        params.put("versionname", PackageInfoUtil.getPackageInfo(context).versionName);
        params.put("appkey", appKey);
        // Carries the file address returned by the first stage, not the log text itself.
        params.put("content", fileUrl);
        params.put("time", time);
        return params;
    }


    /**
     * 上传文件和错误日志
     */
    public void uploadPending() {
        // enabled is a static boolean that defaults to false, so nothing uploads until a caller
        // turns it on; a call made while a run is in progress also returns here.
        if(uploading||!enabled){
            return;
        }
        /**
         * 保存的位置 获得SD卡路径
         */
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Stays empty when package info is missing, so the path then ends in just ".errorLog.txt";
        // for a package named a.b the path is the storage root plus "/a.b.errorLog.txt".
        String filename=""; //文件名
        PackageInfo info = PackageInfoUtil.getPackageInfo(context);
        if (info != null) {
            // 包名
             filename = info.packageName;
        }
        // 具体保存的本地的文件名称
        String savePath = sdcardPath + File.separator+filename+".errorLog" + ".txt";
        logFile = new File(savePath);

        // A missing or empty log ends the call without setting the flag or notifying the handler.
        if (!logFile.exists() || logFile.length() == 0) {
            return;
        }

         // Set before the thread starts, so a call arriving in between returns at the first check;
         // the thread clears it on its failure paths.
         uploading=true;// 标记上传数据的标志为true
        // 开启上传日志文件的线程
        new UploadThread(this).start();

    }
}

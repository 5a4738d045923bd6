/*
 * Loads a lesson's paper text and time points, from the network when it is reachable and otherwise
 * from an encrypted paper.xml in courseDir, and reports to a PaperLoadListener. setParams and
 * setListener must come before load(), because the reply and failure paths call the listener
 * without a null check. Online, Volley replies and errors reach PaperStreamListener and
 * PaperErrorListener. Both read the shared isNew flag, either to route a reply to the new or old
 * parser, or to fall back from the new-paper URL to the old one and then to the local copy.
 */
package com.obdera.classroom.cdelplayer.paper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.AesCipher;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;

import app.base.classroom.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.BadPaddingException;

public class PaperBuilder {
    /**
     * Last paper text obtained from any source; PaperMapSaveThread reads it on its own thread
     * after onNewPaperResponse sets it.
     */
    String paperHtml;
    protected Properties properties;
    private String itemId;
    private String cwareId;
    String pathUrl;
    String courseDir;
    String tag = "PapaerBuilder";
    /**
     * True routes a reply to onNewPaperResponse and an error to fallbackToOldPaper; false routes a
     * reply to onOldPaperResponse and an error to loadLocalPaper.
     */
    boolean isNew;
    private PaperLoadListener listener;
    private String decryptKey;
    /**
     * Both request URLs are built lazily and cached; an empty value means the next fetch rebuilds
     * it with a fresh timestamp.
     */
    private String classUrl;
    private String kcjyUrl;
    private Context context;
    private TimePointManager paperStore;
    /**
     * Becomes true once a local load starts, and false when a network load starts or on reset.
     */
    private boolean loading;
    private String cachedText;

    public PaperBuilder(Context context, TimePointManager timePointManager) {
        this.isNew = true;
        this.loading = false;
        this.kcjyUrl = "";
        this.classUrl = "";
        this.properties = ConfigManager.getInstance().getProperties();
        this.context = context;
        this.paperStore = timePointManager;
    }

    /**
     * The key is the MD5 of cwareId + itemId + the formatted current time + a fixed secret, and it
     * is sent with keytime so the server can recompute it. The cached URL, timestamp included, is
     * reused until reset or setKcjyUrl replaces it.
     */
    private String fetchKcjyUrl() {
        if (StringUtils.isEmpty(kcjyUrl)) {
            String time = DateUtil.format(new Date());
            String key = Md5Util.md5Utf8(cwareId + itemId + time + "YOUR_KCJY_SIGN_KEY");
            Map<String, String> params = new HashMap<String, String>();
            params.put("cwareID", cwareId);
            params.put("id", itemId);
            params.put("keytime", time);
            params.put("key", key);

            String domain = ConfigManager.getInstance().getProperty("classxapi");
            String path = "/Netwangxiao/api/GetKcjy.aspx";
            String url = domain + path;
            kcjyUrl = StringUtils.buildUrl(url, params);
        }
        return kcjyUrl;
    }

    /**
     * Pkey is the MD5 of a fixed salt followed by the time; pathUrl must already be set by
     * setParams.
     */
    private String fetchClassUrl() {
        if (StringUtils.isEmpty(classUrl)) {
            Map<String, String> params = new HashMap<String, String>();
            String time = DateUtil.format(new Date());
            params.put("Pkey", Md5Util.md5("YOUR_PKEY_SALT" + time));
            params.put("Ptime", time);
            params.put("id", itemId);
            params.put("pathurl", pathUrl);
            String domain = ConfigManager.getInstance().getProperty("classapi");
            String path = "/wangxiao/api/getKcjy.ashx";
            String url = domain + path;
            classUrl = StringUtils.buildUrl(url, params);
        }
        return classUrl;
    }

    /**
     * 加载本地缓存的讲义和时间点
     */
    public void loadLocalPaper() {
        // If paper.xml is missing, the failure is reported, but the time-point load below still
        // runs.
        loadLocal(courseDir, decryptKey);
        TimePointManager.getInstance(context).loadFromLocal(courseDir, decryptKey);
    }

    /**
     * Clearing both URLs forces fresh signatures, and isNew true makes the next load try the new
     * format first.
     */
    public void reset(){
        this.isNew = true;
        this.loading = false;
        this.kcjyUrl = "";
        this.classUrl = "";
        this.cachedText = "";
    }

    private void requestPaper(String url) {
        // The reply is routed by isNew as it stands when the reply arrives, not when the request
        // was sent.
        InputStreamRequest request = new InputStreamRequest(Request.Method.GET, url, new
                PaperStreamListener
                (this), new PaperErrorListener(this));
        Logger.info(tag, "请求讲义url=" + url);
        BaseVolleyApplication.getInstance().addToRequestQueue(request, tag);
    }

    public void setParams(String cwareId, String pathUrl, String itemId, String courseDir,
                          String key) {
        this.cwareId = cwareId;
        this.pathUrl = pathUrl;
        this.itemId = itemId;
        decryptKey = key;
        this.courseDir = courseDir;
    }

    public boolean hasCache() {
        if (paperStore != null) {
            return paperStore.isFromLocal();
        }
        return false;
    }

    public boolean isNewPaper() {
        return isNew;
    }

    /**
     * isNew is cleared before the request, so the reply goes to onOldPaperResponse and a second
     * error goes to loadLocalPaper instead of retrying.
     */
    public void fallbackToOldPaper() {
        isNew = false;
        fetchClassUrl();
        if (StringUtils.isNotEmpty(classUrl)) {
            requestPaper(classUrl);
        } else {
            loadLocalPaper();
        }
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public void setCachedText(String paper) {
        this.cachedText = paper;
    }

    /**
     * Image paths are rewritten to full remote URLs for display, while time points load separately
     * from the network. An empty or null reply is only logged; the listener is not told.
     */
    public void onOldPaperResponse(InputStream stream) {
        if (stream != null) {
            String imageUrl = properties.getProperty("imageapi");
            String oldHtmlString = StreamUtils.readString(stream);
            paperHtml = PaperHtmlUtil.rewritePaperHtml(oldHtmlString, pathUrl, imageUrl);
            if (StringUtils.isNotEmpty(paperHtml)) {
                Logger.info(tag, "请求旧讲义成功并显示");
                isNew = false;
                // The text read here is handed to ImageMapThread.
                new ImageMapThread(this, oldHtmlString).start();
                listener.onGetPaperSuccess(paperHtml);
                paperStore.loadFromNetwork(pathUrl, itemId, courseDir, decryptKey);
            } else {
                Logger.error(tag, context.getString(R.string.player_error_old_paper));
            }
        } else {
            Logger.error(tag, context.getString(R.string.player_error_old_paper));
        }
    }

    /**
     * If both URLs come out empty, no request is made. Offline, decryptKey and courseDir are both
     * required before the local paper and time points are read.
     */
    public void load() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            loading = false;
            Logger.info(tag, "从服务器加载讲义和时间点");
            //检测是否能请求新讲义
            fetchKcjyUrl();
            if (StringUtils.isNotEmpty(kcjyUrl)) {
                requestPaper(kcjyUrl);
            } else {
                fetchClassUrl();
                if (StringUtils.isNotEmpty(classUrl)) {
                    requestPaper(classUrl);
                }
            }
        } else {
            Logger.info(tag, "从本地加载讲义和时间点");
            if (StringUtils.isEmpty(decryptKey) || StringUtils.isEmpty(courseDir)) {
                Logger.error(tag, context.getString(R.string.global_error_params));
                listener.onGetPaperFail();
                return;
            } else {
                loadLocal(courseDir, decryptKey);
                TimePointManager.getInstance(context).loadFromLocal(courseDir, decryptKey);
            }
        }
    }

    /**
     * paperStore must be non-null; the same listener gets paper results here and time-point
     * results from paperStore.
     */
    public void setListener(PaperLoadListener l) {
        listener = l;
        paperStore.setListener(listener);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setKcjyUrl(String kcjyUrl) {
        this.kcjyUrl = kcjyUrl;
    }

    /**
     * 获取本地讲义
     */
    private void loadLocal(String courseDir, String decryptKey) {
        // Set before the argument check, so the early return below leaves loading true and does
        // not notify the listener.
        loading = true;
        if (!StringUtils.isNotEmpty(courseDir) || !StringUtils.isNotEmpty(decryptKey)) {
            return;
        }
        String filename = "paper.xml";
        File paperFile = new File(courseDir + File.separator, filename);
        FileInputStream in = null;
        try {
            in = new FileInputStream(paperFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            Logger.error(tag, context.getString(R.string.player_error_not_found_paper));
            listener.onGetPaperFail();
            return;
        }
        String encryptString = StreamUtils.readString(in);
        paperHtml = null;
        try {
            // On a failed decrypt paperHtml stays empty, so the failure is reported to the
            // listener.
            paperHtml = AesCipher.decrypt(decryptKey, encryptString);
        } catch (BadPaddingException e) {
            // Bad padding, the usual sign of a wrong key or a damaged file, gets its own error
            // code.
            Logger.error("FD002", context.getString(R.string.player_error_decrypt_paper));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(tag, e.toString());
        }
        if (StringUtils.isNotEmpty(paperHtml)) {
            listener.onGetPaperSuccess(paperHtml);
            Logger.info(tag, "读取本地讲义成功");
        } else {
            listener.onGetPaperFail();
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code "1" with non-empty paper text counts as success; any other code or empty text falls
     * back to the old-paper URL. A null stream is ignored with no callback.
     */
    public void onNewPaperResponse(InputStream stream) {
        if (stream != null) {
            Map<String, Object> map = PaperXmlHelper.parsePaperResponse(stream);
            String code = (String) map.get("code");
            if ("1".equals(code)) {
                isNew = true;
                paperHtml = (String) map.get("paper");
                if (StringUtils.isNotEmpty(paperHtml)) {
                    Logger.info(tag, "请求新讲义成功");
                    // Started before the listener call; it reads paperHtml, which is already set
                    // above, to store image names.
                    new PaperMapSaveThread(this).start();
                    listener.onGetPaperSuccess(paperHtml);
                    List<TimeNode> timeList = (List<TimeNode>) map.get("timelist");
                    if (timeList != null) {
                        listener.onTimeListSuccess(timeList);
                    } else {
                        listener.onTimeListFail();
                    }
                } else {
                    Logger.error(tag, context.getString(R.string.player_error_new_paper));
                    fallbackToOldPaper();
                }
            } else {
                Logger.error(tag, context.getString(R.string.player_error_new_paper));
                fallbackToOldPaper();
            }
        }
    }
}

/*
 * Downloads a course handout into saveDir, starting as soon as an instance is constructed. The
 * constructor requests the new-format handout. Its save thread either writes paper.xml and
 * timepoint.xml, or on code "2" calls requestOldPaper. The old handout's listener saves paper.xml
 * on another thread and then calls requestOldTimePoints, whose response is written to
 * timepoint.xml by saveTimePoints. The package-private fields pathUrl, saveDir and context are
 * read directly by those listener and thread classes. Each request method silently does nothing
 * when the network is not connected.
 */
package com.obdera.accmobile.paper;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import app.download.DownloadIndex;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.AppInfoUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 讲义下载器
 * 
 */
public class PaperDownloader {

    /**
     * pathUrl is sent as "pathurl" in all three requests and is also part of the new-request
     * signature. saveDir is the target folder for paper.xml, timepoint.xml and the localized image
     * paths.
     */
    String pathUrl, saveDir;
    Context context;
    /**
     * getArg2 supplies the video id, which is URL-encoded before use, and getArg1 supplies the
     * courseware id.
     */
    private DownloadIndex courseInfo;

    /**
     * @param context
     *            上下文
     * @param pathUrl
     *            讲义路径
     * @param courseInfo
     *            课程信息，含videoId, cwareId
     * @param saveDir
     *            保存目录
     */
    public PaperDownloader(Context context, String pathUrl, DownloadIndex courseInfo,
            String saveDir) {
        this.context = context;
        this.pathUrl = pathUrl;
        this.courseInfo = courseInfo;
        this.saveDir = saveDir;
        // Construction itself starts the network request, so no separate start call exists.
        requestNewPaper();// 先请求新讲义
    }

    public static HashMap<String, Object> localizeImages(String content, String saveDir) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        HashMap<String, String> map = new HashMap<String, String>();
        // 匹配所有http开头的图片url
        Pattern p = Pattern.compile("[\"']((http://)([^\"']+\\.[gjGJ][ipIP][fgFG]))[\"']");
        Matcher m = p.matcher(content);
        while (m.find()) {
            // 图片原路径
            String linkUrl = m.group(1);
            // 本地路径
            String localUrl = "";
            // The first occurrence of a URL computes its local path; later occurrences reuse the
            // stored one.
            if (map.get(linkUrl) == null || map.get(linkUrl) == "") {
                localUrl = saveDir + "/" + Md5Util.md5Utf8(linkUrl)
                        + ".gif";
                map.put(linkUrl, localUrl);
            } else {
                localUrl = map.get(linkUrl);
            }
            // 替换成本地路径
            content = content.replace(m.group(1), localUrl);
        }
        result.put("html", content);
        result.put("map", map);
        return result;
    }

    /**
     * 请求新讲义
     */
    private void requestNewPaper() {
        Logger.info("DownloadPaper", "请求新讲义");
        if (NetworkUtil.isNetworkConnected(context)) {
            String videoId = StringUtils.urlEncode(courseInfo.getArg2());
            String cwareId = CacheDao.formatCwareId(courseInfo.getArg1());
            String time = DateUtil.formatDate(new Date());
            String version = AppInfoUtils.getAppVersion(context);
            String token = SessionPrefs.getInstance().getTokenNew();
            String platformSource = "1";
            String key = ConfigManager.getInstance().getProperty("PERSONAL_KEY3");
            // The signature is MD5 of encoded videoId + pathUrl + "1" + time + version + token +
            // the configured PERSONAL_KEY3 value, in that order. The token and key appear only
            // inside the hash.
            String pkey = Md5Util.md5Utf8(videoId + pathUrl + platformSource + time + version
                    + token + key);

            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("cwareID", cwareId);
            // "ltime" comes from the session, while the signature's time is the current formatted
            // date.
            paramMap.put("ltime", SessionPrefs.getInstance().getLongtimeNew());
            paramMap.put("pkey", pkey);
            paramMap.put("platformSource", platformSource);
            paramMap.put("time", time);
            paramMap.put("version", version);
            paramMap.put("videoID", videoId);
            paramMap.put("pathurl", pathUrl);

            String constantsApi = ConfigManager.getInstance().getProperty("courseapi");
            String api = "/mapi/versionm/aspware/getKcjy";
            String url = StringUtils.buildUrl(constantsApi + api, paramMap);
            // 请求数据
            InputStreamRequest request = new InputStreamRequest(Request.Method.GET, url,
                    new NewPaperListener(this), new NewPaperErrorListener(this, url));
            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * 处理新讲义
     */
    final void parseNewPaper(InputStream stream) {
        if (stream != null) {
            // Volley delivers responses on the main thread by default, so parsing and file writing
            // move to a new thread. A null stream ends the flow with no fallback.
            Thread saveThread = new NewPaperSaveThread(this, stream);
            saveThread.start();
        }
    }

    /**
     * 请求旧讲义
     */
    final void requestOldPaper() {
        Logger.info("DownloadPaper", "请求旧讲义");
        if (NetworkUtil.isNetworkConnected(context)) {
            Map<String, String> paramMap = new HashMap<String, String>();
            String certificate = "PAPER_KEY_PLACEHOLDER";
            String time = DateUtil.formatDate(new Date());
            // Both old endpoints sign only the certificate constant plus the time, sending the
            // hash as "Pkey" and the time as "Ptime".
            String pkey = Md5Util.md5(certificate + time);
            paramMap.put("Pkey", pkey);
            paramMap.put("Ptime", time);
            String videoId = StringUtils.urlEncode(courseInfo.getArg2());
            paramMap.put("id", videoId);
            paramMap.put("pathurl", pathUrl);

            Properties prop = ConfigManager.getInstance().getProperties();
            // The old-format endpoints use the "classapi" base, while the new-format request uses
            // "courseapi".
            String constantsApi = prop.getProperty("classapi");
            String api = "/wangxiao/api/getKcjy.ashx";
            String url = StringUtils.buildUrl(constantsApi + api, paramMap);
            // 请求数据
            InputStreamRequest request = new InputStreamRequest(Request.Method.GET, url,
                    new OldPaperListener(this), new OldPaperErrorListener(this, url));
            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * 接收返回的数据保存。
     * 
     * @param stream
     */
    final void parseOldPaper(InputStream stream) {
        if (stream != null) {
            // The thread is started and not joined, so this returns before paper.xml is written.
            Thread saveThread = new OldPaperSaveThread(this, stream);
            saveThread.start();
        }
    }

    /**
     * 请求旧时间点
     */
    final void requestOldTimePoints() {
        Logger.info("DownloadPaper", "请求旧时间点");
        if (NetworkUtil.isNetworkConnected(context)) {
            Map<String, String> paramMap = new HashMap<String, String>();
            String certificate = "PAPER_KEY_PLACEHOLDER";
            String time = DateUtil.formatDate(new Date());
            String pkey = Md5Util.md5(certificate + time);
            paramMap.put("Pkey", pkey);
            paramMap.put("Ptime", time);
            String videoId = StringUtils.urlEncode(courseInfo.getArg2());
            paramMap.put("id", videoId);
            paramMap.put("pathurl", pathUrl);

            Properties prop = ConfigManager.getInstance().getProperties();
            String constantsApi = prop.getProperty("classapi");
            String api = "/wangxiao/api/getTime.ashx";
            String url = StringUtils.buildUrl(constantsApi + api, paramMap);
            // 请求数据
            InputStreamRequest request = new InputStreamRequest(url,
                    new OldTimeListener(this), new OldTimeErrorListener(this, url));
            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Runs on whichever thread delivers the response and writes the raw response text unchanged.
     * Any existing timepoint.xml is overwritten.
     */
    final void saveTimePoints(InputStream stream) {
        if (stream != null) {
            // 保存时间点文件
            String xml = StreamUtils.readStream(stream);
            String timepoint = saveDir + File.separator + "timepoint.xml";
            // No encoding is given here, unlike the paper.xml writes, which pass the app tag.
            FileUtils.writeFile(timepoint, xml, null);
        }
    }
}

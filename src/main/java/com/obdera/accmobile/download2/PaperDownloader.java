/*
 * Downloads the syllabus (paper) and its time points for one course video into saveDir.
 * Construction at once queues a Volley request for the new-style syllabus. That request's listener
 * hands the stream to a parse thread, which either saves the result or calls requestOldSyllabus.
 * The old-style response is parsed on its own thread, and requestTimePoint then fetches
 * timepoint.xml separately. The package-private context, pathUrl and saveDir fields are read
 * directly by the listeners and parse threads, so they are shared between the response callbacks
 * and those worker threads.
 */
package com.obdera.accmobile.download2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.InputStreamRequest;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ConfigManager;
import app.download.DownloadIndex;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PaperDownloader {

    Context context;

    /**
     * Sent as pathurl in every request and passed to the old-syllabus HTML processor.
     */
    String pathUrl;

    /**
     * Directory that receives paper.xml and timepoint.xml, and that forms the base of the local
     * image paths written into the html.
     */
    String saveDir;

    /**
     * getArg2 supplies the video id in every request. getArg1 is used to look up the cware id for
     * the new request.
     */
    private DownloadIndex task;

    public PaperDownloader(Context context, String pathUrl, DownloadIndex task, String saveDir) {
        this.context = context;
        this.pathUrl = pathUrl;
        this.task = task;
        this.saveDir = saveDir;

        // There is no separate start method, so creating the object is what triggers the network
        // work, beginning with the new syllabus.
        requestNewSyllabus();
    }

    /**
     * Returns a map holding "html", the text with image URLs replaced by local paths, and "map",
     * each URL mapped to its local path. No image is downloaded here.
     */
    public static HashMap<String, Object> replaceImageUrls(String html, String saveDir) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        HashMap<String, String> map = new HashMap<String, String>();
        // Matches a quoted http URL whose last three characters take one letter each from g/j, i/p
        // and f/g in any case, which covers .gif and .JPG. Group 1 is the URL without its quotes.
        String regex = "[\"']((http://)([^\"']+\\.[gjGJ][ipIP][fgFG]))[\"']";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(html);
        while (m.find()) {
            String url = m.group(1);
            String path = "";
            if (map.get(url) != null && map.get(url) != "") {
                path = map.get(url);
            } else {
                // Each distinct URL maps to saveDir, then the MD5 of the URL, then .gif, whatever
                // the real extension. The same URL therefore gets the same file name every time.
                path = saveDir + "/" + Md5Util.md5Utf8(url) + ".gif";
                map.put(url, path);
            }
            // replace swaps every occurrence of the URL in the whole string, not only this match.
            // The matcher keeps scanning the original text, so later matches of the same URL reuse
            // the stored path.
            html = html.replace(m.group(1), path);
        }
        result.put("html", html);
        result.put("map", map);
        return result;
    }

    private void requestNewSyllabus() {
        Logger.info("DownloadPaper", "请求新讲义");
        // With no network the method returns without queuing anything, and no callback ever fires.
        if (NetworkUtil.isNetworkAvailable(context)) {
            String eduSubjectId = StringUtils.normalize(task.getArg2());

            String cwareId = StudyRecordService.getCwareId(task.getArg1());

            // 时间
            String ptime = DateUtil.formatDate(new Date());

            // 版本号
            String version = AppInfoUtils.getVersionName(context);

            // 注意是用tokenNew
            String strpkey = eduSubjectId + pathUrl + "1" + ptime + version + SessionPrefs.getInstance().getTokenNew()
                    + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
            // The signed string joins the video id, pathUrl, the literal "1", ptime, the version,
            // the session tokenNew and a configured key, in that order. ptime and version are also
            // sent as parameters, so both must come from these same variables.
            String pkey = Md5Util.md5Utf8(strpkey);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cwareID", cwareId);
            params.put("ltime", SessionPrefs.getInstance().getLongtimeNew());
            params.put("pkey", pkey);
            params.put("platformSource", "1");
            params.put("time", ptime);
            params.put("version", version);
            params.put("videoID", eduSubjectId);
            params.put("pathurl", pathUrl);
            // 最终构造的url
            String url = StringUtils.buildUrl("http://member.school.example/mapi/versionm/aspware/getKcjy", params);
            InputStreamRequest request = new InputStreamRequest(Request.Method.GET, url, new NewSyllabusListener(this),
                    new NewSyllabusErrorListener(this, url));

            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }
    }

    final void onNewSyllabusStream(InputStream input) {
        // A null stream is ignored. Parsing and file writing run on a new thread rather than on
        // the thread that delivered the response.
        if (input != null) {
            new NewSyllabusParseThread(this, input).start();
        }
    }

    final void requestOldSyllabus() {
        Logger.info("DownloadPaper", "请求旧讲义");
        if (NetworkUtil.isNetworkAvailable(context)) {
            // 请求旧讲义
            Map<String, String> oldparams = new HashMap<String, String>();
            String otime = DateUtil.formatDate(new Date());
            // Pkey is the MD5 of a fixed prefix joined to Ptime, so both must be built from the
            // same otime value.
            oldparams.put("Pkey", Md5Util.md5("PKEY_SALT" + otime));
            oldparams.put("Ptime", otime);
            oldparams.put("id", StringUtils.normalize(task.getArg2()));
            oldparams.put("pathurl", pathUrl);
            String oldUrl = StringUtils.buildUrl("http://class.school.example/netwangxiao/api/getKcjy.ashx", oldparams);
            InputStreamRequest oldRequest = new InputStreamRequest(Request.Method.GET, oldUrl, new OldSyllabusListener(this), new OldSyllabusErrorListener(this,
                    oldUrl));

            BaseVolleyApplication.getInstance().addToRequestQueue(oldRequest);
        }
    }

    final void onOldSyllabusStream(InputStream stream) {
        if (stream != null) {
            new OldSyllabusParseThread(this, stream).start();
        }
    }

    /**
     * Called from the old syllabus success callback right after its parse thread starts. The two
     * can run at the same time, but they write different files.
     */
    final void requestTimePoint() {
        Logger.info("DownloadPaper", "请求旧时间点");
        if (NetworkUtil.isNetworkAvailable(context)) {
            Map<String, String> params = new HashMap<String, String>();
            String ptime = DateUtil.formatDate(new Date());
            params.put("Pkey", Md5Util.md5("PKEY_SALT" + ptime));
            params.put("Ptime", ptime);
            params.put("id", StringUtils.normalize(task.getArg2()));
            params.put("pathurl", pathUrl);
            String url = StringUtils.buildUrl("http://class.school.example/netwangxiao/api/getTime.ashx", params);
            InputStreamRequest request = new InputStreamRequest(url, new TimePointListener(this), new TimePointErrorListener(this, url));
            BaseVolleyApplication.getInstance().addToRequestQueue(request);
        }
    }

    final void saveTimePoint(InputStream stream) {
        if (stream != null) {
            String source = StreamUtils.readString(stream);
            // The raw response is written unparsed, with a null encoding passed to FileUtils,
            // whereas paper.xml uses the app's encoding.
            FileUtils.writeString(saveDir + File.separator + "timepoint.xml", source, null);
        }
    }

}

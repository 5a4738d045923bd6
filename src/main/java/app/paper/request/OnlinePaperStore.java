/*
 * PaperStore that sends requests to the host named by HostConfig at a fixed path. It hands the
 * response text to PaperXmlUtils.parsePaperHtml and lets that method's PaperException reach the
 * caller. buildParams collects the formatted current time, the app version name and two stored
 * tokens, signs them with an MD5 pkey, and returns eight named parameters.
 */
package app.paper.request;

import app.core.AppGlobals;
import app.host.HostConfig;
import app.support.AppKeys;
import app.support.Preferences;
import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.util2.DateUtils2;
import app.paper.PaperException;
import app.paper.PaperXmlUtils;
import app.paper.callback.PaperStore;
import app.paper.model.PaperRequest;

import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class OnlinePaperStore implements PaperStore {

    @Override
    public String getBaseUrl() {
        return HostConfig.getHostUrl();
    }

    @Override
    public String getUrl() {
        return "/mapi/versionm/aspware/getKcjy";
    }

    @Override
    public WeakHashMap<String, Object> buildParams(PaperRequest request) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();

        // Time and version are read once and used in both the hash and the map, so the values sent
        // match the ones that were signed.
        String time = DateUtils2.formatTime(new Date());
        String version = AppInfoUtils.getVersionName(AppGlobals.getApplicationContext());
        String signPart = Preferences.getInstance().getToken();
        String platformSource = "1";
        // pkey signs video id, courseware url, platform, time, version and the stored values
        String pkey = Md5Utils.md5(request.getVideoId() + request.getCwareUrl() + platformSource + time + version + signPart + AppKeys.getAppKey());

        // cwareID and ltime are sent but not hashed, while the token from getToken is hashed but
        // never sent.
        map.put("cwareID", request.getCwareId());
        map.put("ltime", Preferences.getInstance().getLongtimeToken());
        map.put("pkey", pkey);
        map.put("platformSource", platformSource);
        map.put("time", time);
        map.put("version", version);
        map.put("videoID", request.getVideoId());
        map.put("pathurl", request.getCwareUrl());
        return map;
    }

    @Override
    public Map<String, Object> parseResponse(String response) throws PaperException {
        return PaperXmlUtils.parsePaperHtml(response);
    }
}

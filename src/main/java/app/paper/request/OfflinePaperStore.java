/*
 * PaperStore that supplies only a path and request parameters, since getBaseUrl and parseResponse
 * both return null. buildParams hashes a fixed prefix joined to the current formatted time with
 * Md5Utils.md5Legacy. It sends that hash as pkey, with the same time as Ptime, the video id and
 * the courseware url.
 */
package app.paper.request;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.util2.DateUtils2;
import app.paper.callback.PaperStore;
import app.paper.model.PaperRequest;

import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

public class OfflinePaperStore implements PaperStore {

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public String getUrl() {
        return "/wangxiao/api/getKcjy.ashx";
    }

    @Override
    public WeakHashMap<String, Object> buildParams(PaperRequest request) {

        WeakHashMap<String, Object> map = new WeakHashMap<>();

        // The time is read once, so pkey and Ptime are built from the same string even if the
        // clock moves during the call.
        String time = DateUtils2.formatTime(new Date());
        String pkey = Md5Utils.md5Legacy("YOUR_PKEY_SALT" + time);
        map.put("pkey", pkey);
        map.put("Ptime", time);
        map.put("id", request.getVideoId());
        map.put("pathurl", request.getCwareUrl());

        return map;

    }

    @Override
    public Map<String, Object> parseResponse(String response) {
        return null;
    }


}

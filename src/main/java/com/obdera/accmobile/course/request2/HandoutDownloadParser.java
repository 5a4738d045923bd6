package com.obdera.accmobile.course.request2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.handout.HandoutDownloadDao;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Parses a courseware's handout list: code "1" and a "handoutList" array whose objects carry the
 * HandoutDownloadBean fields. Each handout is stored under the request's cwareID and saveFileName,
 * and the stored list (with its download states) is returned. Null, with a message, on failure.
 */
public class HandoutDownloadParser extends CacheParser<HandoutDownloadBean> {

    @Override
    public List<HandoutDownloadBean> parse(BuildResponse<HandoutDownloadBean> response, String data) {
        if (TextUtils.isEmpty(data)) {
            response.setMessage("获取讲义失败");
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (!"1".equals(object.optString("code"))) {
                String msg = object.optString("msg");
                response.setMessage(TextUtils.isEmpty(msg) ? "获取讲义失败" : msg);
                return null;
            }
            String cwareId = baseType == null ? null : baseType.getMap().get("cwareID");
            String saveFileName = baseType == null ? null : baseType.getMap().get("saveFileName");
            JSONArray array = object.optJSONArray("handoutList");
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    HandoutDownloadBean handout = gson.fromJson(item.toString(), HandoutDownloadBean.class);
                    handout.setCwareID(cwareId);
                    handout.setSaveFileName(saveFileName);
                    HandoutDownloadDao.saveHandout(handout);
                }
            }
            return HandoutDownloadDao.queryHandouts(cwareId, SessionFacade.getOrgName());
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage("获取讲义失败");
            return null;
        }
    }
}

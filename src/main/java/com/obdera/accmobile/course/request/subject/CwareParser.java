package com.obdera.accmobile.course.request.subject;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the bought-courseware reply: code "1" and a "cwareList" array whose objects carry the
 * Cware fields. A parsed list is also cached for the subject of the request, for offline use.
 * Returns null, with the reason in the response message, when the reply is empty or not "1".
 */
public class CwareParser<S> extends CacheParser<Cware> {

    @Override
    public List<Cware> parse(BuildResponse<Cware> response, String data) {
        List<Cware> cwares = parseCwares(response, data);
        if (cwares != null && baseType != null && baseType.getMap() != null) {
            CwareDataProvider.savePaidCwares(baseType.getMap().get("eduSubjectID"), SessionFacade.getOrgName(), cwares);
        }
        return cwares;
    }

    /**
     * The shared part of the courseware replies: the "cwareList" objects as Cware, in reply order.
     */
    static List<Cware> parseCwares(BuildResponse<Cware> response, String data) {
        if (TextUtils.isEmpty(data)) {
            response.setMessage("获取课件数据失败，点击重试");
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            if (!"1".equals(object.optString("code"))) {
                String msg = object.optString("msg");
                response.setMessage(TextUtils.isEmpty(msg) ? "获取课件数据失败，点击重试" : msg);
                return null;
            }
            List<Cware> cwares = new ArrayList<>();
            JSONArray array = object.optJSONArray("cwareList");
            if (array != null) {
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        cwares.add(gson.fromJson(item.toString(), Cware.class));
                    }
                }
            }
            return cwares;
        } catch (Exception e) {
            e.printStackTrace();
            response.setMessage("获取课件数据失败，点击重试");
            return null;
        }
    }
}
